// Stand-in for the ironSource native ad view binder (com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}

// Stand-in for the ironSource native ad data (com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}

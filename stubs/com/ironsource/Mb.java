// Stand-in for an ironSource native ad (com.ironsource.Mb), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class Mb {
    public static void Q(Mb ad, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {
    }
}

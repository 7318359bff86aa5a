// Stand-in for com.google.android.gms.ads.nativead.NativeAd of play-services-ads newer than the served 19.0.1
// (which has formats.UnifiedNativeAd instead): nothing loads, so no instance ever reaches the launcher; these
// are the members it calls on a loaded ad.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of play-services-ads newer than the
// served 19.0.1 (which has only the old InterstitialAd and no InterstitialAd.load): nothing loads, so no
// instance ever reaches the launcher; these are the members it calls on a loaded ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun show(activity: Activity)
}

// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of play-services-ads newer
// than the served 19.0.1 (which lacks it).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of play-services-ads newer than the served
// 19.0.1 (which lacks it): the callbacks of a shown full-screen ad.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

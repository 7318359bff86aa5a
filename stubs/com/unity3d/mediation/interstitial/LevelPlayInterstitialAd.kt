// Stand-in for com.unity3d.mediation.interstitial.LevelPlayInterstitialAd of the unity LevelPlay (ironSource)
// SDK, which no registry here serves: it loads nothing; loadAd reports a failure to the listener from the main
// thread, as the SDK reports its results, and the ad is never ready.
package com.unity3d.mediation.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

class LevelPlayInterstitialAd(val adUnitId: String) {
    private var listener: LevelPlayInterstitialAdListener? = null

    val isAdReady: Boolean get() = false

    fun setListener(listener: LevelPlayInterstitialAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoadFailed(LevelPlayAdError(adUnitId, 509, "No ads to show"))
        }
    }

    /** Never ready, so nothing shows: the SDK then reports a display failure. */
    fun showAd(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdDisplayFailed(LevelPlayAdError(adUnitId, 509, "No ads to show"), LevelPlayAdInfo(adUnitId))
        }
    }
}

// Stand-in for com.unity3d.mediation.banner.LevelPlayBannerAdView of the unity LevelPlay (ironSource) SDK,
// which no registry here serves: an empty view that loads nothing; loadAd reports a failure to the listener
// set by then, from the main thread, as the SDK reports its results.
package com.unity3d.mediation.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdSize

class LevelPlayBannerAdView(context: Context, val adUnitId: String) : FrameLayout(context) {
    private var listener: LevelPlayBannerAdViewListener? = null
    private var adSize: LevelPlayAdSize? = null

    fun setAdSize(adSize: LevelPlayAdSize) {
        this.adSize = adSize
    }

    fun setBannerListener(listener: LevelPlayBannerAdViewListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoadFailed(LevelPlayAdError(adUnitId, 509, "No ads to show"))
        }
    }

    fun pauseAutoRefresh() {}

    fun resumeAutoRefresh() {}

    fun destroy() {
        listener = null
    }
}

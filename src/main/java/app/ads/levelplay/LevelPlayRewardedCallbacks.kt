/*
 * Groups four static handlers for rewarded-ad events (load, display, display failure and close) in
 * a companion object, exposed to Java through @JvmStatic. Each takes a nullable listener plus ad
 * info, and every body is empty, so calling them has no effect.
 */
package app.ads.levelplay

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

abstract class LevelPlayRewardedCallbacks {
    companion object {
        @JvmStatic
        fun onAdLoaded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}

        @JvmStatic
        fun onAdDisplayed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}

        @JvmStatic
        fun onAdDisplayFailed(
            listener: LevelPlayRewardedAdListener?,
            error: LevelPlayAdError,
            adInfo: LevelPlayAdInfo,
        ) {
        }

        @JvmStatic
        fun onAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {}
    }
}

/*
 * Gives static entry points for banner ad view events, each taking the listener and the ad info;
 * every handler body is empty, so calling them has no effect.
 */
package calvidor

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/** No-op handlers for banner ad view listener events. */
object BannerAdEvents {

    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Unlike the others, this handler also takes the load error, placed after the ad info.
     */
    @JvmStatic
    fun onAdLoadFailed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }
}

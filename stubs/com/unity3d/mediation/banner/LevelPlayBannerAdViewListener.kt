// Stand-in for com.unity3d.mediation.banner.LevelPlayBannerAdViewListener of the unity LevelPlay (ironSource)
// SDK, which no registry here serves.
package com.unity3d.mediation.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
    fun onAdExpanded(adInfo: LevelPlayAdInfo) {}
    fun onAdCollapsed(adInfo: LevelPlayAdInfo) {}
}

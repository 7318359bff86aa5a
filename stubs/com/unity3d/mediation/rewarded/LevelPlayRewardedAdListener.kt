// Stand-in for com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener of the unity LevelPlay (ironSource)
// SDK, which no registry here serves (the launcher only names the type).
package com.unity3d.mediation.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

interface LevelPlayRewardedAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
}

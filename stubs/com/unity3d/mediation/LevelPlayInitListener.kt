// Stand-in for com.unity3d.mediation.LevelPlayInitListener of the unity LevelPlay (ironSource) SDK, which no
// registry here serves (the launcher only names the type).
package com.unity3d.mediation

interface LevelPlayInitListener {
    fun onInitFailed(error: LevelPlayInitError)
    fun onInitSuccess(configuration: LevelPlayConfiguration)
}

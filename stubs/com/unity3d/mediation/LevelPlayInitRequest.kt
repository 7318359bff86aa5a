// Stand-in for com.unity3d.mediation.LevelPlayInitRequest of the unity LevelPlay (ironSource) SDK, which no
// registry here serves (the launcher only names the type).
package com.unity3d.mediation

class LevelPlayInitRequest(val appKey: String)

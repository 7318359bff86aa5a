// Stand-in for com.unity3d.mediation.LevelPlayAdInfo of the unity LevelPlay (ironSource) SDK, which no registry
// here serves: the description of a loaded ad (none ever loads here).
package com.unity3d.mediation

class LevelPlayAdInfo(val adUnitId: String)

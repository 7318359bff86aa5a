// Stand-in for com.unity3d.mediation.LevelPlayAdError of the unity LevelPlay (ironSource) SDK, which no
// registry here serves: the error a failed load reports.
package com.unity3d.mediation

class LevelPlayAdError(val adUnitId: String?, val errorCode: Int, val errorMessage: String?)

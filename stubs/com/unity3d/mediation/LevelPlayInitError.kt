// Stand-in for com.unity3d.mediation.LevelPlayInitError of the unity LevelPlay (ironSource) SDK, which no
// registry here serves.
package com.unity3d.mediation

class LevelPlayInitError(val errorCode: Int, val errorMessage: String)

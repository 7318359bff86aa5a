// Stand-in for com.unity3d.mediation.LevelPlayConfiguration of the unity LevelPlay (ironSource) SDK, which no
// registry here serves.
package com.unity3d.mediation

class LevelPlayConfiguration

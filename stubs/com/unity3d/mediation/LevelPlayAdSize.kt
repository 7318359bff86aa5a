// Stand-in for com.unity3d.mediation.LevelPlayAdSize of the unity LevelPlay (ironSource) SDK, which no registry
// here serves: a banner size in dp.
package com.unity3d.mediation

import android.content.Context

class LevelPlayAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = LevelPlayAdSize(320, 50)

        /** The adaptive size needs the SDK's configuration, which never arrives here: null. */
        @JvmStatic
        fun createAdaptiveAdSize(context: Context): LevelPlayAdSize? = null
    }
}

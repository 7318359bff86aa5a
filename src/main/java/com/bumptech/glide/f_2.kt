package com.bumptech.glide

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Window helpers of the screens.
 */
object f_2 {
    /** The screen draws under a transparent status bar. */
    @JvmStatic
    fun i(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
}

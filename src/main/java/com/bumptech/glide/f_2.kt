package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View

/**
 * Window and theme helpers of the screens.
 */
object f_2 {
    /** The screen draws under a transparent status bar. */
    @JvmStatic
    fun i(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** The boolean theme attribute attr, or defaultValue when the theme doesn't set it. */
    @JvmStatic
    fun l(context: Context, attr: Int, defaultValue: Boolean): Boolean {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0
        }
        return defaultValue
    }
}

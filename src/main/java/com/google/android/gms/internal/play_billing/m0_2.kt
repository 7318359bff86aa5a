package com.google.android.gms.internal.play_billing

import android.content.Context
import android.util.TypedValue
import android.view.Window
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat

/**
 * Helpers of the screens: edge-to-edge windows, theme colours and the notification access the
 * badge counts need.
 */
object m0_2 {
    /** Ads start-up step of the SDK: the launcher's ads have nothing to prepare. */
    @JvmStatic
    fun o() {
    }

    /** The colour theme attribute attr, or defaultColor when the theme doesn't set it. */
    @JvmStatic
    fun e(context: Context, attr: Int, defaultColor: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        }
        return defaultColor
    }

    /** True when the user gave this app notification access (needed for the badge counts). */
    @JvmStatic
    fun r(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** With false, the window draws behind the system bars. */
    @JvmStatic
    fun z(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}

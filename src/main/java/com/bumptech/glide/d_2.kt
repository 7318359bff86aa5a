package com.bumptech.glide

import android.content.Context
import app.settings.SettingsStore
import app.util2.LauncherUtils
import com.google.android.gms.internal.measurement.B1_2

/**
 * The launcher's ads settings: the stored ads configuration, whether the user holds a premium
 * purchase (then no ads are shown), and dp sizes of the ad views.
 */
object d_2 {
    /** Preferences key of the premium flag, written by billing.BillingManager from the purchases. */
    const val KEY_PREMIUM = "is_premium"

    /** The stored ads configuration and the app's preferences. */
    @JvmStatic
    fun y(context: Context): SettingsStore = LauncherUtils.createContextHelper(context)

    /** True when a premium purchase was recorded. */
    @JvmStatic
    fun g(context: Context): Boolean = B1_2.q(context).getBoolean(KEY_PREMIUM, false)

    /** dp in whole pixels of the context's screen. */
    @JvmStatic
    fun v(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()
}

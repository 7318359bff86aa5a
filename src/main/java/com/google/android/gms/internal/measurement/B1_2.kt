package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import app.config.ConfigHolder

/**
 * The launcher's preference and permission helpers.
 */
object B1_2 {
    /** Keeps cause on e as a suppressed exception. */
    @JvmStatic
    fun a(e: Throwable, cause: Throwable) {
        e.addSuppressed(cause)
    }

    /** True when the app holds the runtime permission. */
    @JvmStatic
    fun e(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The stored value of key, or defaultValue when none is stored. */
    @JvmStatic
    fun n(prefs: Preferences, key: Preferences.Key<*>, defaultValue: Any?): Any? = prefs.asMap()[key] ?: defaultValue

    /** The app's preferences file: settings, search history, ads settings and weather. */
    @JvmStatic
    fun q(context: Context): SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    /** The weather data and weather settings kept in the app's preferences. */
    @JvmStatic
    fun s(context: Context): ConfigHolder = ConfigHolder(context)
}

// Stand-in for com.akexorcist.localizationactivity.core.LocalizationActivityDelegate of the akexorcist
// Localization library (not served by any registry): applies the stored language to an activity's context and
// recreates the activity when the language changes. Members under the names the launcher calls.
package com.akexorcist.localizationactivity.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

class LocalizationActivityDelegate(private val activity: Activity) {
    private var currentLocale: Locale? = null

    /** The activity whose language this delegate controls. */
    val context: Context get() = activity

    /** Wraps [base] in a configuration with the stored language; without one, [base] is kept. */
    fun attachBaseContext(base: Context): Context {
        val locale = LanguageSetting.savedLocale(base) ?: return base
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        return base.createConfigurationContext(config)
    }

    fun onCreate() {
        currentLocale = LanguageSetting.savedLocale(activity)
    }

    /** Another screen may have stored a new language meanwhile: this one is then recreated in it. */
    fun onResume() {
        val locale = LanguageSetting.savedLocale(activity)
        if (locale != null && locale != currentLocale) {
            currentLocale = locale
            activity.recreate()
        }
    }

    /** Called after a new language was stored: the activity is recreated in it. */
    fun refresh() {
        currentLocale = LanguageSetting.savedLocale(activity)
        activity.recreate()
    }
}

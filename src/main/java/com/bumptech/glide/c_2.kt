package com.bumptech.glide

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.view.View
import com.akexorcist.localizationactivity.core.LanguageSetting

/**
 * The launcher's locale helper: contexts and resources in the language stored in the
 * "pref_language" preferences; plus small view and number helpers.
 */
object c_2 {
    /**
     * The context in the stored language. Without a stored language, or when the context already
     * uses it, the context itself is returned.
     */
    @JvmStatic
    fun h(context: Context): Context {
        val locale = LanguageSetting.savedLocale(context) ?: return context
        val config = Configuration(context.resources.configuration)
        if (config.locales[0] == locale) return context
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    /** The resources in the stored language; baseResources when they already use it or none is stored. */
    @JvmStatic
    fun i(baseContext: Context, baseResources: Resources): Resources {
        val locale = LanguageSetting.savedLocale(baseContext) ?: return baseResources
        val config = Configuration(baseResources.configuration)
        if (config.locales[0] == locale) return baseResources
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        return baseContext.createConfigurationContext(config).resources
    }

    /** The larger of the two values. */
    @JvmStatic
    fun f(minimum: Float, value: Float): Float = if (value < minimum) minimum else value

    /** The view's id name for log messages, "UNKNOWN" when it has none. */
    @JvmStatic
    fun l(view: View): String = try {
        view.context.resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        "UNKNOWN"
    }
}

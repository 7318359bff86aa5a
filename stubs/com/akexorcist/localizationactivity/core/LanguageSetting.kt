// Stand-in for com.akexorcist.localizationactivity.core.LanguageSetting of the akexorcist Localization library
// (com.akexorcist:localization, not served by any registry): stores the picked language in the library's own
// preferences ("pref_language": "key_language", "key_default_language"). Members under the names the
// launcher calls.
package com.akexorcist.localizationactivity.core

import android.content.Context
import java.util.Locale

object LanguageSetting {
    private const val PREFERENCE_LANGUAGE = "pref_language"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_DEFAULT_LANGUAGE = "key_default_language"

    /** The default language written at start (MyApplication writes English), else the device locale. */
    @JvmStatic
    fun defaultLocale(context: Context): Locale =
        read(context, KEY_DEFAULT_LANGUAGE) ?: Locale.getDefault()

    /** The language the user picked, or null when none was stored yet. */
    @JvmStatic
    fun savedLocale(context: Context): Locale? = read(context, KEY_LANGUAGE)

    @JvmStatic
    fun saveLocale(context: Context, locale: Locale) {
        context.getSharedPreferences(PREFERENCE_LANGUAGE, Context.MODE_PRIVATE)
            .edit().putString(KEY_LANGUAGE, locale.toString()).apply()
    }

    private fun read(context: Context, key: String): Locale? {
        val value = context.getSharedPreferences(PREFERENCE_LANGUAGE, Context.MODE_PRIVATE)
            .getString(key, null) ?: return null
        // Stored as Locale.toString(): "en", "pt_BR" …
        val parts = value.split("_")
        return when (parts.size) {
            1 -> Locale(parts[0])
            2 -> Locale(parts[0], parts[1])
            else -> Locale(parts[0], parts[1], parts[2])
        }
    }
}

// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity of the akexorcist Localization
// library (com.akexorcist:localization, not served by any registry): an AppCompatActivity whose context carries
// the stored language (core.LanguageSetting) and which is recreated when that language changes.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate

abstract class LocalizationActivity : AppCompatActivity() {
    private val localizationDelegate by lazy { LocalizationActivityDelegate(this) }

    /** The delegate a language screen stores a pick through and refreshes with. */
    fun languageController(): LocalizationActivityDelegate = localizationDelegate

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume()
    }
}

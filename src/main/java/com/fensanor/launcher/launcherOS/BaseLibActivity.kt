/*
 * Base activity built on LocalizationActivity that locks portrait orientation, sets the
 * process-wide night mode from HomeLayout.setting.light and turns on edge-to-edge drawing.
 * Subclasses call the static applyWindowInsets to route a view's window insets through a
 * DispatchingCallback.
 */
package com.fensanor.launcher.launcherOS

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import app.core.DispatchingCallback
import app.drag.HomeLayout
import com.akexorcist.localizationactivity.ui.LocalizationActivity

open class BaseLibActivity : LocalizationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created already in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
        if (HomeLayout.setting.light) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        enableEdgeToEdge()
    }

    companion object {
        @JvmStatic
        fun applyWindowInsets(view: View) {
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                DispatchingCallback(view, 1, null)
            )
        }
    }
}

/*
 * Starts the launcher's process-wide services: a receiver for screen and power events, a
 * LauncherApps callback for package changes, a warmed typeface cache, and a background load of the
 * app list into startupManager. attachBaseContext, getApplicationContext, getResources and
 * onConfigurationChanged all pass the context or resources through c_2 helpers. Before onCreate
 * runs, attachBaseContext records English as the default language in the pref_language
 * preferences.
 */
package com.fensanor.launcher.launcherOS

import app.dispatch.DispatchRunnable
import app.drag.FontCache
import app.home.MultiActionReceiver
import app.home.PackageChangeCallback
import app.launcher.LauncherModel
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors

class MyApplication : Application() {
    @JvmField
    val localeHelper = LocalizationApplicationDelegate() // Locale Helper
    @JvmField
    val startupManager = LauncherModel()
    @JvmField
    val screenReceiver = MultiActionReceiver(1, this)
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate() {
        super.onCreate()
        val screenOrBatteryFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        // Screen on and off broadcasts are delivered only to receivers registered at runtime, so
        // this registration in code is needed to receive them.
        registerReceiver(screenReceiver, screenOrBatteryFilter)

        val launcher = getSystemService(LAUNCHER_APPS_SERVICE) as LauncherApps
        launcher.registerCallback(PackageChangeCallback(this))

        // Initialize typeface cache
        val typefaceCache = FontCache.typefaceCache
        val cachedTypeface = typefaceCache["fonts/IOS_1.otf"]
        // The cache holds weak references, so an entry can exist after its typeface has been
        // collected; in that case, or when the entry is missing, the font is reloaded from assets.
        if (cachedTypeface == null || cachedTypeface.get() == null) {
            val typeface = Typeface.createFromAsset(assets, "fonts/IOS_1.otf")
            typefaceCache["fonts/IOS_1.otf"] = WeakReference(typeface)
        }
        FontCache.getMediumTypeface(this)
        FontCache.loadTypeface(400)
        FontCache.loadTypeface(500)
        FontCache.loadTypeface(600)
        loadListAppsSortedIfNecessary()
    }


    override fun getApplicationContext(): Context {
        val context = super.getApplicationContext()
        return c_2.h(context)
    }
    override fun getResources(): Resources {
        val baseResourcesContext = super.getBaseContext()
        return c_2.i(baseResourcesContext, super.getResources())
    }

    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so the preferences are opened from the incoming base context,
        // and the stored default is overwritten with English on every start.
        val defaultLanguage = Locale.ENGLISH.toString()

        // Save default locale when attach base context
        base.getSharedPreferences("pref_language", Context.MODE_PRIVATE)
            .edit()
            .putString("key_default_language", defaultLanguage)
            .apply()
        super.attachBaseContext(c_2.h(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        c_2.h(this)
    }


    private fun loadListAppsSortedIfNecessary() {
        // The loading flag stops a second call from starting another load while one is pending;
        // pages is emptied before the job is handed to a new single-thread executor.
        if (startupManager.loading) return
        startupManager.loading = true
        startupManager.pages.clear()
        Executors.newSingleThreadExecutor().execute(DispatchRunnable(startupManager, 11, this))
    }
}

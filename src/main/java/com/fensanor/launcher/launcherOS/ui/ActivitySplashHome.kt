/*
 * Splash screen that inflates the same binding type as ActivitySplash and routes window insets
 * through a DispatchingCallback. It also reads the optional type_setting extra and preloads a
 * splash interstitial whose outcome goes to SplashHomeCallback.
 */
package com.fensanor.launcher.launcherOS.ui

import app.core.DispatchingCallback
import app.home.DispatchLambda
import app.ads.InterstitialManager
import app.listeners.SplashHomeCallback
import emoji.EmojiCallback

import androidx.core.view.ViewCompat

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.fensanor.launcher.launcherOS.BaseLibActivity

class ActivitySplashHome : BaseLibActivity() {
    lateinit var binding: EmojiCallback
    lateinit var splashAdManager: InterstitialManager
    var typeSetting: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiCallback.inflate(layoutInflater)
        setContentView(binding.root as ConstraintLayout)

        val root = binding.root as ConstraintLayout
        ViewCompat.setOnApplyWindowInsetsListener(root, DispatchingCallback(root, 1, DispatchLambda(11, this)))

        // getStringExtra yields null when the caller sent no type_setting, which is why
        // typeSetting is nullable.
        typeSetting = intent.getStringExtra("type_setting")
        splashAdManager = InterstitialManager(this, "au78xdk", "jk1masxvczjrwoiy", "splash_home", SplashHomeCallback(this, 0)
        )
        splashAdManager.preload()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


}

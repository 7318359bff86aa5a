/*
 * Splash screen that inflates its layout and routes window insets through a DispatchingCallback
 * tied to this activity. It then initializes HomeLayout with the application context and hands
 * control to a SplashLoader with a SplashCallback.
 */
package com.fensanor.launcher.launcherOS.ui

import app.core.DispatchingCallback
import app.home.DispatchLambda
import app.ads.InterstitialManager
import app.splash.SplashLoader
import app.drag.HomeLayout
import listeners.SplashCallback
import emoji.EmojiCallback

import androidx.core.view.ViewCompat

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.fensanor.launcher.launcherOS.BaseLibActivity

class ActivitySplash : BaseLibActivity() {
    lateinit var binding: EmojiCallback
    lateinit var adManager: InterstitialManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiCallback.inflate(layoutInflater)
        setContentView(binding.root as ConstraintLayout)

        val root = binding.root as ConstraintLayout
        ViewCompat.setOnApplyWindowInsetsListener(root, DispatchingCallback(root, 1, DispatchLambda(10, this)))

        // HomeLayout is initialized before the SplashLoader is created.
        HomeLayout.initialize(applicationContext)
        SplashLoader(this, SplashCallback(this, 0))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

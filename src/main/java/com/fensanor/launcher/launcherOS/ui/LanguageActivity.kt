package com.fensanor.launcher.launcherOS.ui

import app.R
import app.ui.adapter.MixedItemAdapter
import app.ads.NativeAdManager
import app.listeners.LanguageCallback
import app.ui.ClickHandler
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.cf
import com.google.android.gms.internal.measurement.L1_2
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.admob.admob.NativeView
import com.jalmebex.weather.view.TextCustom
import androidx.viewbinding.ViewBindings

/**
 * Shows the language list. A pick shows the done button, which stores and applies the language and
 * finishes the screen, first opening onboarding when the screen came from the splash.
 */
class LanguageActivity : BaseLibActivity() {

    val nativeAdLazy = L1_2.f {
        NativeAdManager(this@LanguageActivity, "YOUR_APP_ID", "language")
    }

    lateinit var binding: cf
    lateinit var adapterLanguage: MixedItemAdapter
    var startFromSplash: Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val backButton = ViewBindings.findChildViewById(view, R.id.im_done) as ImageView? ?: missingView(R.id.im_done)
        val recyclerView =
            ViewBindings.findChildViewById(view, R.id.rv_language) as RecyclerView? ?: missingView(R.id.rv_language)
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom? ?: missingView(R.id.tv_title)
        val nativeView = ViewBindings.findChildViewById(view, R.id.native_ad_view) as NativeView? ?: missingView(R.id.native_ad_view)

        val root = view as ConstraintLayout
        binding = cf(root, backButton, recyclerView, nativeView, 4)
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.b as ConstraintLayout)

        // The extra defaults to false, so only a splash launch continues to onboarding.
        startFromSplash = intent.getBooleanExtra("isStartFromSplash", false)
        // A pick marks the row and shows the done button (LanguageCallback action 1).
        adapterLanguage = MixedItemAdapter(LanguageCallback(this, 1))
        (binding.d as RecyclerView).adapter = adapterLanguage
        (binding.d as RecyclerView).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        // Done stores and applies the picked language, then opens onboarding when the screen came from the
        // splash, and finishes (ClickHandler kind 21).
        (binding.c as ImageView).setOnClickListener(ClickHandler(21, this))
        // The listener is attached before loadAd so a loaded ad has a view to fill.
        nativeAdLazy.value.populate(binding.e as NativeView)

        nativeAdLazy.value.loadAd()
    }

    /**
     * Accessing value creates the manager if it was never used. The flag is set before any loaded
     * native ad is destroyed.
     */
    override fun onDestroy() {
        val adManager = nativeAdLazy.value
        adManager.destroyed = true
        val nativeAd = adManager.nativeAd
        if (nativeAd != null) {
            nativeAd.destroy()
        }
        super.onDestroy()
    }
}

/*
 * Runs the main settings screen. onCreate inflates activity_main, checks that every required child
 * exists, and wraps them in a MainBinding. It then gives each setting row a MainMenuClickListener
 * told apart by an integer, prepares a biometric prompt, and starts the banner and native ads. The
 * lifecycle methods pause, resume and destroy the banner in step, and onResume refreshes
 * versionChecker to choose between the update success and error texts. The native ad manager is
 * created lazily through lazyPresenter and read back in onDestroy to mark it destroyed and release
 * its ad.
 */
package com.fensanor.launcher.launcherOS

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.adapter.MainBinding
import app.ads.NativeAdManager
import app.compat.LooperExecutor
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import app.drag.HomeLayout
import app.home.BiometricCallback
import app.home.LazyProviderAction
import app.home.MainActivityCallback
import app.home.MainMenuClickListener
import app.R
import app.util.TaskExecutor
import app.views.ViewUtils
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.fensanor.launcher.launcherOS.admob.admob.NativeView
import com.fensanor.launcher.launcherOS.admob.custom.ViewAppOther
import com.fensanor.launcher.launcherOS.custom.ViewMainSetting
import com.jalmebex.weather.view.TextCustom
import java.util.concurrent.Executor

class MainActivity : BaseLibActivity() {
    /**
     * Assigned in onCreate; the lifecycle methods below read it and would throw
     * UninitializedPropertyAccessException if onCreate had not reached the assignment.
     */
    lateinit var binding: MainBinding
    /**
     * Null until onCreate creates it, which is why onResume uses safe calls on it.
     */
    var versionChecker: TaskExecutor? = null

    //region Biometric
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: PromptInfo
    //endregion
    private val lazyPresenter: Lazy<Any?> = lazy(LazyProviderAction(1, this))
    /**
     * onDestroy dismisses it only when it is set and still showing.
     */
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Same error the generated binding raises for a missing child view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bannerManager = ViewBindings.findChildViewById<BannerManager>(view, R.id.banner)
            ?: missingView(R.id.banner)
        // This check and the other presence-only checks enforce required views that are not passed
        // to MainBinding; a missing one still aborts onCreate.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.im_icon) == null) missingView(R.id.im_icon)
        val actionIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.im_premium)
            ?: missingView(R.id.im_premium)
        val firstSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_badge)
            ?: missingView(R.id.setting_badge)
        val secondSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_change_icon)
            ?: missingView(R.id.setting_change_icon)
        val timeFormatSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_clock_format)
            ?: missingView(R.id.setting_clock_format)
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.group_settings_top) == null) missingView(R.id.group_settings_top)
        val fourthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_facebook)
            ?: missingView(R.id.setting_facebook)
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.group_settings_middle) == null) missingView(R.id.group_settings_middle)
        val fifthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_feedback)
            ?: missingView(R.id.setting_feedback)
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.group_settings_bottom) == null) missingView(R.id.group_settings_bottom)
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_set_default) == null) missingView(R.id.layout_set_default)
        val sixthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_hidden_apps)
            ?: missingView(R.id.setting_hidden_apps)
        if (ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_row_spare) == null) missingView(R.id.setting_row_spare)
        val seventhSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_language)
            ?: missingView(R.id.setting_language)
        val eighthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_more_apps)
            ?: missingView(R.id.setting_more_apps)
        if (ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_row_spare_second) == null) missingView(R.id.setting_row_spare_second)
        val ninthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_telegram)
            ?: missingView(R.id.setting_telegram)
        val tenthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_rate)
            ?: missingView(R.id.setting_rate)
        val appOther = ViewBindings.findChildViewById<ViewAppOther>(view, R.id.view_app_other)
            ?: missingView(R.id.view_app_other)
        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_settings) == null) missingView(R.id.scroll_settings)
        val appOtherTitle = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_other_apps)
            ?: missingView(R.id.tv_other_apps)
        val updateShortText = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_default_short)
            ?: missingView(R.id.tv_default_short)
        val updateButton = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_set_default)
            ?: missingView(R.id.tv_set_default)
        if (ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_settings_title) == null) missingView(R.id.tv_settings_title)
        val updateText = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_default_status)
            ?: missingView(R.id.tv_default_status)
        val separator = ViewBindings.findChildViewById<View>(view, R.id.v_separator)
            ?: missingView(R.id.v_separator)
        val eleventhSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_layout)
            ?: missingView(R.id.setting_layout)
        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        val layout = view as ConstraintLayout
        val nativeView = ViewBindings.findChildViewById<NativeView>(view, R.id.native_ad_view)
            ?: missingView(R.id.native_ad_view)
        val twelfthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.setting_wallpaper)
            ?: missingView(R.id.setting_wallpaper)
        val thirteenthSetting = ViewBindings.findChildViewById<ViewMainSetting>(view, R.id.view_weather)
            ?: missingView(R.id.view_weather)

        // Arguments are positional, so swapping two views of the same type still compiles but
        // wires the wrong view.
        binding = MainBinding(
            layout, bannerManager, actionIcon, firstSetting,
            secondSetting, timeFormatSetting, fourthSetting, fifthSetting,
            sixthSetting, seventhSetting, eighthSetting, ninthSetting,
            tenthSetting, appOther, appOtherTitle, updateShortText,
            updateButton, updateText, separator, eleventhSetting,
            nativeView, twelfthSetting, thirteenthSetting
        )
        setContentView(layout)
        // Insets go to DispatchingCallback after enableEdgeToEdge has already run inside
        // super.onCreate.
        applyWindowInsets(binding.root)

        versionChecker = TaskExecutor(this)

        // Below API 30 the builder gets a Cancel negative button, because build() throws without
        // negative text when device credential is not allowed.
        promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PromptInfo.Builder().apply {
                setTitle(getString(R.string.biometric_title))
                // Strong biometrics or the device credential
                setAllowedAuthenticators(32783)
            }.build()
        } else {
            PromptInfo.Builder().apply {
                setTitle(getString(R.string.biometric_title))
                setNegativeButtonText(getString(android.R.string.cancel))
            }.build()
        }

        // getMainExecutor exists only from API 28; older versions pass a Handler on the main
        // looper to LooperExecutor instead.
        val executor: Executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor
        } else {
            LooperExecutor(Handler(mainLooper), 0)
        }

        // BiometricCallback(this, 1) receives the prompt's results on the executor chosen above.
        biometricPrompt = BiometricPrompt(this, executor, BiometricCallback(this, 1))

        // Rows differ only in the second argument; the values 0 through 14 are each used exactly
        // once across these calls and the actionIcon listener below.
        binding.updateButton.setOnClickListener(MainMenuClickListener(this, 0))
        binding.sixthSetting.setOnClickListener(MainMenuClickListener(this, 12))
        binding.eleventhSetting.setOnClickListener(MainMenuClickListener(this, 13))
        binding.secondSetting.setOnClickListener(MainMenuClickListener(this, 14))
        binding.thirteenthSetting.setOnClickListener(MainMenuClickListener(this, 1))
        binding.twelfthSetting.setOnClickListener(MainMenuClickListener(this, 2))
        binding.firstSetting.setOnClickListener(MainMenuClickListener(this, 3))
        binding.seventhSetting.setOnClickListener(MainMenuClickListener(this, 4))
        binding.clockText.setOnClickListener(MainMenuClickListener(this, 5))
        binding.fourthSetting.setOnClickListener(MainMenuClickListener(this, 6))
        binding.tenthSetting.setOnClickListener(MainMenuClickListener(this, 7))
        binding.eighthSetting.setOnClickListener(MainMenuClickListener(this, 8))
        binding.fifthSetting.setOnClickListener(MainMenuClickListener(this, 9))
        binding.ninthSetting.setOnClickListener(MainMenuClickListener(this, 10))

        // Read once at creation; onResume does not update it, so a change made elsewhere shows
        // only after the activity is recreated.
        binding.clockText.setTextMode(if(HomeLayout.setting.time24) "24ч" else "12ч")

        // The title follows appOther's visibility at this moment only; later changes to appOther's
        // visibility are not mirrored here.
        ViewUtils.setVisible(binding.appOtherTitle, binding.appOther.visibility == View.VISIBLE)
        binding.appOther.setCallback(MainActivityCallback(this, 1))

        binding.actionIcon.setOnClickListener(MainMenuClickListener(this, 11))

        // After loading here, the banner is paused, resumed and destroyed in step with onPause,
        // onResume and onDestroy.
        binding.bannerManager.loadBanner(this, "au78xdk", "woo6l8085t8hxuje", "main")

        (lazyPresenter.value as NativeAdManager).apply {
            populate(binding.nativeView)
        }
        (lazyPresenter.value as NativeAdManager).loadAd()
    }

    override fun onDestroy() {
        // A dialog that is set but no longer showing is left alone.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        binding.bannerManager.destroyAds()
        // destroyed is set before the ad is released; nativeAd is nullable and is skipped when
        // null.
        val adManager = lazyPresenter.value as NativeAdManager
        adManager.destroyed = true
        adManager.nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Ads are paused before super.onPause, mirroring onResume, which resumes them after
        // super.onResume.
        binding.bannerManager.pauseAds()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the icon shows only while that check on this activity
        // returns false.
        ViewUtils.setVisible(binding.actionIcon, !com.bumptech.glide.d_2.g(this))

        binding.bannerManager.resumeAds()
        // refresh runs before status is read; a status of 1 selects the error strings, and any
        // other value selects the success strings, including when versionChecker is null, because
        // null == 1 is false.
        versionChecker?.refresh()
        if (versionChecker?.status == 1) {
            binding.updateText.setText(R.string.upgrade_error)
            binding.updateButton.setText(R.string.upgrade_error)
            binding.updateShortText.setText(R.string.upgrade_error_short)
        } else {
            binding.updateText.setText(R.string.update_success)
            binding.updateButton.setText(R.string.update_success)
            binding.updateShortText.setText(R.string.update_success_short)
        }
    }
}

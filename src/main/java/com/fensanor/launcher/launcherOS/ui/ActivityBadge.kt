/*
 * Shows a screen that previews one weather app icon with its notification badge and lets the user
 * turn badges on or off. onCreate checks each required child view in turn, builds the binding, and
 * adds a preview icon drawn by a WidgetDrawer to the icon container. It then wires the switch and
 * image listeners and calls applyBadgeSetting. That method turns the stored "enable_badge" flag
 * into the preview's badge count and the switch state. When serverCall is true, it also starts
 * ServiceNotification with a "type_setting" extra. The banner's ads follow the activity lifecycle:
 * they are loaded in onCreate, paused in onPause, resumed in onResume and destroyed in onDestroy.
 */
package com.fensanor.launcher.launcherOS.ui

import app.databinding.ActivityBadgeBinding
import app.util2.LauncherUtils
import dialogs.ConfirmDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.play_billing.m0_2
import com.fensanor.launcher.launcherOS.BaseLibActivity
import app.R
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.service.ServiceNotification
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom
import app.home.LazyValueFactory
import app.drag.WidgetDrawer
import app.drag.HomeLayout
import app.drag.BitmapCache
import app.ui.ClickHandler
import app.ui.DispatchTask
import androidx.viewbinding.ViewBindings

class ActivityBadge : BaseLibActivity() {

    /**
     * Assigned only on the success path of onCreate. onPause, onResume and onDestroy read its
     * bannerManager, so they rely on onCreate having finished without throwing.
     */
    lateinit var binding: ActivityBadgeBinding

    lateinit var myDrawManager: WidgetDrawer
    lateinit var baseView: BaseView
    /**
     * The item shown by baseView. Its countNotification is the value applyBadgeSetting changes to
     * show or hide the badge.
     */
    lateinit var itemApp: ItemApp

    /**
     * onDestroy dismisses this only if it is still showing.
     */
    var dialog: ConfirmDialog? = null
    /**
     * When true at onResume, the flag is cleared. The badge setting is then reapplied with
     * serverCall true, and the switch is re-synced from preferences.
     */
    var pendingRefresh = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_badge, null, false)
        // Set to the id being looked up before each lookup, so the exception at the end names the
        // first absent view. For example, if im_back is found but rl_icon is not, missingId is
        // rl_icon when the throw runs.
        var missingId = R.id.im_back
        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView?
        if (backButton != null) {
            missingId = R.id.rl_icon
            val layout = ViewBindings.findChildViewById(view, R.id.rl_icon) as RelativeLayout?
            if (layout != null) {
                missingId = R.id.switch_badge
                val viewSwitch = ViewBindings.findChildViewById(view, R.id.switch_badge) as ViewSwitch?
                if (viewSwitch != null) {
                    missingId = R.id.tv_badge_description
                    // The three text views are only checked for presence; they are not passed to
                    // the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.tv_badge_description) as TextCustom?) != null) {
                        missingId = R.id.tv_badge_label
                        if ((ViewBindings.findChildViewById(view, R.id.tv_badge_label) as TextCustom?) != null) {
                            missingId = R.id.tv_title
                            if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?) != null) {
                                missingId = R.id.view_banner
                                val bannerManager = ViewBindings.findChildViewById(view, R.id.view_banner) as BannerManager?
                                if (bannerManager != null) {
                                    val root = view as ConstraintLayout
                                    binding = ActivityBadgeBinding(root, backButton, layout, viewSwitch, bannerManager, 3)
                                    setContentView(root)
                                    // Insets are applied to the root after it has become the
                                    // content view.
                                    BaseLibActivity.applyWindowInsets(binding.root as ConstraintLayout)

                                    val mSetting = HomeLayout.setting
                                    myDrawManager = WidgetDrawer(
                                        applicationContext,
                                        mSetting,
                                        lifecycleScope,
                                        LazyValueFactory(5)
                                    )
                                    baseView = BaseView(this, null)
                                    // The draw manager created above is handed to the preview
                                    // together with a fresh BitmapCache.
                                    baseView.setDrawCaches(myDrawManager, BitmapCache(), null)

                                    val title = getString(R.string.weather_dialog_title)
                                    // Builds an app item for the weather package with a title from
                                    // resources. Its badge count is set later by
                                    // applyBadgeSetting.
                                    itemApp = ItemApp(title, "com.jalmebex.weather", "", -1, true, null, 0L)
                                    val itemHome = ItemHome()
                                    itemHome.itemApp = itemApp
                                    baseView.item = itemHome
                                    // The item is assigned first, so the transform reset and the
                                    // layout refresh act on the new item.
                                    baseView.resetTransform()
                                    baseView.refreshLayout()

                                    // The preview takes the home grid's cell size: a square of
                                    // cellSize × cellSize, centred horizontally in the container.
                                    val size = HomeLayout.cellSize.toInt()
                                    val lp = RelativeLayout.LayoutParams(size, size)
                                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                    (binding.container as RelativeLayout).addView(baseView, lp)

                                    (binding.switchBadge as ViewSwitch).setOnSwitchListener(DispatchTask(19, this))
                                    (binding.value as ImageView).setOnClickListener(ClickHandler(19, this))
                                    // With false, this first call syncs the switch and the badge
                                    // without starting the notification service.
                                    applyBadgeSetting(false)

                                    (binding.bannerManager as BannerManager).loadBanner(this, "YOUR_AD_APP_KEY", "YOUR_BADGE_BANNER_ID", "notification")
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns missingId into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        (binding.bannerManager as BannerManager).destroyAds()
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        (binding.bannerManager as BannerManager).pauseAds()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        (binding.bannerManager as BannerManager).resumeAds()
        if (pendingRefresh) {
            pendingRefresh = false
            applyBadgeSetting(true)
            (binding.switchBadge as ViewSwitch).setEnable(LauncherUtils.createContextHelper(this).prefs.getBoolean("enable_badge", false))
        }
    }

    /**
     * Reads "enable_badge" and sets the badge count: 19 when the flag is true and m0_2.r passes,
     * otherwise 0. If m0_2.r fails, the flag is also written back as false. With serverCall false,
     * the switch is set to match. With serverCall true, the switch is left alone and the service
     * is started. Example: a call from onResume with the flag true and the check passing gives
     * count 19, leaves the switch untouched and starts the service.
     */
    fun applyBadgeSetting(serverCall: Boolean) {
        if (m0_2.r(this)) {
            val onOff = LauncherUtils.createContextHelper(this).prefs.getBoolean("enable_badge", false)
            if (onOff) {
                itemApp.countNotification = 19
            } else {
                itemApp.countNotification = 0
            }

            if (!serverCall) {
                (binding.switchBadge as ViewSwitch).setEnable(onOff)
            }
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this activity already see false.
            LauncherUtils.createContextHelper(this).prefs.edit().putBoolean("enable_badge", false).apply()
            itemApp.countNotification = 0
            if (!serverCall) {
                (binding.switchBadge as ViewSwitch).setEnable(false)
            }
        }

        // The "type_setting" extra is set to true on the intent given to ServiceNotification.
        if (serverCall) {
            val intent = Intent(this, ServiceNotification::class.java)
            intent.putExtra("type_setting", true)
            startService(intent)
        }
    }
}

/*
 * Lets the user adjust the home-screen text size and the collect-apps option while a preview icon
 * is on screen. onCreate finds every required view in a fixed order and throws, naming the first
 * one missing, if any is absent. It then reads the stored ItemSetting, builds a WidgetDrawer from
 * it, and places a BaseView preview of a single digital-clock app item in the centre of the icon
 * container. The seekbar and switch start from that ItemSetting, and their changes go to
 * TypedWrapper and DispatchTask listeners that hold this activity, while the done button goes to a
 * LayoutClickListener. An interstitial ad manager is created lazily and preloaded at the end of
 * setup.
 */
package com.fensanor.launcher.launcherOS.ui

import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.ui.DispatchTask
import listeners.LayoutClickListener
import app.util2.LauncherUtils
import app.listeners.LayoutActionCallback
import app.home.LazyValueFactory
import app.ads.InterstitialManager
import app.launcher.ui.TypedWrapper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.fensanor.launcher.launcherOS.BaseLibActivity
import app.R
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.custom.ViewSeekbar
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom

import androidx.viewbinding.ViewBindings

import layouts.LayoutBinding

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

class ActivityLayout : BaseLibActivity() {
    lateinit var binding: LayoutBinding
    lateinit var baseView: BaseView
    /**
     * Draws the preview icon; it is built in onCreate from itemSetting, so it reflects the
     * settings read at that moment.
     */
    lateinit var myDrawManager: WidgetDrawer
    /**
     * Settings read once in onCreate; the seekbar and switch take their starting values from it.
     */
    lateinit var itemSetting: ItemSetting
    /**
     * Built on the first access of value, which happens at the end of onCreate, after the views
     * are bound.
     */
    val adManagerLazy: Lazy<InterstitialManager> = lazy { LayoutActionCallback(this, 0).invoke() as InterstitialManager }
    /**
     * Created with this activity when the activity is constructed, and attached to the seekbar in
     * onCreate.
     */
    val seekBarListener = TypedWrapper(13, this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_layout, null, false)
        // id follows each lookup, so the exception below names the view that was absent: if
        // seekbar_text_size is missing, id holds that id when the throw runs.
        var id = R.id.im_back
        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView?
        if (backButton != null) {
            id = R.id.im_done
            val actionButton = ViewBindings.findChildViewById(view, R.id.im_done) as ImageView?
            if (actionButton != null) {
                id = R.id.group_layout_options
                // These layouts, and the text views below, are checked for presence only and are
                // not passed into the binding.
                if ((ViewBindings.findChildViewById(view, R.id.group_layout_options) as LinearLayout?) != null) {
                    id = R.id.layout_preview
                    if ((ViewBindings.findChildViewById(view, R.id.layout_preview) as ConstraintLayout?) != null) {
                        id = R.id.scroll_layout
                        val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_layout) as MyScrollView?
                        if (scrollView != null) {
                            id = R.id.rl_icon
                            val container = ViewBindings.findChildViewById(view, R.id.rl_icon) as RelativeLayout?
                            if (container != null) {
                                id = R.id.seekbar_text_size
                                val seekbar = ViewBindings.findChildViewById(view, R.id.seekbar_text_size) as ViewSeekbar?
                                if (seekbar != null) {
                                    id = R.id.switch_collect_apps
                                    val viewSwitch = ViewBindings.findChildViewById(view, R.id.switch_collect_apps) as ViewSwitch?
                                    if (viewSwitch != null) {
                                        id = R.id.tv_collect_apps
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_collect_apps) as TextCustom?) != null) {
                                            id = R.id.tv_text_size
                                            if ((ViewBindings.findChildViewById(view, R.id.tv_text_size) as TextCustom?) != null) {
                                                id = R.id.tv_title
                                                if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?) != null) {
                                                    val root = view as ConstraintLayout
                                                    binding = LayoutBinding(root, backButton, actionButton, scrollView, container, seekbar, viewSwitch)
                                                    setContentView(root)
                                                    BaseLibActivity.applyWindowInsets(binding.root as ConstraintLayout)
                                                    // The settings must be read before the WidgetDrawer
                                                    // is built, because it takes them as a constructor
                                                    // argument.
                                                    itemSetting = LauncherUtils.createContextHelper(this).readItemSetting()
                                                    myDrawManager = WidgetDrawer(applicationContext, itemSetting, lifecycleScope, LazyValueFactory(7))
                                                    (binding.backButton as ImageView).setOnClickListener {
                                                        finish()
                                                    }

                                                    (binding.actionButton as ImageView).setOnClickListener(LayoutClickListener(this, 1))

                                                    // Created in code with no attribute set; its draw
                                                    // caches and item are assigned before resetTransform
                                                    // and refreshLayout run on it.
                                                    baseView = BaseView(this, null)
                                                    baseView.setDrawCaches(myDrawManager, BitmapCache(), null)

                                                    val item = ItemHome()
                                                    // The preview item is a single ItemApp whose label
                                                    // is the digital clock title string, wrapped in an
                                                    // ItemHome.
                                                    val itemApp = ItemApp(getString(R.string.title_digital_clock), "com.jalmebex.weather", "", -1, true, null, 0L)
                                                    item.apply {
                                                        setItemApp(itemApp)
                                                    }
                                                    baseView.item = item
                                                    baseView.resetTransform()
                                                    baseView.refreshLayout()

                                                    // The preview is a square one home cell wide; toInt
                                                    // truncates, so a cell size of 143.7 gives a 143 by
                                                    // 143 view.
                                                    val widthHeightItem = HomeLayout.cellSize.toInt()
                                                    val layoutParams = RelativeLayout.LayoutParams(widthHeightItem, widthHeightItem)
                                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                                    (binding.container as RelativeLayout).addView(baseView, layoutParams)

                                                    (binding.seekbar as ViewSeekbar).setMyScrollView(binding.scrollView as MyScrollView)
                                                    (binding.seekbar as ViewSeekbar).progress = itemSetting.sizeText
                                                    (binding.seekbar as ViewSeekbar).setOnSeekBarChange(seekBarListener)

                                                    (binding.viewSwitch as ViewSwitch).setEnable(itemSetting.isCollectApp)
                                                    (binding.viewSwitch as ViewSwitch).setOnSwitchListener(DispatchTask(20, this))

                                                    // The first access to value creates the ad manager
                                                    // here, and preload starts loading it.
                                                    adManagerLazy.value.preload()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

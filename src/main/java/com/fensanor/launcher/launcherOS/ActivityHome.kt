/*
 * Runs the launcher's home screen. onCreate inflates the layout, copies its views into a
 * HomeBinding, sizes the bottom bar and the indicator pill from HomeLayout, and registers the
 * pager callback, result launchers, biometric prompt and broadcast receivers. onStart and onStop
 * pair widget-host and network listening, onResume and onPause pair the frame callback, and
 * onDestroy undoes what onCreate set up. Most collaborators sit in holders built from an indexed
 * HomeSetupAction and are cast on read by accessors such as pageAdapter() and pageRegistry(). The
 * companion helpers take the activity and use pageRegistry().pageAt(i) for a live page, otherwise
 * calling notifyItemChanged(i) on the adapter.
 */
package com.fensanor.launcher.launcherOS

import app.R
import activityresult.IntentLauncher
import app.ui.adapter.PageAdapter2
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import androidx.biometric.BiometricPrompt
import collections.ListUtils
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.play_billing.m0_2
import com.fensanor.launcher.launcherOS.custom.ViewBgBlur
import com.fensanor.launcher.launcherOS.custom.ViewDotHome
import com.fensanor.launcher.launcherOS.custom.ViewEditHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import com.fensanor.launcher.launcherOS.view.page.ViewBottom
import androidx.core.content.ContextCompat
import databinding.HomeBinding
import android.app.Dialog
import app.dialog.ConfirmDialog
import app.dispatch.DispatchRunnable
import app.drag.BitmapCache
import app.drag.DragShadow
import app.drag.DragController
import app.drag.FrameThrottler
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.ui2.GestureState
import app.home.BiometricCallback
import app.home.EditHomeThemeListener
import app.home.HomeActionListener
import app.home.HomeBroadcastReceiver
import app.home.HomeCallbacks
import app.home.HomeItemCallback
import app.home.HomeResultCallback
import app.home.HomeSettingsCallback
import app.home.HomeSetupAction
import app.home.LauncherHostHolder
import app.home.LazyValueFactory
import app.home.HomePageChangeListener
import app.home.MultiTask
import app.home.NotificationHelper
import app.home.WidgetConfigureCallback
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import monitor.ImageCallback
import overlay.ProgressOverlay
import app.pager.PageFragmentRegistry
import androidx.biometric.BiometricPrompt.PromptInfo
import app.compat.LooperExecutor as MainThreadExecutor
import app.launcher.ui.AnimatedPanel
import app.launcher.ui.FolderPopupView
import app.launcher.ui.WidgetSettingView
import app.launcher.ui.SearchPanelView
import app.launcher.ui.ShortcutItemView
import app.launcher.ui.TextGridPanel
import app.launcher.ui.WidgetPanelView
import app.home.LauncherSuspendAction
import kotlinx.coroutines.launch
import util.ViewUtils
import androidx.viewbinding.ViewBindings
import app.weather.location.LocationLoader

/**
 * binding, myDrawManager, swipeTouchListener, progressOverlay, weatherManager and networkMonitor
 * are lateinit and set only in onCreate, so reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class ActivityHome : AppCompatActivity() {
    companion object {
        /**
         * Starting value of sceneIndex.
         */
        const val MODE_NONE: Int = 0
        /**
         * Host id given to the WidgetHost built lazily for appWidgetHost.
         */
        const val APP_WIDGET_HOST_ID: Int = 1024

        @JvmStatic
        fun showBottomBar(launcher: ActivityHome) {
            // The bottom bar enters edit mode first, then the current page. If the registry has no
            // page at that position yet, the adapter is notified for that position instead.
            launcher.binding.bottomBar.setEditMode(true)
            val page = launcher.pageRegistry().pageAt(launcher.binding.pager.currentItem)
            if (page != null) {
                page.setEditMode(true)
            } else {
                launcher.pageAdapter().notifyItemChanged(launcher.binding.pager.currentItem)
            }
        }

        @JvmStatic
        fun confirmDelete(launcher: ActivityHome, item: ItemHome) {
            // Dismisses any dialog still showing before currentDialog is replaced, so no older
            // dialog stays on screen once its reference is gone.
            launcher.dismissDialog()
            // The prompt text, the label in spaced quotes, then "?". A label Clock gives the
            // prompt followed by " Clock "?.
            val str = launcher.getString(R.string.delete_item_prompt) + " \" ${item.getLabel(launcher)} \"?"
            // HomeItemCallback receives the item and code 0 and handles the dialog's buttons. The
            // dialog is stored so dismissDialog and onDestroy can close it.
            launcher.currentDialog = ConfirmDialog(
                launcher, str,
                launcher.getString(R.string.btn_delete),
                launcher.getString(R.string.delete_item_prompt),
                HomeItemCallback(item, 0, launcher)
            )
            launcher.currentDialog?.show()
        }

        @JvmStatic
        fun showItemDetail(
            launcher: ActivityHome,
            view: BaseView,
            item: ItemHome
        ) {
            (launcher.widgetSettingView.value as WidgetSettingView).bindWidget(view, item)
            // The settings view is bound to this view and item before it is shown. The same cast
            // lazy value is used for both calls.
            launcher.binding.fragment
                .show(launcher.widgetSettingView.value as WidgetSettingView, true)
        }

        @JvmStatic
        fun addPageIfNeeded(launcher: ActivityHome) {
            // Looks only at the last position of pageList. A PageCategory there gets the startup
            // manager's activePage, and nothing happens if activePage is null.
            val page = launcher.pageRegistry().pageAt(launcher.pageAdapter().pageList.size - 1)
            if (page is PageCategory) {
                launcher.launcherApp().startupManager.activePage?.let {
                    page.setDataPage(it)
                }
            } else {
                launcher.pageAdapter().notifyItemChanged(launcher.pageAdapter().pageList.size - 1)
            }
        }

        @JvmStatic
        fun refreshPages(launcher: ActivityHome) {
            // The bottom bar redraws first. Then each page index redraws, or is marked changed
            // when no page is bound there.
            launcher.binding.bottomBar.redrawWidgets(1, 2)
            for (i in 0 until launcher.pageAdapter().pageList.size) {
                launcher.pageRegistry().pageAt(i)?.let {
                    it.redrawWidgets(1, 2)
                } ?: launcher.pageAdapter().notifyItemChanged(i)
            }
        }

        @JvmStatic
        fun resumeAnimations(launcher: ActivityHome) {
            var i = 0
            val size = launcher.pageAdapter().pageList.size
            while (i < size) {
                // Each bound page gets onPageHidden. Unbound positions are notified to the adapter
                // so they rebind.
                launcher.pageRegistry().pageAt(i)?.onPageHidden() ?: launcher.pageAdapter().notifyItemChanged(
                    i
                )
                i++
            }
            launcher.binding.bottomBar.onPageHidden()
            // Shows dots for pageList.size - 2 pages with the current pager item selected. For
            // example, 5 entries give 3 dots.
            launcher.binding.dotHome.show(
                launcher.pageAdapter().pageList.size - 2,
                launcher.binding.pager.currentItem
            )

            val dots = launcher.binding.dotHome
            val handler = dots.dotHandler
            val hideRunnable = dots.hideRunnable
            // Removing before re-posting keeps only one hide queued and restarts the 1.5 s timer.
            // The dots auto-hide only outside edit mode (bottomInset 0).
            handler.removeCallbacks(hideRunnable)
            dots.animating = true
            dots.invalidate()
            if (HomeLayout.bottomInset == 0) {
                handler.postDelayed(hideRunnable, 1500L)
            }
            // The folder popup's dots refresh together with the home dots.
            launcher.folderPopup().updateDots()

            launcher.pageRegistry().let { anims ->
                if (HomeLayout.bottomInset == 1) {
                    if (anims.animator1.isRunning.not())
                        anims.animator1.start()
                    if (anims.animator2.isRunning.not())
                        anims.animator2.start()
                } else {
                    if (anims.animator1.isRunning)
                        anims.animator1.cancel()
                    if (anims.animator2.isRunning)
                        anims.animator2.cancel()
                }
            }
        }

        @JvmStatic
        fun pauseAnimations(launcher: ActivityHome) {
            // Mirror of resumeAnimations. The dots redraw, then the bottom bar and each bound page
            // get onPageShown, and unbound positions are notified.
            launcher.binding.dotHome.invalidate()
            launcher.binding.bottomBar.onPageShown()
            for (i in 0 until launcher.pageAdapter().pageList.size) {
                launcher.pageRegistry().pageAt(i)?.onPageShown()
                    ?: launcher.pageAdapter().notifyItemChanged(i)
            }
        }
    }

    /**
     * Stored only; no member shown here reads or writes it.
     */
    var pendingRunnable: Runnable? = null
    var authHelper: BiometricPrompt? = null
    /**
     * Built in onCreate with a branch on SDK level. Shown through authHelper.
     */
    var promptInfo: PromptInfo? = null
    var sceneOffset: Int = 0
    /**
     * Starts at MODE_NONE (0).
     */
    var sceneIndex = MODE_NONE
    var dragging = false

    lateinit var myDrawManager: WidgetDrawer
    lateinit var swipeTouchListener: GestureState
    lateinit var binding: HomeBinding
    lateinit var progressOverlay: ProgressOverlay

    var appWidgetManager: AppWidgetManager? = null
    var dataSource: WidgetConfigureCallback? = null

    lateinit var deleteListener: HomeItemCallback

    /**
     * The same instance is exposed as bitmapCache.
     */
    val animationCoordinator = BitmapCache()
    var lastView: BaseView? = null

    /**
     * Each holder wraps a HomeSetupAction bound to this activity with its own index and is read
     * through .value. The accessors cast the value, so the names do not tell the type:
     * wallpaperState gives the FolderPopupView, dotHomeState the TextGridPanel, appCategoryState
     * the ShortcutItemView, and homeShortcutManager the DragController.
     */
    val myApplication = L1_2.f(HomeSetupAction(this, 15))
    val pageManager = L1_2.f(HomeSetupAction(this, 3))
    val animators = L1_2.f(HomeSetupAction(this, 4))
    val wallpaperState = L1_2.f(HomeSetupAction(this, 5))
    val dotHomeState = L1_2.f(HomeSetupAction(this, 6))
    val appCategoryState = L1_2.f(HomeSetupAction(this, 7))
    val folderSelector = L1_2.f(HomeSetupAction(this, 8))
    val itemDeleter = L1_2.f(HomeSetupAction(this, 10))
    val mainLocalService = L1_2.f(HomeSetupAction(this, 11))
    val widgetSettingView = L1_2.f(HomeSetupAction(this, 12))
    val widgetEditManager = L1_2.f(LazyValueFactory(0))
    val appSelectManager = L1_2.f(HomeSetupAction(this, 0))
    val homeShortcutManager = L1_2.f(HomeSetupAction(this, 1))
    /**
     * Index 2 drives the frame throttler. Its frame callback is posted in onResume and removed in
     * onPause.
     */
    val choreographyHandler = FrameThrottler(HomeSetupAction(this, 2))

    var draggedView: BaseView? = null
    var selectedItem: ItemHome? = null

    /**
     * Registered as the startup manager's homeCallback in onCreate and exposed as pageResult.
     * isAnimating is a separate HomeActionListener instance.
     */
    val itemSelector = HomeActionListener(this)
    /**
     * Registered on the pager in onCreate and unregistered in onDestroy.
     */
    val viewChangeCallback = HomePageChangeListener(this, 0)
    val isAnimating = HomeActionListener(this)
    val keyboardCloseListener = HomeCallbacks(this)
    /**
     * Receives the screen, time, power and battery broadcasts. customReceiver listens only to the
     * local settings-change action.
     */
    val homeLifecycleReceiver = HomeBroadcastReceiver(this, 0)
    val customReceiver = HomeBroadcastReceiver(this, 1)

    /**
     * Also read and written as pendingRequestCode through the delegate below, so both names share
     * one Int.
     */
    var pageIndex = 0
    var dragShadow: DragShadow? = null

    var homeResultLauncher: IntentLauncher? = null
    var currentDialog: Dialog? = null

    lateinit var weatherManager: LocationLoader

    lateinit var networkMonitor: ImageCallback
    var settingsResultLauncher: IntentLauncher? = null

    var initialized = false

    // The same members under the names the home helpers read them by.
    val drawManager: WidgetDrawer get() = myDrawManager
    val bitmapCache: BitmapCache get() = animationCoordinator
    val pageResult: HomeActionListener get() = itemSelector
    val searchPanelLazy get() = folderSelector
    /**
     * Casts on every read, so a value of another type fails with ClassCastException here.
     */
    val searchPanel: SearchPanelView get() = folderSelector.value as SearchPanelView
    val widgetPanelLazy get() = mainLocalService
    val widgetSettingLazy get() = widgetSettingView
    val choreographerLazy get() = appCategoryState
    val shortcutPopup: ShortcutItemView get() = appCategoryState.value as ShortcutItemView
    val categoryPanel: TextGridPanel get() = dotHomeState.value as TextGridPanel
    /**
     * The only holder built from LazyValueFactory instead of HomeSetupAction.
     */
    val mainHandler get() = widgetEditManager

    // Widget binding (request code 52): the callback waiting for the bind result and the launcher that asks.
    var pendingWidgetCallback: WidgetConfigureCallback? by this::dataSource
    var pendingRequestCode: Int by this::pageIndex
    val widgetBindLauncher get() = homeResultLauncher

    /** Closes the edit-home panel, if it is still shown, before another panel opens over the pages. */
    inner class OverlayController {
        /**
         * Does nothing when the edit panel root is not visible. hideEditPage ends with the same
         * check.
         */
        fun close() = binding.editHome.let { if (it.binding.root.visibility == View.VISIBLE) it.animateOut() }
    }
    val overlayController = OverlayController()

    /** Starts edit mode when an icon is dragged away on the home screen. */
    inner class EditModeStarter {
        // Goes through pageResult, which is itemSelector.
        fun start() = pageResult.enterEditMode()
    }
    val animatorSet = EditModeStarter()

    /** Redraws the views of an item whose content changed (a widget's clocks). */
    inner class ItemRefresher {
        fun refresh(item: ItemHome) = pageResult.refreshItemIcon(item)
    }
    val widgetUpdater = ItemRefresher()

    /** Host of the app widgets placed on the pages. */
    val appWidgetHost by lazy { widgets.WidgetHost(applicationContext, APP_WIDGET_HOST_ID) }

    /** Minute tick: clock and weather widgets redraw. */
    fun updateClock() = refreshPages(this)

    /** Starts the edit-mode wobble and keeps the page dots when in edit mode. */
    fun activateScrollIfEditMode() = resumeAnimations(this)

    /**
     * Runs pauseAnimations, so the dots redraw and each page is told it is shown.
     */
    fun toPlayAnimation() = pauseAnimations(this)

    /** Rebinds every page to the model's current pages. */
    suspend fun reloadItems() = pageAdapter().reloadPages()

    /** Edit-mode title action: shows the widget panel and loads the widget list into it. */
    fun openWidgetPanel() {
        // The panel is shown at once. The widget list loads in lifecycleScope, so that coroutine
        // is cancelled when the activity is destroyed.
        binding.fragment.show(widgetPanelLazy.value as WidgetPanelView, true)
        lifecycleScope.launch { LauncherSuspendAction(0, this@ActivityHome).invokeSuspend() }
    }

    override fun onCreate(bundle: Bundle?) {
        // Orientation is fixed before super.onCreate, so the activity is laid out in portrait from
        // the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(bundle)
        m0_2.z(window, false)

        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Builds the exception thrown by each lookup below, naming the resource of the missing id.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each child is looked up by id and cast. A missing view stops onCreate with that
        // NullPointerException.
        val background = ViewBindings.findChildViewById(view, R.id.im_background) as ImageView?
            ?: throw missingView(R.id.im_background)
        val blur = ViewBindings.findChildViewById(view, R.id.view_bg_blur) as ViewBgBlur?
            ?: throw missingView(R.id.view_bg_blur)
        val container = ViewBindings.findChildViewById(view, R.id.home_container) as RelativeLayout?
            ?: throw missingView(R.id.home_container)
        val titleLeft = ViewBindings.findChildViewById(view, R.id.tv_title_left) as TextView?
            ?: throw missingView(R.id.tv_title_left)
        val titleRight = ViewBindings.findChildViewById(view, R.id.tv_edit_widget) as TextView?
            ?: throw missingView(R.id.tv_edit_widget)
        val bottomBar = ViewBindings.findChildViewById(view, R.id.view_bottom) as ViewBottom?
            ?: throw missingView(R.id.view_bottom)
        val editHome = ViewBindings.findChildViewById(view, R.id.view_edit_home) as ViewEditHome?
            ?: throw missingView(R.id.view_edit_home)
        val dimView = ViewBindings.findChildViewById<View>(view, R.id.view_dim)
            ?: throw missingView(R.id.view_dim)
        val dotHome = ViewBindings.findChildViewById(view, R.id.view_search) as ViewDotHome?
            ?: throw missingView(R.id.view_search)
        val fragment = ViewBindings.findChildViewById(view, R.id.view_show_fragment) as ViewShowFragment?
            ?: throw missingView(R.id.view_show_fragment)
        val pager = ViewBindings.findChildViewById(view, R.id.view_pager_home) as ViewPager2?
            ?: throw missingView(R.id.view_pager_home)

        // The root must be a RelativeLayout, otherwise this cast throws.
        val rootLayout = view as RelativeLayout
        // All twelve fields are assigned before binding is published. Code below reads
        // binding.bottomBar, binding.pager and others right away.
        val homeBinding = HomeBinding(0)
        homeBinding.root = rootLayout
        homeBinding.background = background
        homeBinding.blur = blur
        homeBinding.container = container
        homeBinding.titleLeft = titleLeft
        homeBinding.titleRight = titleRight
        homeBinding.bottomBar = bottomBar
        homeBinding.editHome = editHome
        homeBinding.dimView = dimView
        homeBinding.dotHome = dotHome
        homeBinding.fragment = fragment
        homeBinding.pager = pager
        binding = homeBinding
        setContentView(rootLayout)

        // Must run before updateLayoutParams and the pill sizing, which read HomeLayout.setting,
        // screenMinSize and bottomBarHeight.
        HomeLayout.initialize(applicationContext)
        com.bumptech.glide.f_2.i(this)
        window.clearFlags(1024)

        // weatherManager has to exist before requestWeather runs further down.
        weatherManager = LocationLoader()
        // Passing false sets the dim alpha at once instead of animating it. This is also the first
        // read of the DragController holder.
        updateLayoutParams(false)

        // From Android R the builder gets an allowed-authenticator set. Below R it gets a cancel
        // negative button instead.
        promptInfo = Build.VERSION.SDK_INT.let { sdk ->
            if (sdk >= Build.VERSION_CODES.R) {
                PromptInfo.Builder().also {
                    it.setTitle(getString(R.string.app_set_theme))
                    it.setAllowedAuthenticators(32783)
                }.build()
            } else {
                PromptInfo.Builder().also {
                    it.setTitle(getString(R.string.app_set_theme))
                    it.setNegativeButtonText(getString(android.R.string.cancel))
                }.build()
            }
        }

        // Both branches deliver biometric callbacks on the main thread, through the platform main
        // executor from P and through a Handler on mainLooper before that.
        val executor: Executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ContextCompat.getMainExecutor(this)
        } else {
            MainThreadExecutor(Handler(mainLooper), 0)
        }
        authHelper = BiometricPrompt(this, executor, BiometricCallback(this, 0))

        progressOverlay = ProgressOverlay(this, R.id.home_overlay)

        appWidgetManager = AppWidgetManager.getInstance(this)

        // Activity-result launchers have to be registered before the activity is started, which is
        // why this happens in onCreate. The callbacks take ids 0 and 1 and are unregistered in
        // onDestroy.
        homeResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 0))
        settingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this, 1))

        // Back presses go to LauncherHostHolder.
        onBackPressedDispatcher.addCallback(LauncherHostHolder(this))

        myDrawManager = WidgetDrawer(
            applicationContext,
            HomeLayout.setting,
            lifecycleScope,
            HomeSetupAction(this, 14)
        )
        // The drawer draws the wallpaper into the background ImageView. onDestroy recycles its
        // bitmap.
        myDrawManager.loadBackground(binding.background)

        val launcher = launcherApp().startupManager
        val settingsCallback = HomeSettingsCallback(this, 1)
        // The listener is installed before pages are read, so later changes reach it. Pages that
        // are already loaded are passed to it at once, and an empty list waits for the first
        // update.
        launcher.appListener = settingsCallback
        launcher.pages.let { pages ->
            if (pages.isNotEmpty()) {
                settingsCallback.invoke(pages)
            }
        }
        launcherApp().startupManager.homeCallback = this.itemSelector
        binding.pager.registerOnPageChangeCallback(this.viewChangeCallback)
        this.swipeTouchListener = GestureState(this, binding.pager, keyboardCloseListener)
        binding.editHome.setItfEditResult(HomeActionListener(this))
        // Keeps up to 100 pages on each side of the current one attached to the pager.
        binding.pager.setOffscreenPageLimit(100)

        // size and place the page indicator pill with its icon and label
        val dots = binding.dotHome
        // Horizontally the pill is margin, icon, padding, label, margin, all scaled by
        // screenMinSize / 1284. With screenMinSize 1080 and a 100 px label, padding ≈ 16.82,
        // margin ≈ 30.28 and icon ≈ 23.55, so pillWidth ≈ 200.93, pillLeft ≈ 439.53 and textX ≈
        // 510.18.
        val drawManager = myDrawManager
        val dotCallback = HomeSetupAction(this, 13)
        dots.drawManager = drawManager
        dots.clickCallback = dotCallback
        val rect = Rect()
        val label = dots.context.getString(R.string.home_search_label)
        dots.label = label
        // The label is measured with the same textPaint the drawer uses, so the pill width fits
        // the text.
        drawManager.textPaint.getTextBounds(label, 0, label.length, rect)
        val screenSize = HomeLayout.screenMinSize
        val scale = 1284f
        val padding = 20 * screenSize / scale
        val margin = 36 * screenSize / scale
        val iconSize = screenSize * 28 / scale
        val two = 2f
        val pillWidth = margin * two + (padding + iconSize) + rect.width()
        dots.pillWidth = pillWidth
        val pillLeft = (HomeLayout.screenMinSize - pillWidth) / two
        dots.pillLeft = pillLeft
        dots.textX = pillLeft + margin + iconSize + padding
        val dotHeight = HomeLayout.bottomBarHeight
        // A corner radius of half the height gives the pill fully round ends.
        val radius = dotHeight / two
        dots.homePath.addRoundRect(
            pillLeft, 0.0f, pillLeft + pillWidth, dotHeight, radius, radius, Path.Direction.CW
        )
        // With the numbers above and bottomBarHeight 120, iconRect runs from left ≈ 469.81 and top
        // ≈ 48.22 to bottom ≈ 71.78.
        val left = dots.pillLeft
        val height = HomeLayout.bottomBarHeight
        // The icon is centered vertically in the bottomBarHeight-high strip and starts one margin in
        // from the pill's left edge.
        val iconRect = RectF(
            left + margin, (height - iconSize) / two, left + iconSize + margin,
            (height + iconSize) / two
        )
        HomeLayout.fitPathToRect(dots.homeIconPath, iconRect)
        dots.invalidate()

        binding.blur.setMyDrawManager(myDrawManager)
        binding.fragment.setViewGroup(binding.container)
        // Both titles are 3.6% of the screen width in raw pixels, for example 38.88 px at 1080
        // wide. The PX unit ignores the user's font scale.
        binding.titleRight.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (resources.displayMetrics.widthPixels * 0.036f)
        )
        binding.titleLeft.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (resources.displayMetrics.widthPixels * 0.036f)
        )
        // One listener class serves both titles; ids 0 and 1 tell them apart.
        binding.titleLeft.setOnClickListener(EditHomeThemeListener(this, 0))
        binding.titleRight.setOnClickListener(EditHomeThemeListener(this, 1))
        requestWeather()

        // Created here but registered only in onStart, so it must exist before the first onStart.
        networkMonitor = ImageCallback(this, HomeSetupAction(this, 9))

        // ACTION_TIME_TICK is only delivered to receivers registered at runtime, which this
        // receiver is.
        val homeScreenFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        homeScreenFilter.addAction(Intent.ACTION_SCREEN_ON)
        homeScreenFilter.addAction(Intent.ACTION_TIME_TICK)
        homeScreenFilter.addAction(Intent.ACTION_TIME_CHANGED)
        homeScreenFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        homeScreenFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        homeScreenFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // From API 33 registration goes through NotificationHelper. Older versions use plain
        // registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerHomeReceiver(
                this,
                homeLifecycleReceiver,
                homeScreenFilter
            )
        } else registerReceiver(homeLifecycleReceiver, homeScreenFilter)

        // The local manager delivers this settings action only within the app's process.
        val customFilter = IntentFilter("com.example.launcher.launcherOS_ACTION_CHANGE_SETTING")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(customReceiver, customFilter)
    }

    override fun onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // first.
        dismissDialog()
        // Each animator is cancelled and its update listeners are removed before the references
        // are cleared, so no pending frame calls back into torn-down views.
        pageRegistry().let { anims ->
            anims.animator1.cancel()
            anims.animator1.removeAllUpdateListeners()
            anims.animator2.cancel()
            anims.animator2.removeAllUpdateListeners()
            anims.animator1 = null
            anims.animator2 = null
        }
        myDrawManager.let { dm ->
            dm.shaderPaint.setShader(null)
            dm.background?.let {
                it.recycle()
                dm.background = null
            }
            System.gc()
        }
        // Undoes the registrations made in onCreate: the pager callback, both receivers and both
        // result launchers.
        binding.pager.unregisterOnPageChangeCallback(this.viewChangeCallback)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(customReceiver)
        unregisterReceiver(homeLifecycleReceiver)
        settingsResultLauncher?.let { it.unregister() }
        homeResultLauncher?.let { it.unregister() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The frame callback is queued only while resumed. onPause removes it.
        choreographyHandler.choreographer.postFrameCallback(choreographyHandler.frameCallback)
    }

    override fun onPause() {
        super.onPause()
        choreographyHandler.choreographer.removeFrameCallback(choreographyHandler.frameCallback)
    }

    override fun onStart() {
        super.onStart()
        // A default NetworkRequest, registered while started and unregistered in onStop.
        val request = NetworkRequest.Builder().build()
        networkMonitor.connectivityManager
            .registerNetworkCallback(request, networkMonitor.networkCallback)
        // App widgets get their updates while the home screen is started.
        appWidgetHost.startListening()
    }

    override fun onStop() {
        // Stops widget updates first, then drops the network callback, reversing onStart.
        appWidgetHost.stopListening()
        networkMonitor.connectivityManager
            .unregisterNetworkCallback(networkMonitor.networkCallback)
        super.onStop()
    }

    /**
     * Each call passes a new HomeCallbacks bound to this activity, with false as the second
     * argument.
     */
    fun requestWeather() { weatherManager.loadWeather(this, false, HomeCallbacks(this)) }

    /**
     * Each accessor casts the holder's value to its type on every call.
     */
    fun pageAdapter(): PageAdapter2 = pageManager.value as PageAdapter2

    fun dragController(): DragController = homeShortcutManager.value as DragController

    fun folderPopup(): FolderPopupView = wallpaperState.value as FolderPopupView

    fun launcherApp(): MyApplication = myApplication.value as MyApplication

    fun pageRegistry(): PageFragmentRegistry = animators.value as PageFragmentRegistry

    /**
     * On big screens the bottom bar is 1212×332 with margin 36, otherwise 1200×318 with margin 42,
     * in units of screenMinSize/1284 truncated to Int. At 1080 that gives 1019×279 with margin 30,
     * or 1009×267 with margin 35.
     */
    fun updateLayoutParams(resetAnimation: Boolean) {
        val theme = HomeLayout.setting

        val params: RelativeLayout.LayoutParams
        if (theme.getIsBigScreen()) {
            params = RelativeLayout.LayoutParams(
                (1212 * HomeLayout.screenMinSize / 1284f).toInt(),
                (HomeLayout.screenMinSize * 332 / 1284f).toInt()
            )
            params.bottomMargin = (HomeLayout.screenMinSize * 36 / 1284f).toInt()
        } else {
            params = RelativeLayout.LayoutParams(
                (1200 * HomeLayout.screenMinSize / 1284f).toInt(),
                (HomeLayout.screenMinSize * 318 / 1284f).toInt()
            )
            params.bottomMargin = (HomeLayout.screenMinSize * 42 / 1284f).toInt()
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.bottomBar.layoutParams = params

        // Width -1 is MATCH_PARENT. The dots sit above the bottom bar, separated by labelHeight.
        val dotParams = RelativeLayout.LayoutParams(
            -1,
            HomeLayout.bottomBarHeight.toInt()
        ).apply {
            addRule(RelativeLayout.ABOVE, binding.bottomBar.id)
            bottomMargin = HomeLayout.labelHeight.toInt()
        }
        binding.dotHome.layoutParams = dotParams

        // The drag controller gets the bar height as edgeScale and the dots' bottom margin as
        // cellScale, so these follow any change in bar size.
        dragController().edgeScale = params.height.toFloat()
        dragController().cellScale = dotParams.bottomMargin.toFloat()

        binding.bottomBar.onPageShown()
        // Any running dim fade is cancelled before a new 250 ms fade starts, so two fades don't
        // compete. A light background hides the dim (alpha 0), a dark one shows it fully.
        if (resetAnimation) {
            binding.dimView.animate().cancel()
            binding.dimView.animate().alpha(if (theme.getIsBgLight()) 0.0f else 1.0f).setDuration(250L)
                .start()
        } else binding.dimView.alpha = if (theme.getIsBgLight()) 0.0f else 1.0f
    }

    /**
     * The gesture detector sees every event first. DOWN cancels the pending delayed runnable and
     * resets the tracking. UP re-enables pager input and reposts the runnable after 100 ms. MOVE
     * stores the rawY change since the last event and makes this event the new reference. super
     * still dispatches the event to the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val listener = this.swipeTouchListener
        val runnable = listener.delayedRunnable
        val handler = listener.handler
        listener.gestureDetector.onTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(runnable)
            listener.startY = ev.rawY
            listener.dragging = false
            listener.touchX = 0.0f
        } else if (ev.action == MotionEvent.ACTION_UP) {
            listener.pager.isUserInputEnabled = true
            handler.postDelayed(runnable, 100)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            listener.startX = ev.rawY - listener.startY
            listener.startY = ev.rawY
        }
        return super.dispatchTouchEvent(ev)
    }

    fun movePage(to: Int, item: ItemHome) {
        // Returns without change when no page is bound at to or no view is being dragged.
        val currentPage = pageRegistry().pageAt(to) ?: return
        val target = draggedView ?: return

        // The view is removed from the startup manager before the item is reset and added to page
        // to, so the item does not end up in two pages.
        launcherApp().startupManager.removeView(target)
        item.resetLocation()

        launcherApp().startupManager.pages[to].addItem(item)
        currentPage.onItemTouched(target)
    }

    fun hideEditPage(listener: (() -> Any?)?) {
        // The last page, if it is a PageCategory, returns to full alpha and scale over 190 ms.
        val editPage = pageRegistry().pageAt(pageAdapter().pageList.size - 1)
        if (editPage is PageCategory) {
            editPage.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(190)
                .start()
        }

        val fragment = binding.fragment
        if (fragment.visibility == View.VISIBLE) {
            val panels = fragment.shownViews
            // A visible fragment not flagged as shown is hidden at once. Otherwise the top panel
            // is popped, the panels below fade back in, and the popped one fades out if it is an
            // AnimatedPanel.
            if (!fragment.shown) {
                ViewUtils.hide(fragment)
            } else {
                // The holder carries the popped panel into the MultiTask posted below.
                val panel = Ref.ObjectRef<Any?>()
                if (panels.isNotEmpty()) {
                    panel.element = ListUtils.last(panels)
                    panels.remove(panel.element)
                    panels.forEach { it.animate().alpha(1.0f).setDuration(250).start() }
                    val lastPanel = panel.element
                    if (lastPanel is AnimatedPanel) {
                        lastPanel.fadeOut()
                    }
                }
                // This branch is also taken when there were no panels to pop. After the 250 ms
                // fade, the listener, which may be null, is run through DispatchRunnable.
                if (panels.isEmpty()) {
                    // no panels are remaining
                    fragment.shown = false
                    fragment.backgroundImage.animate().alpha(0.0f).setDuration(250)
                        .start()
                    // run listener after short delay
                    fragment.postDelayed(DispatchRunnable(fragment, 18, listener), 250)
                } else {
                    fragment.postDelayed(MultiTask(panel, fragment, listener, 8), 250)
                }
            }
        }
        // Grid dragging follows whether the folder popup is still shown.
        dragController().inGrid = folderPopup().shown
        if (binding.editHome.binding.root.visibility == View.VISIBLE) {
            binding.editHome.animateOut()
        }
    }

    fun dismissDialog() {
        // Only a dialog that is showing is dismissed. The reference stays set afterwards.
        if (this.currentDialog != null && this.currentDialog!!.isShowing) {
            this.currentDialog?.dismiss()
        }
    }
}

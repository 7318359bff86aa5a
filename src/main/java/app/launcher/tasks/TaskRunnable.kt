/*
 * Runs one of many small deferred actions, chosen by an integer task id and applied to a single
 * payload object fixed at construction. run() casts the payload to the type that its id expects,
 * so a mismatched id and payload fail with a ClassCastException. The actions cover activity
 * recreation, billing connection, side sheet settling, launcher panel hiding and follow-up work,
 * emoji font loading, process lifecycle events and one frame of spring animation. This class keeps
 * no state of its own; any shared state lives in the payloads, such as the home activity, the
 * widget panel or the spring animation registry. Several branches hide a panel first and then
 * launch follow-up work on the owning activity's lifecycle scope.
 */
package app.launcher.tasks

import adtasks.AdsTaskHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.widget.ImageView
import androidx.activity.k_2
import androidx.activity.n_2
import androidx.emoji2.text.FontRequestLoader_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner_2 as ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import billing.BillingManager
import callbacks.MultiCallback
import client.ConnectionClient
import com.google.android.gms.internal.ads.Ch
import com.google.android.gms.internal.ads.Qd
import com.google.android.gms.internal.ads.cf
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.material.button.MaterialButton_2 as MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager_2 as CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior_2 as SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout_2 as TextInputLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.custom.ViewDotHome
import com.fensanor.launcher.launcherOS.custom.ViewEditHome
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import com.fensanor.launcher.launcherOS.view.page.PageWidget
import common.AppUtils
import compare.MultiComparator
import compat.ActivityRecreateHooks
import compat.RecreateCallbacks
import core.AdCallbackArg
import dispatch.TaskDispatcher
import dropdown.PopupController
import dropdown.SpinnerController
import emoji.EmojiCallback
import androidx.core.graphics.TypefaceCompat
import app.home.HomeActionListener
import app.home.LauncherSuspendAction
import app.home.HomeCallbacks
import app.home.SuspendTask
import app.home.WidgetConfigureCallback
import app.weather.location.LocationLoader
import app.item.model.ItemEditPages
import app.item.model.ItemShowPage
import app.item.model.WidgetGroup
import app.launcher.ui.AppGridPanel
import app.launcher.ui.AnimatedPanel
import app.launcher.ui.ShortcutItemView
import app.launcher.ui.ThemeSettingView
import app.launcher.ui.WidgetPanelView
import app.launcher.ui.WidgetSettingView
import runnables.PairRunnable
import app.ui.DispatchTask
import app.coroutines.CoroutineLauncher
import app.dispatch2.SideSheetDragTask
import spring.DurationScaleListener
import spring.FrameCallback
import spring.SpringAnimationItem
import spring.SpringAnimationRegistry
import ui.ViewUtils
import java.util.Locale

/**
 * Both fields are read-only, so running the same instance again takes the same branch on the same
 * payload. Ids 0 to 27 each have their own branch; every other id treats the payload as a
 * LocationLoader.
 */
class TaskRunnable(
    val taskId: Int,
    val payload: Any
) : Runnable {
    /**
     * Nothing follows the when, so the early returns inside cases 3, 10 and 16 only end that
     * branch.
     */
    override fun run() {
        when (taskId) {
            // Passes the button to a static helper on its own class instead of calling a method on
            // the instance.
            0 -> MaterialButton.a(payload as MaterialButton)
            1 -> (payload as CarouselLayoutManager).s0()
            2 -> LevelPlayNativeAd.c(payload as LevelPlayNativeAd)
            3 -> {
                val activity = payload as Activity
                // Recreation is skipped for an activity that is already finishing.
                if (activity.isFinishing) {
                    return
                }
                val mainHandler = ActivityRecreateHooks.mainHandler
                val recreateViaBroadcastMethod = ActivityRecreateHooks.requestRelaunchMethod
                // From API 28 up, the platform recreate() is used directly and none of the
                // reflective steps run.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate()
                    return
                }
                // On API 26 and 27 the reflective relaunch needs the looked-up relaunch method;
                // when it is missing, the plain recreate() is used instead.
                if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) &&
                    recreateViaBroadcastMethod == null
                ) {
                    activity.recreate()
                    return
                }
                // The reflective path runs only when at least one stop method was found. Below API
                // 26 it still ends in recreate(), but with the lifecycle callbacks registered
                // around that call.
                if (ActivityRecreateHooks.stopActivityMethod != null ||
                    ActivityRecreateHooks.stopActivityAltMethod != null
                ) {
                    try {
                        // The activity's token and activity thread are read by reflection. If
                        // either one is null, control falls through to the plain recreate at the
                        // end.
                        val token = ActivityRecreateHooks.tokenField.get(activity)
                        if (token != null) {
                            val activityThread = ActivityRecreateHooks.activityThreadField.get(activity)
                            if (activityThread != null) {
                                val application = activity.application
                                // RecreateCallbacks is registered on the application before
                                // recreation begins, so it is in place for the lifecycle events
                                // that follow.
                                val callbacks = RecreateCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callbacks)
                                // Posting queues the runnable with the callbacks and token as a
                                // later message on the main handler; it does not run inside this
                                // call.
                                mainHandler.post(PairRunnable(callbacks, 1, token))
                                val shouldUseRelaunchHack =
                                    Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                                try {
                                    if (shouldUseRelaunchHack) {
                                        // This is non-null here, because on API 26 and 27 a null
                                        // method already returned at the earlier check. It is
                                        // invoked on the activity thread with the token and fixed
                                        // null, zero and false arguments in place of recreate().
                                        recreateViaBroadcastMethod.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            java.lang.Boolean.FALSE,
                                            null,
                                            null,
                                            java.lang.Boolean.FALSE,
                                            java.lang.Boolean.FALSE
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in finally, so the runnable with the application and
                                    // callbacks is queued even when the invoke throws. It always
                                    // comes after the first posted runnable in the main looper's
                                    // order.
                                    mainHandler.post(PairRunnable(application, 2, callbacks))
                                }
                                // Returning here skips the fallback at the end, so the activity is
                                // recreated once on this path.
                                return
                            }
                        }
                    } catch (e: Throwable) {
                        // Fall back to a plain recreate below.
                    }
                }

                // This is reached when no stop method exists, a field is null, or any reflective
                // step threw. A throw from the invoke also lands here after its finally has posted
                // the second runnable, so recreate() then runs as well.
                activity.recreate()
                return
            }
            4 -> {
                val shortcutSmoker = payload as Ch
                // A new AdCallbackArg is built on each run and passed to the payload's a.
                shortcutSmoker.a(AdCallbackArg(5))
            }
            5 -> {
                val client = payload as BillingManager
                val billingClient = client.connection as ConnectionClient
                // A connection is started only when the client reports that it is not ready, so
                // repeated runs while connected do nothing.
                if (!billingClient.isReady()) {
                    // The listener passed in is the manager's own stored connectionListener, cast
                    // to EmojiCallback.
                    billingClient.startConnection(client.connectionListener as EmojiCallback)
                }
            }
            6 -> {
                val adsRequestBrooder = payload as cf
                val adsPreloadManger = adsRequestBrooder.e as AdsTaskHolder
                // The payload is wrapped in a DispatchTask with id 9 and handed to the dispatcher
                // stored in the payload's e field; how and when it runs is up to that dispatcher.
                val fetchAd = DispatchTask(9, adsRequestBrooder)
                (adsPreloadManger as TaskDispatcher).dispatch(fetchAd)
            }
            7 -> {
                val stopDraggingRunnable = payload as SideSheetDragTask
                // The posted flag is cleared before deciding, so it no longer reads as posted
                // whether or not schedule() below posts again.
                stopDraggingRunnable.posted = false
                val sideSheetBehavior =
                    stopDraggingRunnable.behavior as SideSheetBehavior<*>
                val viewDragHelper = sideSheetBehavior.i
                // While the drag helper still reports settling, the same target state is scheduled
                // again, giving one step per run. Once settling ends and h equals 2, r is called
                // with the target state; otherwise nothing more happens.
                if (viewDragHelper != null &&
                    viewDragHelper.continueSettling()
                ) {
                    stopDraggingRunnable.schedule(stopDraggingRunnable.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(stopDraggingRunnable.targetState)
                }
            }
            8 -> {
                val viewDotHome8 = payload as ViewDotHome
                // The flag is cleared before invalidate, so the redraw sees the view as no longer
                // animating.
                viewDotHome8.animating = false
                viewDotHome8.invalidate()
            }
            9 -> {
                val viewPagerRunnable = payload as ViewEditHome
                // The edit overlay is hidden first; then state picks what opens: 0 opens the
                // widget panel, 1 the theme settings, 2 the app grid, and any other value opens
                // nothing.
                ViewUtils.hide(viewPagerRunnable.binding.root)
                val openApp = viewPagerRunnable.state
                if (openApp != 0) {
                    if (openApp != 1) {
                        if (openApp == 2) {
                            // With no listener, the overlay is still hidden but no panel opens.
                            val listener = viewPagerRunnable.listener
                            if (listener != null) {
                                val activityHome = (listener as HomeActionListener).activity
                                // The overlay is closed before the grid panel is built and shown.
                                activityHome.overlayController.close()
                                val appGridPanel =
                                    AppGridPanel(activityHome)
                                val pages: MutableList<ItemShowPage> =
                                    ArrayList()
                                // Skip the first and the last page.
                                val max = activityHome.pageAdapter().pageList.size
                                // For example, with 5 pages i runs 1, 2 and 3, so pages 0 and 4
                                // are left out; with 2 or fewer pages the range is empty and the
                                // grid gets an empty list. Both startupManager.pages and the page
                                // registry are indexed by the same i, so each must hold at least
                                // max - 1 entries.
                                for (i in 1 until max - 1) {
                                    val itemPage = activityHome.launcherApp().startupManager.pages[i]
                                    val page = activityHome.pageRegistry().pageAt(i)
                                    pages.add(ItemShowPage(itemPage, page))
                                }
                                val scope = activityHome.lifecycleScope
                                // The item loader is set before the panel is shown and its
                                // task launched.
                                appGridPanel.itemLoader =
                                    HomeCallbacks(activityHome)
                                // SuspendTask receives the panel and the collected pages. It runs
                                // on the activity's lifecycle scope, so it is cancelled with that
                                // lifecycle, and the panel is shown right after launch without
                                // waiting for it.
                                CoroutineLauncher.launch(
                                    scope,
                                    null,
                                    SuspendTask(appGridPanel, pages, null, 6) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?,
                                    3
                                )

                                val viewBinding = activityHome.binding
                                // This branch passes true to show(), while the theme and widget
                                // branches pass false.
                                viewBinding.viewShowFragment.show(
                                    appGridPanel,
                                    true
                                )
                            }
                        }
                    } else {
                        val listener = viewPagerRunnable.listener
                        if (listener != null) {
                            val activityHome = (listener as HomeActionListener).activity
                            // As in the app grid branch, the overlay is closed before the panel is
                            // shown.
                            activityHome.overlayController.close()
                            val viewBinding = activityHome.binding
                            // The theme view is taken from itemDeleter's value rather than built
                            // here.
                            val themeSettingView =
                                activityHome.itemDeleter.value as ThemeSettingView
                            viewBinding.viewShowFragment.show(themeSettingView, false)
                        }
                    }
                } else {
                    val listener = viewPagerRunnable.listener
                    if (listener != null) {
                        val activityHome = (listener as HomeActionListener).activity
                        val viewBinding = activityHome.binding
                        val fragment = viewBinding.viewShowFragment
                        val widgetPanelView =
                            activityHome.widgetPanelLazy.value as WidgetPanelView
                        // The widget panel is shown before the action is launched. Unlike the
                        // other two branches, this one does not close the overlay.
                        fragment.show(widgetPanelView, false)
                        val scope = activityHome.lifecycleScope
                        // LauncherSuspendAction gets the activity itself here, while other callers
                        // pass a list or a view with a different mode.
                        CoroutineLauncher.launch(
                            scope,
                            null,
                            LauncherSuspendAction(activityHome, null, 0),
                            3
                        )
                    }
                }
            }
            10 -> {
                val viewTextChanged = payload as ViewSearchAll
                val text = viewTextChanged.binding.edtSearch.text
                val listener = viewTextChanged.listener
                val text2: String
                if (text != null) {
                    if (listener == null) {
                        return
                    }
                    text2 = text.toString().lowercase(Locale.ROOT)
                } else if (listener == null) {
                    // Whether the text is null or not, nothing is searched when no listener is
                    // set.
                    return
                } else {
                    // A null text is searched as the empty string, not skipped.
                    text2 = ""
                }
                listener.search(text2)
            }
            // Passes true regardless of the popup state, unlike case 12, which reads it.
            11 -> (payload as PopupController).updateEndIcon(true)
            12 -> {
                val controller = payload as SpinnerController
                // The popup state is read once and used both for the icon and for the stored flag,
                // so the two agree.
                val popup = controller.autoCompleteTextView.isPopupShowing()
                controller.updateEndIcon(popup)
                controller.popupShowing = popup
            }
            // Only requests a new layout pass; nothing is measured in this call.
            13 -> (payload as TextInputLayout).e.requestLayout()
            14 -> {
                val dispatcher = payload as k_2
                val runnable = dispatcher.b
                // The stored runnable runs at most once, because b is cleared after it runs. If it
                // throws, b stays set and a later run calls it again.
                if (runnable != null) {
                    runnable.run()
                    dispatcher.b = null
                }
            }
            15 -> n_2.a(payload as n_2)
            16 -> {
                val loader = payload as FontRequestLoader_2
                // The check happens under lock d, but the lock is released before the fetch. h can
                // therefore change in between, and each delivery below reads h again under the
                // same lock and skips the call when it is null.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }

                try {
                    // The fetch is called outside the lock, so it does not hold d while it works.
                    val fonts = loader.d()
                    val resultCode = fonts.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                            // Only takes the lock; nothing to do here.
                        }
                    }
                    // Any code other than 0 is thrown and handled by the catch below; for example,
                    // a code of 1 is reported as "fetchFonts result is not OK. (1)".
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val result = try {
                        // Two trace sections are opened here, and each finally ends one of them.
                        // The sections stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceCompat.createFromFontInfo(loader.a, null, arrayOf(fonts), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The font file is mapped from the fetched uri. A null buffer and a null
                        // typeface end in the same exception.
                        val buffer = AppUtils.mapFile(loader.a, fonts.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The mapped buffer goes to f2_2.q, and the typeface together with
                            // that result builds the Qd result.
                            val metaTable = f2_2.q(buffer)
                            Qd(typeface, metaTable)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Success is delivered through C under lock d; loader.a() runs afterwards,
                    // outside the lock.
                    synchronized(loader.d) {
                        val listener = loader.h
                        listener?.C(result)
                    }
                    loader.a()
                } catch (throwable: Throwable) {
                    // Every throwable, including the non-zero result code above, is delivered
                    // through B under the same lock, and a() is still called, so both paths end
                    // the same way.
                    synchronized(loader.d) {
                        val listener = loader.h
                        listener?.B(throwable)
                    }
                    loader.a()
                }
            }
            17 -> {
                val monitor = payload as ProcessLifecycleOwner
                val lifecycle = monitor.f
                val paused = monitor.b
                // When b is 0, c is set and ON_PAUSE is sent.
                if (paused == 0) {
                    monitor.c = true
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                val stopped = monitor.a
                // ON_STOP is sent only when a is 0 and c is set, so a stop never goes out on this
                // path before a pause has been recorded; d is then set.
                if (stopped == 0 && monitor.c) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    monitor.d = true
                }
            }
            18 -> {
                val viewPagerRunnable = payload as WidgetPanelView
                // The panel is hidden first. With no closeCallback, nothing else happens and
                // selectedItem stays set.
                ViewUtils.hide(viewPagerRunnable)
                val listener = viewPagerRunnable.closeCallback
                if (listener != null) {
                    val item = viewPagerRunnable.selectedItem
                    // The pick is placed once; a later close with no new pick places nothing.
                    viewPagerRunnable.selectedItem = null
                    val itemAppWidgetInfo = viewPagerRunnable.selectedWidget
                    // closeCallback's first holds the home activity and its second holds the panel
                    // whose adapter is pruned below.
                    val mainHome = listener.first as ActivityHome
                    if (item != null) {
                        val parent = item.itemMyWidget
                        if (parent != null) {
                            if (itemAppWidgetInfo != null) {
                                // Only a parent of type 100 is bound as a system app widget. Any
                                // other type with a selected widget places nothing, and
                                // selectedItem has already been cleared.
                                if (parent.type == 100) {
                                    // A new widget id is allocated from the host on every bind
                                    // attempt.
                                    val appWidgetId =
                                        mainHome.appWidgetHost.allocateAppWidgetId()
                                    val appWidgetManager = mainHome.appWidgetManager!!
                                    val appWidgetInfo = itemAppWidgetInfo.providerInfo
                                    val callback =
                                        WidgetConfigureCallback(
                                            item,
                                            appWidgetId,
                                            itemAppWidgetInfo,
                                            mainHome
                                        )
                                    // Any pending callback is cleared before binding; it is set
                                    // again only when the system has to ask the user.
                                    mainHome.pendingWidgetCallback = null
                                    val success = appWidgetManager.bindAppWidgetIdIfAllowed(
                                        appWidgetId, appWidgetInfo.provider
                                    )
                                    if (success) {
                                        // When binding is allowed without asking, the callback
                                        // runs at once with true.
                                        callback.invoke(true)
                                    } else {
                                        // Otherwise the callback and request code 52 are stored on
                                        // the activity, and the standard bind request carries the
                                        // id, the provider and the provider's profile.
                                        mainHome.pendingWidgetCallback = callback
                                        mainHome.pendingRequestCode = 52
                                        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                                        intent.putExtra(
                                            AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId
                                        )
                                        intent.putExtra(
                                            AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                                            appWidgetInfo.provider
                                        )
                                        intent.putExtra(
                                            AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE,
                                            appWidgetInfo.getProfile()
                                        )
                                        // If widgetBindLauncher is null, nothing is launched and
                                        // the callback stays stored as pending.
                                        mainHome.widgetBindLauncher?.launch(intent)
                                    }
                                }
                            } else {
                                // With no selected widget, the item is added to the page currently
                                // shown, and the pages are saved.
                                mainHome.launcherApp().startupManager.moveItemToPage(
                                    mainHome.binding.viewPager.currentItem, item
                                )
                                // Saving right after the move keeps the stored pages in line with
                                // what the pager shows.
                                mainHome.launcherApp().startupManager.saveState(mainHome.applicationContext)
                            }
                        }
                    }

                    val panel = listener.second as WidgetPanelView
                    val uiContext = mainHome.lifecycleScope
                    val adapter = panel.widgetAdapter
                    if (adapter != null) {
                        // Every entry whose addedWidget is set is removed from sortedItems between
                        // beginBatchedUpdates and endBatchedUpdates, and from items in one
                        // removeAll. For example, if items holds A, B and C and only B has
                        // addedWidget, newList is [B], B leaves both collections, and A and C
                        // stay.
                        adapter.sortedItems.beginBatchedUpdates()
                        val newList: MutableList<WidgetGroup> = ArrayList()
                        for (entry in adapter.items) {
                            val appWidgetProviderInfo = entry
                            if (appWidgetProviderInfo.addedWidget != null) {
                                // indexOf guards the remove, so an entry missing from sortedItems
                                // is still collected into newList.
                                val position =
                                    adapter.sortedItems.indexOf(appWidgetProviderInfo)
                                if (position != -1) {
                                    adapter.sortedItems.remove(appWidgetProviderInfo)
                                }
                                newList.add(appWidgetProviderInfo)
                            }
                        }
                        adapter.items.removeAll(newList)
                        adapter.sortedItems.endBatchedUpdates()
                        // The removed entries are handed to LauncherSuspendAction on the
                        // activity's scope. This happens even when newList is empty.
                        CoroutineLauncher.launch(
                            uiContext,
                            null,
                            LauncherSuspendAction(newList, null, 3),
                            3
                        )
                    }
                }
            }
            // Only hides the theme view; nothing else is released.
            19 -> ViewUtils.hide(payload as ThemeSettingView)
            20 -> {
                val viewPagerRunnable = payload as AppGridPanel
                ViewUtils.hide(viewPagerRunnable)
                val pageAdapterWeak = viewPagerRunnable.items
                // Each page preview bitmap is recycled after the panel is hidden. The isRecycled
                // check keeps an already recycled bitmap from being recycled twice.
                for (entry in pageAdapterWeak) {
                    val subPage = entry as ItemEditPages
                    val p = subPage.bitmap
                    if (p != null && !p.isRecycled) {
                        subPage.bitmap?.recycle()
                    }
                }
                // Pages are reordered only when pendingHide is set and an itemLoader exists.
                if (viewPagerRunnable.pendingHide) {
                    val listener = viewPagerRunnable.itemLoader
                    if (listener != null) {
                        val activityHome = listener.activity
                        val adapter = activityHome.pageAdapter()
                        val mData = adapter.pageList
                        val oldPages = ArrayList(mData)
                        if (oldPages.size > 1) {
                            // Sorting is skipped for zero or one page, since the order cannot
                            // change.
                            oldPages.sortWith(MultiComparator(5))
                        }
                        val pageDiffCallback = MultiCallback(
                            mData, oldPages, 3
                        )
                        // The diff is calculated while pageList still holds the old order. If it
                        // were calculated after the clear below, both lists would already match
                        // and no change would be reported.
                        val diffResult =
                            DiffUtil.calculateDiff(pageDiffCallback)
                        mData.clear()
                        mData.addAll(oldPages)
                        // The adapter receives only the changes that DiffUtil found, not a full
                        // reload.
                        diffResult.dispatchUpdatesTo(adapter)
                        val repository = activityHome.launcherApp().startupManager
                        // The new order is saved only after the adapter has been updated.
                        repository.saveState(activityHome.applicationContext)
                    }
                }
            }
            21 -> {
                val viewPagerRunnable = payload as WidgetSettingView
                val listener = viewPagerRunnable.home
                val wait = viewPagerRunnable.widgets
                if (listener != null) {
                    // Edited settings are copied into the item's timeShows by index, but only when
                    // there are exactly 1 or 4 of them; 4 entries copy 0 to 0 through 3 to 3. A
                    // count of 2 or 3 copies nothing but still saves below. itemMyWidget and
                    // timeShows must be non-null and hold enough entries, or this throws.
                    if (wait.size == 1) {
                        val parent =
                            listener.itemMyWidget!!
                        val children = parent.timeShows
                        val settings = children!![0]
                        val settings1 =
                            wait[0]
                        settings.copyFrom(settings1)
                    } else if (wait.size == 4) {
                        var parent =
                            listener.itemMyWidget!!
                        var children = parent.timeShows
                        var settings = children!![0]
                        var settings1 =
                            wait[0]
                        settings.copyFrom(settings1)
                        parent =
                            listener.itemMyWidget!!
                        children = parent.timeShows
                        settings = children!![1]
                        settings1 = wait[1]
                        settings.copyFrom(settings1)
                        parent =
                            listener.itemMyWidget!!
                        children = parent.timeShows
                        settings = children!![2]
                        settings1 = wait[2]
                        settings.copyFrom(settings1)
                        parent =
                            listener.itemMyWidget!!
                        children = parent.timeShows
                        settings = children!![3]
                        settings1 = wait[3]
                        settings.copyFrom(settings1)
                    }

                    val action = viewPagerRunnable.pageResult
                    // Saving and the widget refresh happen only when pageResult is set. The copy
                    // above has already changed the in-memory item either way.
                    if (action != null) {
                        val home = (action as HomeActionListener).activity
                        val repository = home.launcherApp().startupManager
                        repository.saveState(home.applicationContext)
                        val widgetLayoutListener =
                            home.widgetUpdater
                        widgetLayoutListener.refresh(listener)
                    }
                }
            }
            22 -> {
                val viewPagerRunnable = payload as ShortcutItemView
                ViewUtils.hide(viewPagerRunnable)
                (viewPagerRunnable.views.first as ImageView).setImageBitmap(null)
                val bitmap = viewPagerRunnable.icon
                bitmap?.recycle()
                val scope = viewPagerRunnable.scope
                // The follow-up action with mode 4 is launched only when the view has a scope.
                if (scope != null) {
                    CoroutineLauncher.launch(
                        scope, null, LauncherSuspendAction(viewPagerRunnable, null, 4), 3
                    )
                }
            }
            23 -> ViewUtils.hide(payload as AnimatedPanel)
            24 -> {
                // The payload's dispatcher handler is cast back to SpringAnimationRegistry, and
                // that registry drives the rest of this frame.
                val springAnimation = (payload as SpringAnimationRegistry).dispatcher
                    .handler as SpringAnimationRegistry
                val currentFrameTimeMillis = SystemClock.uptimeMillis()
                val animationHandlers = springAnimation.animationCallbacks
                // The first time reading stamps lastFrameTime and feeds dt; the second is compared
                // with the delayed start times.
                val currentFrameTimeMillis2 = SystemClock.uptimeMillis()
                var i = 0
                // An index loop is used because finished items are set to null in place during the
                // loop rather than removed. Null slots are skipped here and removed after the
                // loop.
                while (i < animationHandlers.size) {
                    val animationHandler8 = animationHandlers[i] as SpringAnimationItem?
                    i++
                    if (animationHandler8 == null) {
                        continue
                    }
                    val delayedStart =
                        springAnimation.delayedStartTimes.get(animationHandler8)
                    if (delayedStart != null) {
                        // An item with a delayed start is skipped until its start time is strictly
                        // earlier than now. Start 1000 with now 1000 is still skipped; now 1001
                        // runs it and drops the entry, so later frames stop checking.
                        if (delayedStart >= currentFrameTimeMillis2) {
                            continue
                        }
                        springAnimation.delayedStartTimes.remove(animationHandler8)
                    }
                    val previousFrameTime = animationHandler8.lastFrameTime
                    // A lastFrameTime of 0 marks the first frame: it records the time and writes
                    // the current value to the property, with no physics step.
                    if (previousFrameTime == 0L) {
                        animationHandler8.lastFrameTime =
                            currentFrameTimeMillis
                        val startValue =
                            animationHandler8.value
                        animationHandler8.setPropertyValue(startValue)
                    } else {
                        animationHandler8.lastFrameTime =
                            currentFrameTimeMillis
                        // dt is the real gap between frames divided by the duration scale; 16 ms
                        // at scale 0.5 gives 32 ms. A scale of 0 gives Int.MAX_VALUE, so the
                        // spring advances as if a very long time had passed.
                        val durationScale = SpringAnimationItem.animationHandler().durationScale
                        val dt: Long =           // time since last frame (ms)
                            if (durationScale == 0.0f)
                                Int.MAX_VALUE.toLong()
                            else
                                ((currentFrameTimeMillis - previousFrameTime) /
                                        durationScale).toLong()

                        val shouldSnap: Boolean     // true = snap to final and mark done

                        // An end request jumps straight to the final position, applying a pending
                        // position first if one is set, and finishes the animation this frame.
                        if (animationHandler8.endRequested) {
                            val pendingPosition = animationHandler8.pendingPosition
                            // Float.MAX_VALUE marks that no pending position is set; it is
                            // restored once the pending value has been applied.
                            if (pendingPosition != Float.MAX_VALUE) {
                                animationHandler8.spring.finalPosition =
                                    pendingPosition.toDouble()
                                animationHandler8.pendingPosition =
                                    Float.MAX_VALUE
                            }
                            animationHandler8.value = animationHandler8.spring.finalPosition.toFloat()
                            animationHandler8.velocity = 0.0f
                            animationHandler8.endRequested = false
                            shouldSnap = true
                        } else {
                            // With a pending target, the step is split in two: half of dt moves
                            // toward the old final position, then the target switches and the
                            // second half moves toward the new one. For example, dt 33 gives two
                            // steps of 16 because of integer division.
                            if (animationHandler8.pendingPosition != Float.MAX_VALUE) {
                                val spring = animationHandler8.spring
                                val halfDt = dt / 2L
                                val pair = spring.updateValues(
                                    animationHandler8.value.toDouble(),
                                    animationHandler8.velocity.toDouble(),
                                    halfDt
                                )
                                val spring2 = animationHandler8.spring
                                spring2.finalPosition =
                                    animationHandler8.pendingPosition.toDouble()
                                animationHandler8.pendingPosition =
                                    Float.MAX_VALUE
                                val pair2 = spring2.updateValues(
                                    pair.value.toDouble(),
                                    pair.velocity.toDouble(),
                                    halfDt
                                )
                                animationHandler8.value = pair2.value
                                animationHandler8.velocity = pair2.velocity
                            } else {
                                val pair3 = animationHandler8.spring.updateValues(
                                    animationHandler8.value.toDouble(),
                                    animationHandler8.velocity.toDouble(),
                                    dt
                                )
                                animationHandler8.value = pair3.value
                                animationHandler8.velocity = pair3.velocity
                            }
                            // The value is clamped to the float range from -Float.MAX_VALUE to
                            // Float.MAX_VALUE.
                            animationHandler8.value = Math.max(
                                animationHandler8.value, -3.4028235E38f
                            )
                            animationHandler8.value = Math.min(
                                animationHandler8.value, Float.MAX_VALUE
                            )
                            val offset =
                                animationHandler8.value
                            val velocity = animationHandler8.velocity
                            val spring = animationHandler8.spring
                            // The spring counts as done only when both speed and distance to the
                            // final position are under the spring's thresholds. A fast pass
                            // through the target therefore keeps running.
                            if (Math.abs(velocity) < spring.velocityThreshold &&
                                Math.abs(offset - spring.finalPosition.toFloat()) < spring.valueThreshold
                            ) {
                                // snap position and zero out velocity
                                animationHandler8.value =
                                    animationHandler8.spring.finalPosition.toFloat()
                                animationHandler8.velocity = 0.0f
                                shouldSnap = true
                            } else {
                                shouldSnap = false
                            }
                        }
                        animationHandler8.value = Math.min(
                            animationHandler8.value, Float.MAX_VALUE
                        )
                        animationHandler8.value =
                            Math.max(animationHandler8.value, -3.4028235E38f)
                        // The property is written on every frame, including the final snapped one.
                        animationHandler8.setPropertyValue(animationHandler8.value)
                        if (shouldSnap) {
                            val endListeners = animationHandler8.endListeners
                            // On finishing, running is cleared and the item leaves the delayed
                            // start times.
                            animationHandler8.running =
                                false
                            val animationHandler =
                                SpringAnimationItem.animationHandler()
                            animationHandler.delayedStartTimes.remove(animationHandler8)
                            val callbacks = animationHandler.animationCallbacks
                            val j = callbacks.indexOf(animationHandler8)
                            // The slot is set to null and listDirty is set rather than removing
                            // the slot, so the outer loop's index stays valid.
                            if (j >= 0) {
                                callbacks[j] = null
                                animationHandler.listDirty = true
                            }
                            // Resetting to 0 makes a restart begin with a first-frame step.
                            animationHandler8.lastFrameTime = 0L
                            var j2 = 0
                            while (j2 < endListeners.size) {
                                if (endListeners[j2] != null) {
                                    throw ClassCastException()
                                }
                                j2++
                            }
                            // Null listener slots are removed from the end backwards, so each
                            // removal does not shift slots still to be visited.
                            var k: Int = endListeners.size - 1
                            while (k >= 0) {
                                if (endListeners[k] == null) {
                                    endListeners.removeAt(k)
                                }
                                k--
                            }
                        }
                    }
                }
                // Null slots are removed once per frame after the loop, walking backwards so
                // removeAt does not shift indexes still to be checked.
                if (springAnimation.listDirty) {
                    var m = animationHandlers.size - 1
                    while (m >= 0) {
                        if (animationHandlers[m] == null) {
                            animationHandlers.removeAt(m)
                        }
                        m--
                    }
                    // When no animations remain on API 33 and up, the duration scale listener is
                    // unregistered and its holder is cleared.
                    if (animationHandlers.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val fieldContainer =
                            springAnimation.durationScaleHolder
                        val listener =
                            fieldContainer.first
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            listener as DurationScaleListener
                        )
                        fieldContainer.first = null
                    }
                    springAnimation.listDirty = false
                }
                // The next frame is requested only while some animation remains, so the chain of
                // frame callbacks stops once all springs have finished.
                if (animationHandlers.size > 0) {
                    val monitoringChoreographer =
                        springAnimation.frameProvider
                    val k2 =
                        springAnimation.frameRunnable
                    (monitoringChoreographer.choreographer as Choreographer)
                        .postFrameCallback(FrameCallback(k2))
                }
            }
            25 -> {
                val viewPagerRunnable = payload as ActivityChangeIcon
                // The loading dialog is dismissed before the previews redraw and before notifyDone
                // is called.
                viewPagerRunnable.dialogLoading.dismiss()
                val it = viewPagerRunnable.previewViews.iterator()
                while (it.hasNext()) {
                    // Every preview view is invalidated, so each one redraws with the changed
                    // icons.
                    it.next().invalidate()
                }
                AppUtils.notifyDone(
                    viewPagerRunnable, 1
                )
            }
            26 -> {
                val viewPagerRunnable = payload as PageCategory
                val listener = viewPagerRunnable.binding.allAppRecyclerView
                // The app list and its alphabet index are hidden together.
                ViewUtils.hide(listener)
                val viewAlphabet = viewPagerRunnable.binding.viewAlphabet
                ViewUtils.hide(viewAlphabet)
            }
            27 -> {
                val viewPagerRunnable = payload as PageWidget
                val textView = viewPagerRunnable.binding.tvEdit
                // Only the edit label of the widget page is hidden.
                ViewUtils.hide(textView)
            }
            else -> {
                // Every id outside 0 to 27 ends here, so the payload must be a LocationLoader or
                // the cast throws.
                val listener = payload as LocationLoader
                // The request is marked done first, so a late result is ignored. The callback may be
                // null.
                listener.isLoaded = true
                val locationListener = listener.callback
                locationListener?.onLocationReady()
            }
        }
    }
}

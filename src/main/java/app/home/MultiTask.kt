/*
 * Bundles many unrelated deferred jobs into one Runnable whose type code, 0 to 21 plus a fallback,
 * decides how run casts the three untyped values and what it does with them. Launcher jobs launch
 * an item, install loaded pages into LauncherModel, purge an uninstalled package from the model
 * and blocklist, report replaced items, read contacts, and resize a widget to its view. Other jobs
 * schedule a transport event, hand emoji font loading to an executor, finish a fragment view
 * transition, or forward to ad SDK helpers. Case 4 posts a type 5 task to the model's handler for
 * each affected item, so the change callback runs later on that handler's thread.
 */
package app.home

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.SizeF
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import app.ads.OmidDispatcher
import app.ads.OmidGuard
import app.ads.init.AdsInitOptions
import app.core.SharedFactory
import app.event.EventMetadata
import app.event.TransportContext
import app.item.model.ItemContact
import app.launcher.LauncherModel
import app.launcher.PackageNameMatcher
import app.launcher.tasks.TaskRunnable
import app.drag.HomeLayout
import app.touch.HourComparator
import app.transport.EventRunnable
import app.transport.EventScheduler
import app.ui.DispatchTask
import com.google.android.gms.internal.ads.Ch
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.play_billing.m0_2
import com.ironsource.B9
import com.ironsource.E9
import com.ironsource.Mb
import com.ironsource.Na
import com.ironsource.Q1
import com.ironsource.Ud
import com.ironsource.X2_2
import com.ironsource.cb
import com.ironsource.d3_2
import com.ironsource.e2_2
import com.ironsource.f8
import com.ironsource.i5_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.pa
import com.ironsource.y2_2
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import com.fensanor.launcher.launcherOS.view.BaseView
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor

/**
 * Positions matter: each case casts first, second and third to fixed types, so a mismatched
 * construction fails with ClassCastException only when run executes.
 */
class MultiTask(val first: Any?, val second: Any?, val third: Any?, val type: Int) : Runnable{
    /**
     * Makes a type 5 task stored as model, holder, item, the order that case 5 casts.
     */
    constructor(launcherModel: LauncherModel, item: ItemHome, newItem: Ref.ObjectRef<ItemHome?>): this(launcherModel, newItem, item, 5)

    /**
     * Makes a type 2 task; factory is not kept, because the backend factory is looked up by name
     * when the task runs.
     */
    constructor(scheduler: EventScheduler, transportContext: TransportContext, factory: SharedFactory, event: EventMetadata): this(scheduler, transportContext, event, 2)

    override fun run() {
        when(type) {
            0 -> {
                val mainActivity = first as ActivityHome
                var itemHome = third as ItemHome
                val contactView = second as View

                val launcherModel = mainActivity.launcherApp().startupManager
                launcherModel.launchApp(mainActivity, contactView, itemHome)
            }
            1 -> {
                val options = first as AdsInitOptions
                val callback = second as Ch
                val context = third as Context
                m0_2.o()
                // With the guard enabled, the work goes to the dispatcher with DispatchTask 3
                // around the callback. Otherwise the default user agent is fetched only when the
                // options ask for it, and TaskRunnable 4 is posted.
                if (OmidGuard.flag.isEnabled()) {
                    OmidDispatcher.instance.dispatch(options, DispatchTask(3, callback))
                } else {
                    if (options.loadUserAgent) {
                        WebSettings.getDefaultUserAgent(context.applicationContext)
                    }

                    // Posting through a main-looper handler makes the callback run on the UI
                    // thread even when this task runs on another thread.
                    val mainHandler = Handler(Looper.getMainLooper())

                    mainHandler.post(TaskRunnable(4, callback))
                }
            }
            2 -> {
                val extractor = first as EventScheduler
                val backendName = second as TransportContext
                val name = backendName.backendName
                val event = third as EventMetadata
                val LOGGER = EventScheduler.LOGGER
                try {
                    // The transport context's backend name selects the factory; an unregistered
                    // name is only logged as a warning, and nothing is scheduled.
                    val factory = extractor.backendRegistry.get(name)
                    if (factory == null) {
                        val error = "Transport backend '$name' is not registered"
                        LOGGER.warning(error)
                        IllegalArgumentException(error)
                    } else {
                        val backend = factory.create(event)
                        // The new backend and the context go to the scheduler's executor inside
                        // EventRunnable code 0.
                        extractor.scheduler.schedule(EventRunnable(extractor, backendName, backend, 0))
                    }
                }catch (e: Exception){
                    // Any exception from lookup, creation or scheduling is logged here instead of
                    // escaping the runnable.
                    LOGGER.warning("Error scheduling event " + e.message)
                }
            }
            3 -> {
                val launcherModel = first as LauncherModel
                val listItem = second as ArrayList<ItemPage>
                val itemPage = third as ItemPage

                // Pages are replaced wholesale, while the dock page gets the loaded page's items
                // appended to what it already holds.
                launcherModel.pages.clear()
                launcherModel.pages.addAll(listItem)
                launcherModel.dockPage.arrItem.addAll(itemPage.arrItem)
                // Pending updates are applied before loading is cleared and the listener sees the
                // pages; a null appListener means nobody is told.
                if (launcherModel.pendingUpdates.isNotEmpty()) {
                    launcherModel.refreshItemStates()
                }
                launcherModel.loading = false
                launcherModel.appListener?.invoke(launcherModel.pages)

            }
            4 -> {
                val launcherModel = first as LauncherModel
                val packageName = second as String
                val _context = third as Context
                val systemSettings = launcherModel.systemBlocklist
                val appItems = launcherModel.appItems
                val homeItems = launcherModel.homeItems

                val bl2 = systemSettings.blocked
                val isInBlockList = bl2.contains(packageName)
                // The blocklist is changed and saved only when the package was listed, so an
                // unblocked package causes no write.
                if (isInBlockList) {
                    val blocked = systemSettings.blocked
                    blocked.remove(packageName)
                    systemSettings.save(_context)
                }

                // The matcher is built with mode 0 for appItems here and mode 1 for homeItems
                // below.
                appItems.removeAll(PackageNameMatcher(packageName, 0)::invoke)

                // Matching home items are collected before their removal so they can still be
                // pulled out of folders afterwards.
                val foundApp = arrayListOf<ItemHome>()
                for (item in homeItems) {
                    val itemApp = item.getItemApp()
                    if (itemApp?.getPkg() == packageName) {
                        foundApp.add(item)
                    }
                }

                homeItems.removeAll(PackageNameMatcher(packageName, 1)::invoke)

                if (foundApp.isNotEmpty()){
                    for (item in foundApp){
                        val newItem = Ref.ObjectRef<ItemHome?>()
                        for (pageItem in launcherModel.pages) {
                            // The page whose pageId is Int.MAX_VALUE only drops the item from its
                            // folders. Other pages take it out of a folder, and any non-null
                            // result becomes the replacement; if several pages return one, the
                            // last page wins.
                            if (pageItem.pageId == Int.MAX_VALUE) {
                                pageItem.removeFromFolders(item)
                            } else {
                                val isCollectApp = HomeLayout.setting.isCollectApp
                                val movedItem = pageItem.takeFromFolder(item, isCollectApp, true)
                                if (movedItem != null) {
                                    newItem.element = movedItem
                                }
                            }
                        }
                        // Each item gets its own holder and its own posted type 5 task, so the
                        // callback receives the old item with its replacement or with null.
                        launcherModel.handler.post(MultiTask(launcherModel, item, newItem))
                    }
                    // Saved once after all items are handled, and only when some home item matched
                    // the package.
                    launcherModel.saveState(_context)
                }
            }
            5 -> {
                val launcherModel = first as LauncherModel
                val info = third as ItemHome
                val newItem = second as Ref.ObjectRef<ItemHome?>
                // homeCallback may be null, and element stays null when no folder produced a
                // replacement.
                launcherModel.homeCallback?.onItemChanged(info, newItem.element)
            }
            6 -> {
                val loader = first as androidx.emoji2.text.m_2
                val metadataRepoLoaderCallback = second as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A null provider throws into the catch below, which reports the failure and
                    // shuts the executor down.
                    val provider = androidx.emoji2.text.n_2.e(loader.b)
                    if (provider == null) throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                    val loaderThread = provider.b as androidx.emoji2.text.r_2
                    // The executor is assigned while holding the loader's lock object d.
                    synchronized(loaderThread.d) {
                        loaderThread.f = executor
                    }
                    (provider.b as androidx.emoji2.text.j_2).b(androidx.emoji2.text.l_2(metadataRepoLoaderCallback, executor))
                } catch (t: Throwable) {
                    // Any failure, including a ClassCastException from the casts above, reaches
                    // onFailed, and afterwards the executor accepts no new work.
                    metadataRepoLoaderCallback.onFailed(t)
                    executor.shutdown()
                }
            }
            7 -> {
                val fragmentTransition = first as androidx.fragment.app.l_2
                val viewg = second as View
                val info = third as androidx.fragment.app.g_2

                // The parent ends the view's transition before info.a is called.
                fragmentTransition.a.endViewTransition(viewg)
                info.a()
            }
            8 -> {
                var view = first as Ref.ObjectRef<View?>
                val viewShowFragment = second as ViewShowFragment
                val directionController = third as (() -> Any?)?
                if (view.element != null)
                    // The view is removed only when the holder still has one, and the optional
                    // callback runs after that.
                    viewShowFragment.removeView(view.element)
                if (directionController != null)
                    directionController.invoke()
            }
            9 -> {
                // Cases 9 to 20 only cast their three values and pass them in this order to the
                // named static helpers; what happens next is up to those helpers.
                val initRequest = first as InitRequest
                val context = second as Context
                val listener = third as InitListener
                E9.d(initRequest, context, listener)
            }
            10 -> {
                val nativeAd = first as Mb
                val adData = second as AdapterNativeAdData
                val viewBinder = third as AdapterNativeAdViewBinder
                Mb.Q(nativeAd, adData, viewBinder)
            }
            11 -> {
                val activity = first as Activity
                val levelPlayRewardedAdAdapter = second as Na
                val adUnitId = third as String
                Na.f(activity, levelPlayRewardedAdAdapter, adUnitId)
            }
            12 -> {
                val adapter = first as Na
                val error = second as LevelPlayAdError
                val adInfo = third as LevelPlayAdInfo
                Na.h(adapter, error, adInfo)
            }
            13 -> {
                val owner = first as Q1
                val message = second as String
                val state = third as Q1.d_2
                Q1.c.b(owner, message, state)
            }
            14 -> {
                val container = first as X2_2
                val firstView = second as View
                val secondView = third as View
                X2_2.a.b(container, firstView, secondView)
            }
            15 -> {
                val context = first as Context
                val initRequest = second as LevelPlayInitRequest
                val listener = third as LevelPlayInitListener
                // Case 15 passes the context first, while case 16 passes the listener first; each
                // order matches its helper.
                cb.d(context, initRequest, listener)
            }
            16 -> {
                val listener = first as LevelPlayInitListener
                val config = second as i5_2
                val result = third as Ud
                cb.a.b(listener, config, result)
            }
            17 -> {
                val target = first as d3_2
                val source = second as B9
                val data = third as f8
                d3_2.c(target, source, data)
            }
            18 -> {
                val owner = first as e2_2
                val impressionDataListener = second as ImpressionDataListener
                val impressionData = third as ImpressionData
                e2_2.b(owner, impressionDataListener, impressionData)
            }
            19 -> {
                val levelPlayInfo = first as LevelPlayAdInfo
                val levelPlayError = second as LevelPlayAdError
                val adapter = third as pa
                pa.m(levelPlayInfo, levelPlayError, adapter)
            }
            20 -> {
                val container = first as y2_2
                val adView = second as View
                val layoutParams = third as FrameLayout.LayoutParams
                y2_2.K(container, adView, layoutParams)
            }
            21 -> {
                val context = first as Context
                val itemList = second as ArrayList<ItemContact>
                val handler = third as Handler

                // Queries every contact with no projection, filter or sort order. Without contact
                // permission the query throws SecurityException, which is swallowed and leaves
                // itemList as it was.
                val cr = context.contentResolver
                try {
                    val cur = cr.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        null,
                        null,
                        null,
                        null
                    )

                    // A null cursor counts as zero rows, so nothing is read.
                    if ((cur?.getCount() ?: 0) > 0) {
                        while (cur != null && cur.moveToNext()) {
                            val name =
                                cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                            val id =
                                cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                            val photo =
                                cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))

                            // Rows without a display name are skipped; the id and photo URI are
                            // stored as returned and may be null.
                            if (name != null && !name.isEmpty()) {
                                itemList.add(
                                    ItemContact(
                                        id,
                                        name,
                                        photo
                                    )
                                )
                            }
                        }
                    }
                    if (cur != null) {
                        cur.close()
                    }
                } catch (ignored: java.lang.SecurityException) {

                }

                // Sorting with HourComparator 2 and sending message 1 happen only when the list
                // holds entries, so an empty result sends nothing to the handler.
                if (itemList.isNotEmpty()) {
                    Collections.sort(itemList, HourComparator(2))
                    handler.sendEmptyMessage(1)
                }

            }
            else -> {
                val baseView = first as BaseView
                val wFloat = second as Float
                val hFloat = third as Float
                // Sizes arrive in pixels and are divided by density to get dp, then truncated: for
                // example, 540 px at density 2.75 gives 196.36, stored as 196.
                val density = baseView.context.resources.displayMetrics.density
                val cellXMin = (wFloat / density).toInt()
                val cellYMin = (hFloat / density).toInt()

                // From API 31 the size goes as a one-element SizeF list. Older versions set the
                // minimum and maximum of each dimension to the same value, so the allowed range
                // collapses to one size.
                if (Build.VERSION.SDK_INT >= 31) {
                    val list = listOf(
                        SizeF(cellXMin.toFloat(), cellYMin.toFloat())
                    )
                    // A null widget skips the update on either path.
                    baseView.widget?.updateAppWidgetSize(Bundle(), list)
                } else {
                    val newOps = Bundle()
                    // These options take the dp values computed above.
                    newOps.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, cellXMin)
                    newOps.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, cellXMin)
                    newOps.putInt(
                        AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
                        cellYMin
                    )
                    newOps.putInt(
                        AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                        cellYMin
                    )
                    baseView.widget?.updateAppWidgetOptions(newOps)
                }
            }
        }
    }
}

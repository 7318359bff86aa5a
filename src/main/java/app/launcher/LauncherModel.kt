/*
 * Keeps the launcher's in-memory state and the operations that change it: visible and hidden app
 * items, the home pages, the dock, two blocklists, launching and uninstalling apps, placing and
 * removing items, badge refresh and persistence. loadApps builds everything from LauncherApps on a
 * background thread and hands the results to the main thread through handler. The placement
 * methods change pages in place, then tell the UI either by posting a runnable or through
 * homeCallback. pages is re-sorted after every insertion. saveState writes the dock and pages as
 * JSON under the two keys that loadApps parses back.
 */
package app.launcher

import comparators.IntComparator
import collections.ListUtils
import blocklist.Blocklist
import app.dispatch.DispatchRunnable
import app.util2.LauncherUtils
import app.home.HomeActionListener
import app.home.HomeSettingsCallback
import app.item.model.ItemCountNotification
import app.launcher.page.PageLayout
import app.drag.HomeLayout
import app.util.AssetTextReader
import android.app.Activity
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.fragment.widget.ViewPageWidget
import com.fensanor.launcher.launcherOS.ui.ActivitySplashHome
import com.fensanor.launcher.launcherOS.view.BaseView
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Holds the launcher's items and pages and persists the page layout.
 */
class LauncherModel {
    var appListener: HomeSettingsCallback? = null
    /**
     * UI side of the model. Every use in the model is null-safe, so state still changes when no
     * home screen is attached.
     */
    var homeCallback: HomeActionListener? = null
    var loading: Boolean = false

    /**
     * loadApps sets this to the app library page (id Int.MAX_VALUE); PackageScanTask adds new apps
     * to that page's folders.
     */
    var activePage: ItemPage? = null

    /** Cached LauncherApps instance — avoids repeated system service lookups. */
    var launcherApps: LauncherApps? = null

    /**
     * Apps not on the system blocklist. loadApps replaces the contents on the main thread,
     * PackageScanTask appends to it, and launchApp re-sorts it after each open.
     */
    val homeItems = ArrayList<ItemHome>()

    /**
     * Filled by loadApps with the apps whose package is on the system blocklist.
     */
    val appItems = ArrayList<ItemHome>()

    /**
     * Home pages, including any page with id 0 and the library page with id Int.MAX_VALUE;
     * re-sorted with IntComparator after each add.
     */
    val pages = ArrayList<ItemPage>()

    /** Stored separately from [pages]. */
    val dockPage = ItemPage(0, ArrayList())

    /**
     * The list loadApps and PackageScanTask use to hide packages; isBlocked also consults it.
     */
    val systemBlocklist = Blocklist(0)

    /**
     * Edited only by updateBlocklist, which saves it at once; loadApps reloads it but does not use
     * it to split visible from hidden apps.
     */
    val userBlocklist = Blocklist(1)

    /** Main thread handler for posting async updates. */
    val handler = Handler(Looper.getMainLooper())

    /** Notification counts not yet applied to an item. */
    val pendingUpdates = ArrayList<ItemCountNotification>()

    /** Check if a package is blocked by user or system blocklist. */
    fun isBlocked(pkg: String?): Boolean {
        // A null package counts as not blocked; the user list is checked before the system list.
        if (pkg == null) return false
        if (userBlocklist.entries.contains(pkg)) return true
        return systemBlocklist.entries.contains(pkg)
    }

    /** Returns the cached LauncherApps instance, creating it on first use. */
    fun getLauncherApps(context: Context): LauncherApps {
        // The first caller's context supplies the service; later calls ignore their context
        // argument.
        if (launcherApps == null) {
            launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        }
        return launcherApps!!
    }

    /** Launch app with clip-reveal animation. */
    fun launchApp(activity: Activity, v: View, item: ItemHome) {
        try {
            val app = item.itemApp!!
            // The open count goes up before sorting, so the new count takes part in the order of
            // homeItems.
            app.incrementNumOpen()
            if (homeItems.size > 1) homeItems.sortWith(IntComparator(6))

            // These two packages are not started; a splash activity inside the launcher opens
            // instead, and the method returns early.
            if (app.pkg == "com.jalmebex.weather" || app.pkg == "com.fensanor.launcher.launcherOS.style") {
                openSplashHome(activity, v, app.pkg)
                return
            }

            // If the clip-reveal options cannot be built, null options start the activity without
            // the animation.
            val opts: Bundle? = try {
                ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.width, v.height).toBundle()
            } catch (_: Exception) {
                null
            }

            // Source bounds are the view's own size at origin 0,0, not its position on screen.
            val sourceBounds = Rect(0, 0, v.width, v.height)
            val launcherApps = getLauncherApps(activity)
            val componentName = ComponentName(app.pkg, app.className)
            // A disabled or missing activity shows a toast instead of starting.
            if (launcherApps.isActivityEnabled(componentName, app.userHandle)) {
                launcherApps.startMainActivity(componentName, app.userHandle, sourceBounds, opts)
            } else {
                Toast.makeText(activity, R.string.toast___app_not_available, Toast.LENGTH_SHORT).show()
            }
        } catch (_: Exception) {
            // Any other failure, including a null itemApp at the !! above, shows the
            // uninstall-failure string.
            Toast.makeText(activity, R.string.toast_home_page_uninstall_failure, Toast.LENGTH_SHORT).show()
        }
    }

    /** Open system app details for the given app. */
    fun openAppDetails(context: Context, app: ItemApp) {
        val componentName = ComponentName(app.pkg, app.className)
        getLauncherApps(context).startAppDetailsActivity(componentName, app.userHandle, null, null)
    }

    /** Remove an item from its page or folder. */
    fun removeFromPages(itemCurrent: ItemHome) {
        // The dock is searched with both flags false, and an item is removed only when
        // takeFromFolder returns one.
        dockPage.takeFromFolder(itemCurrent, false, false)?.let { dockPage.removeItem(it, false) }
        for (page in pages) {
            // The setting is read for each page and the same value is passed to both calls. The
            // loop does not stop at the first match, so every page holding the item is processed.
            val col = HomeLayout.setting.isCollectApp
            val extracted = page.takeFromFolder(itemCurrent, col, false)
            if (extracted != null) {
                page.removeItem(extracted, col)
            }
        }
    }

    /** Remove a view from its parent and from all pages. */
    fun removeView(vItem: BaseView) {
        // The item leaves the model before its view is detached; views with no _itemHome only get
        // detached.
        vItem._itemHome?.let { removeFromPages(it) }
        val parent = vItem.parent
        if (parent is android.view.ViewGroup) {
            // Clearing layoutTransition removes the view without the group's change animation.
            parent.layoutTransition = null
            parent.removeView(vItem)
        }
        // After the removal, a PageLayout is put into edit mode and a ViewPageWidget rearranges
        // its remaining children.
        if (parent is PageLayout) parent.setEditMode(true)
        if (parent is ViewPageWidget) parent.rearrangeViews()
    }

    /** Add an item to the last page, or to a new page if needed. */
    fun addToNewPage(item: ItemHome) {
        // Any earlier position is cleared before the item is added to a page.
        item.resetLocation()
        val validPages = ArrayList<ItemPage>()
        for (page in pages) {
            // Pages with id 0 and the library page (Int.MAX_VALUE) never receive items here.
            if (page.pageId != 0 && page.pageId != Int.MAX_VALUE) {
                validPages.add(page)
            }
        }

        if (validPages.isNotEmpty()) {
            // Only the one page that ListUtils.last returns is tried; other pages with space are
            // not filled.
            val lastPage = ListUtils.last(validPages)
            if (!lastPage.lacksRoomFor(1)) {
                lastPage.addItem(item)
                handler.post(PageAddRunnable(this, item, lastPage, 1))
                return
            }
        }

        // The new id is one above that page's id, or 1 when no candidate exists. For example, a
        // last id of 3 gives page 4.
        val newPage = if (validPages.isEmpty()) {
            ItemPage(1)
        } else {
            val last = ListUtils.last(validPages)
            ItemPage(last.pageId + 1)
        }
        newPage.addItem(item)
        pages.add(newPage)
        if (pages.size > 1) pages.sortWith(IntComparator(9))
        // The UI learns of the new page through a runnable posted to the main looper.
        handler.post(PageAppendRunnable(this, newPage, 1))
    }

    /** Move an item to a specific page. */
    fun moveItemToPage(targetPageIndex: Int, item: ItemHome) {
        // Ref.IntRef lets the resolved index travel inside the DispatchRunnable posted at the end.
        val resolvedPageIndex = Ref.IntRef()
        resolvedPageIndex.element = targetPageIndex
        var lastPageIdx = 0
        // Index 0 skips the room check and places the item directly on pages[0].
        if (targetPageIndex == 0) {
            pages[0].placeItem(item)
            homeCallback?.addItemToPage(item, pages[0])
            return
        }

        var p: ItemPage? = null
        // The search starts at the requested index, stops before the last entry of pages, and
        // needs room for the item's whole span area. For example, target 2 with 5 pages tries
        // indexes 2 and 3.
        for (i in targetPageIndex until pages.size - 1) {
            if (!pages[i].lacksRoomFor(item.getSpanArea())) {
                p = pages[i]
                resolvedPageIndex.element = i
                break
            }
        }

        if (p == null) {
            // The index is set to the current last position before the new page is added and the
            // list is re-sorted.
            resolvedPageIndex.element = pages.size - 1
            for (page in pages) {
                // The new id is one above the highest id other than Int.MAX_VALUE. For example,
                // ids 0, 1, 2 and MAX give 3.
                if (page.pageId != Int.MAX_VALUE && lastPageIdx < page.pageId) {
                    lastPageIdx = page.pageId
                }
            }
            val newPage = ItemPage(lastPageIdx + 1)
            item.resetLocation()
            newPage.addItem(item)
            pages.add(newPage)
            if (pages.size > 1) pages.sortWith(IntComparator(11))
            // The whole adapter reloads, rather than one item being added as in the branch below.
            homeCallback?.let { it.activity.pageAdapter().reloadPages() }
        } else {
            p.placeItem(item)
            homeCallback?.addItemToPage(item, p)
        }

        // DispatchRunnable is posted only when the item landed on a page other than the one asked
        // for, 300 ms later, carrying the resolved index.
        if (resolvedPageIndex.element != targetPageIndex) {
            val cycle = DispatchRunnable(this, 10, resolvedPageIndex)
            handler.postDelayed(cycle, 300L)
        }
    }

    /** Scrolls the home pager to the page at [index]. */
    fun showPage(index: Int) {
        // Scrolls smoothly; does nothing when homeCallback is null.
        homeCallback?.let { it.activity.binding.viewPager.setCurrentItem(index, true) }
    }

    /** Add or remove a package from the user blocklist. */
    fun updateBlocklist(context: Context, item: ItemHome, block: Boolean) {
        val blocklist = userBlocklist
        if (block) {
            // Blocking an item with no package leaves the list unchanged and unsaved. Unblocking
            // saves even when the package is null or was not listed.
            item.itemApp?.pkg?.let { pkg ->
                blocklist.entries.add(pkg)
                blocklist.save(context)
            }
        } else {
            blocklist.entries.remove(item.itemApp?.pkg)
            blocklist.save(context)
        }
    }

    /** Refresh badge numbers on all home items and update icon view states. */
    fun refreshItemStates() {
        for (item in homeItems) {
            var needsUpdate = false
            val hasOldBadge = item.itemApp?.countNotification
            // True when there is no app (count null) or the old count was nonzero. A badge that is
            // about to be reset to 0 is then still redrawn.
            val wasBadged = hasOldBadge == null || hasOldBadge != 0
            // The count is cleared first and restored only from a pending update.
            item.itemApp?.countNotification = 0

            // Apply the first pending count for this package
            for (pending in pendingUpdates) {
                if (pending.pkg == item.itemApp?.pkg) {
                    item.itemApp?.countNotification = pending.count
                    // The break right after the remove keeps the loop from advancing over the
                    // changed list. Only the first matching entry is consumed; later entries for
                    // the same package wait for the next call.
                    pendingUpdates.remove(pending)
                    needsUpdate = true
                    break
                }
            }

            // For example, an item with an old count of 3 and no pending update is refreshed and
            // now shows 0.
            if (needsUpdate || wasBadged) {
                homeCallback?.refreshItemIcon(item)
            }
        }
    }

    /** Persist home pages to SharedPreferences. */
    fun saveState(c: Context) {
        // Two editors each apply() asynchronously. The pages list is copied before serialization,
        // and the library page is stored too; loadApps skips it on restore.
        LauncherUtils.createContextHelper(c).prefs.edit()
            .putString("page_b", AssetTextReader.toJson(dockPage)).apply()
        LauncherUtils.createContextHelper(c).prefs.edit()
            .putString("arr_page", AssetTextReader.toJson(ArrayList(pages))).apply()
    }

    /**
     * The first load of the app list, run on a background thread: reads the hidden and locked
     * packages, lists the launchable activities of every profile, restores the saved pages and
     * dock (dropping apps no longer installed), lays every app out on pages on the very first
     * start, rebuilds the app library page and posts the result to the main thread.
     */
    fun loadApps(context: Context) {
        // Both lists are reloaded from storage on every load.
        systemBlocklist.load(context)
        userBlocklist.load(context)

        val launcherApps = getLauncherApps(context)
        val userManager = context.getSystemService(Context.USER_SERVICE) as android.os.UserManager
        val installed = ArrayList<ItemHome>()
        for (user in userManager.userProfiles) {
            // A null package argument lists every launchable activity of that profile.
            for (info in launcherApps.getActivityList(null, user)) {
                val pkg = info.applicationInfo.packageName
                val clsName = info.name ?: continue
                // The launcher's own package counts as a system app.
                val isSystemApp = ((info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0 || pkg == context.packageName)
                val home = ItemHome()
                home.itemApp = ItemApp(info.label.toString(), pkg, clsName, getAppCategory(info.applicationInfo, pkg),
                    isSystemApp, user, info.firstInstallTime)
                installed.add(home)
            }
        }
        val visible = ArrayList<ItemHome>()
        val hidden = ArrayList<ItemHome>()
        for (home in installed) {
            if (systemBlocklist.entries.contains(home.itemApp?.pkg)) hidden.add(home) else visible.add(home)
        }

        val prefs = LauncherUtils.createContextHelper(context).prefs
        val gson = com.google.gson.Gson()
        // A missing key passes null to fromJson, which yields null and leads to the first-start
        // branch. Malformed JSON also ends in null.
        val savedPages: ArrayList<ItemPage>? = try {
            gson.fromJson(prefs.getString("arr_page", null),
                object : com.google.gson.reflect.TypeToken<ArrayList<ItemPage>>() {}.type)
        } catch (_: Exception) {
            null
        }
        // An absent or unreadable dock becomes an empty page with id 0.
        val dock: ItemPage = try {
            gson.fromJson(prefs.getString("page_b", null), ItemPage::class.java)
        } catch (_: Exception) {
            null
        } ?: ItemPage(0, ArrayList())

        val result = ArrayList<ItemPage>()
        // The dock is matched against the visible apps before any page is.
        dock.collectMatchingApps(visible)
        // For example, if lacksRoomFor(1) turns true at 20 items, 45 apps fill pages 1, 2 and 3
        // with 20, 20 and 5 items.
        if (savedPages.isNullOrEmpty()) {
            // First start: every app goes onto the home pages, filling them in order.
            result.add(ItemPage(0, ArrayList()))
            var page = ItemPage(1, ArrayList())
            result.add(page)
            for (home in visible) {
                if (page.lacksRoomFor(1)) {
                    page = ItemPage(page.pageId + 1, ArrayList())
                    result.add(page)
                }
                page.addItem(home)
            }
        } else {
            for (page in savedPages) {
                // The saved library page is dropped; a fresh one is built below.
                if (page.pageId == Int.MAX_VALUE) continue
                page.collectMatchingApps(visible)
                result.add(page)
            }
            // Both branches end with a page whose id is 0.
            if (result.none { it.pageId == 0 }) result.add(ItemPage(0, ArrayList()))
        }

        // The app library: category folders over all visible apps, with the hidden ones aside.
        val library = ItemPage(Int.MAX_VALUE, ArrayList())
        // The context, or its application context, must be the app's Application subclass, or the
        // as-cast throws ClassCastException.
        library.fillFromApps(context as? com.fensanor.launcher.launcherOS.MyApplication
            ?: context.applicationContext as com.fensanor.launcher.launcherOS.MyApplication, visible)
        library.allApps = visible
        library.hideApps = hidden
        result.add(library)
        if (result.size > 1) result.sortWith(IntComparator(9))

        // The list swaps are posted to the main thread rather than done here on the loading
        // thread.
        handler.post {
            homeItems.clear()
            homeItems.addAll(visible)
            appItems.clear()
            appItems.addAll(hidden)
        }
        // activePage, by contrast, is assigned directly on the loading thread.
        activePage = library
        // The main looper runs posts in order, so MultiTask runs after the list swap above.
        handler.post(app.home.MultiTask(this, result, dock, 3))
    }

    companion object {
        /** Backport of Android O getAppCategory for older versions. */
        @JvmStatic
        fun getAppCategory(applicationInfo: ApplicationInfo, packageName: String): Int {
            // From API 26 the platform's own category is returned. Before that, a fixed package
            // table supplies the number, with -1 for every other package.
            if (Build.VERSION.SDK_INT >= 26) return applicationInfo.category
            return when (packageName) {
                "com.zing.zalo" -> 4
                "com.facebook.katana" -> 4
                "com.google.android.youtube", "com.google.android.videos" -> 2
                "com.google.android.apps.youtube.music", "com.aicore.spectrolizer" -> 1
                "com.google.android.gm" -> 4
                "com.google.android.apps.maps" -> 6
                "com.google.android.apps.photos", "com.google.android.GoogleCamera" -> 3
                "com.google.android.calculator" -> 7
                "com.google.android.calendar", "com.google.android.dialer",
                "com.google.android.deskclock",
                "com.google.android.apps.playconsole", "com.google.android.apps.safetyhub",
                "com.google.android.apps.docs", "com.google.android.apps.docs.editors.docs",
                "com.google.android.keep",
                "com.google.android.apps.nbu.files",
                "vn.spaceshare.coworkingspace" -> 7
                "com.google.android.contacts", "com.google.android.apps.messaging",
                "com.google.android.apps.tachyon" -> 4
                "com.android.chrome" -> 4
                "com.google.android.googlequicksearchbox" -> 7
                else -> -1
            }
        }

        /** Open the splash screen for the given package. */
        @JvmStatic
        fun openSplashHome(activity: Activity, v: View, pkg: String) {
            val opts: Bundle? = try {
                ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.width, v.height).toBundle()
            } catch (_: Exception) {
                null
            }
            val intent = Intent(activity, ActivitySplashHome::class.java).apply {
                // The package name reaches the splash activity as the extra type_setting.
                putExtra("type_setting", pkg)
            }
            activity.startActivity(intent, opts)
        }

        /** Launch system uninstall dialog for the given app. */
        @JvmStatic
        fun uninstallApp(context: Context, app: ItemApp?) {
            if (app == null) return
            try {
                val uninstall = Intent(Intent.ACTION_DELETE).apply {
                    // The package: URI names the app and EXTRA_USER names its profile; if the
                    // activity cannot start, a toast is shown.
                    data = android.net.Uri.parse("package:${app.pkg}")
                    putExtra(Intent.EXTRA_USER, app.userHandle)
                }
                context.startActivity(uninstall)
            } catch (_: Exception) {
                Toast.makeText(context, R.string.toast_home_page_uninstall_failure, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

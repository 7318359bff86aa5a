/*
 * Runs one package's LauncherApps scan against a shared LauncherModel, mutating its homeItems,
 * appItems and pages directly from whatever thread runs the task. The mode is fixed by which
 * constructor is used. Both modes save through saveState and tell the UI by posting runnables to
 * the model's main-thread handler.
 */
package app.launcher

import app.dispatch.DispatchRunnable
import comparators.IntComparator
import collections.ListUtils
import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import java.util.HashSet

/**
 * Scans LauncherApps for the activities of the given package.
 *
 * mode 0: creates ItemHome entries for the package, places them on a page, and saves.
 * mode 1: renames the matching ItemHome entries in appItems and homeItems, and saves.
 */
class PackageScanTask : Runnable {
    val mode: Int
    val context: Context
    val packageName: String
    val user: UserHandle
    val owner: LauncherModel

    /**
     * Owner-first parameter order selects mode 0.
     */
    constructor(owner: LauncherModel, packageName: String, context: Context, user: UserHandle) {
        mode = 0
        this.context = context
        this.packageName = packageName
        this.user = user
        this.owner = owner
    }

    /**
     * Context-first parameter order selects mode 1; the fields are the same.
     */
    constructor(context: Context, packageName: String, user: UserHandle, owner: LauncherModel) {
        mode = 1
        this.context = context
        this.packageName = packageName
        this.user = user
        this.owner = owner
    }

    override fun run() {
        when (mode) {
            0 -> {
                val blocklist = owner.systemBlocklist
                val kHandler = owner.handler
                val pages = owner.pages

                // Only the system blocklist is checked here, so a package on the user list is
                // still added.
                val set = HashSet(blocklist.entries)
                if (set.contains(packageName)) return

                val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                for (info in launcherApps.getActivityList(packageName, user)) {
                    val pkg = info.applicationInfo.packageName
                    val clsName = info.name ?: continue
                    val isSystemApp = ((info.applicationInfo.flags and 1) != 0 || pkg == context.packageName)
                    val label = info.label.toString()
                    val category = LauncherModel.getAppCategory(info.applicationInfo, pkg)

                    val ivHome = ItemHome()
                    ivHome.itemApp = ItemApp(label, pkg, clsName, category, isSystemApp, user, info.getFirstInstallTime())
                    // The item joins homeItems before it has a page.
                    owner.homeItems.add(ivHome)

                    // Add the app to every folder of the same category on the active page
                    val activePage = owner.activePage
                    if (activePage != null) {
                        for (item in activePage.arrItem) {
                            val folder = item.itemFolder
                            // A category of -1 from getAppCategory matches only folders whose
                            // category is also -1.
                            if (folder != null && folder.category == category) {
                                folder.addToFirstPage(ivHome)
                            }
                        }
                    }

                    // Pages other than id 0 and Int.MAX_VALUE
                    val dynamicPages = ArrayList<ItemPage>()
                    for (pg in pages) {
                        // The same filter as addToNewPage: page 0 and the library page are
                        // skipped.
                        if (pg.pageId != 0 && pg.pageId != Int.MAX_VALUE) {
                            dynamicPages.add(pg)
                        }
                    }

                    if (dynamicPages.isNotEmpty()) {
                        val page = ListUtils.last(dynamicPages)
                        // The last dynamic page is taken when it has room for one item. The return
                        // then ends the whole scan, so later activities of the package are not
                        // processed.
                        if (!page.lacksRoomFor(1)) {
                            page.addItem(ivHome)
                            owner.saveState(context)
                            kHandler.post(PageAddRunnable(owner, ivHome, page, 0))
                            return
                        }
                    }

                    // No suitable page found — create new page
                    val page = if (dynamicPages.isEmpty()) {
                        ItemPage(1)
                    } else {
                        val last = ListUtils.last(dynamicPages)
                        ItemPage(last.pageId + 1)
                    }
                    page.addItem(ivHome)
                    pages.add(page)
                    if (pages.size > 1) pages.sortWith(IntComparator(10))
                    owner.saveState(context)
                    // This path does not return, so each further activity of the package is placed
                    // again and may open another page.
                    kHandler.post(PageAppendRunnable(owner, page, 0))
                }
            }
            else -> {
                val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
                for (info in launcherApps.getActivityList(packageName, user)) {
                    val pkg = info.applicationInfo.packageName
                    // Activities reported under another package are skipped.
                    if (pkg != packageName) continue
                    val cls = info.name ?: continue

                    // The first hidden item with this package is renamed even when no visible item
                    // matches; in that case no save or post follows.
                    val itemHome = owner.appItems.firstOrNull { it.itemApp?.pkg == packageName }
                    itemHome?.renameApp(info.label.toString(), cls)

                    val homeItem = owner.homeItems.firstOrNull { it.itemApp?.pkg == packageName }
                    // The first visible match ends the scan after saving and posting, so later
                    // activities of the package rename nothing.
                    if (homeItem != null) {
                        homeItem.renameApp(info.label.toString(), cls)
                        owner.saveState(context)
                        owner.handler.post(
                            DispatchRunnable(owner, 12, homeItem)
                        )
                        return
                    }
                }
            }
        }
    }
}

/*
 * In mode 0, builds the list of widget groups to choose from; in other modes, caches the icons of
 * every home item. Installed providers are grouped by package. A provider joins an existing group
 * for its package, or starts a new group only if a home or app item has that package, so providers
 * with no such item are left out. Four built-in groups are then inserted at the front of the list.
 */
package app.home

import android.appwidget.AppWidgetManager
import app.item.model.WidgetData
import app.R
import app.item.model.WidgetGroup
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget

class WidgetLoader(
    private val activity: ActivityHome,
    private val mode: Int,
) {

    // mode 0 collects the widget groups, any other mode caches the icons of the home items
    fun load(): Any = when (mode) {
        0 -> loadWidgetGroups()
        else -> {
            // toList iterates a copy, so changes to homeItems during caching do not disturb the
            // loop. In this branch, load returns Unit.
            val items = activity.launcherApp().startupManager.homeItems.toList()
            items.forEach { it.cacheIcons(activity.applicationContext, activity.animationCoordinator) }
        }
    }

    private fun loadWidgetGroups(): ArrayList<WidgetGroup> {
        val groups = ArrayList<WidgetGroup>()
        val widgetManager = AppWidgetManager.getInstance(activity.applicationContext)
        val pm = activity.applicationContext.packageManager
        val providers = widgetManager.installedProviders

        for (info in providers) {
            val appPackageName = info.provider.packageName
            var assigned = false
            // Each provider does a linear scan of the groups built so far and stops at the first
            // group with the same package.
            for (g in groups) {
                if (g.home.packageName == appPackageName) {
                    val widget = WidgetData(
                        info,
                        info.loadPreviewImage(
                            activity.applicationContext,
                            activity.applicationContext.resources.displayMetrics.densityDpi,
                        ),
                        info.loadLabel(pm),
                    )
                    g.widgets.add(widget)
                    assigned = true
                    break
                }
            }
            if (assigned) continue

            // Home items come before app items in the search, so a package found in both resolves
            // to the home item.
            val app = (
                activity.launcherApp().startupManager.homeItems +
                    activity.launcherApp().startupManager.appItems
                ).firstOrNull { it.packageName == appPackageName }

            if (app != null) {
                val widget = WidgetData(
                    info,
                    info.loadPreviewImage(
                        activity.applicationContext,
                        activity.applicationContext.resources.displayMetrics.densityDpi,
                    ),
                    info.loadLabel(pm),
                )
                val wg = WidgetGroup().apply {
                    index = -1
                    home = app
                    // The id is 100 plus the count of provider groups so far, so the first group
                    // gets 100 and the third gets 102. These ids never collide with the built-in
                    // ids 1–4, which are added later.
                    groupId = 100 + groups.size
                    widgets = arrayListOf(widget)
                }
                groups.add(wg)
            }
        }
        // The launcher's own widgets lead the list, one group per kind: 1 weather, 2 clock, 3 battery, 4 calendar.
        val names = intArrayOf(R.string.title_weather, R.string.custom_widgetclock_title, R.string.title_battery, R.string.cardtitle_widget)
        // Inserting kind k at position k-1 keeps the built-in groups in order 1 to 4 at positions
        // 0 to 3. This pushes every provider group to position 4 or later.
        for (kind in 1..4) {
            groups.add(kind - 1, WidgetGroup().apply {
                index = kind - 1
                type = kind
                groupId = kind
                home = ItemHome(itemMyWidget = ItemMyWidget(activity.getString(names[kind - 1]), 0, kind))
            })
        }
        return groups
    }
}

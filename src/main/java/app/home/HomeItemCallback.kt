/*
 * Adapts home-screen results and location results to one single-argument callback: the constructor
 * stores an action code and two references, and invoke casts them and the argument according to
 * that code. Codes 0 to 3 treat home1 as the ActivityHome and home2 as the ItemHome, and each of
 * them ends by saving the startup manager state, though codes 0 to 2 save only for one of the two
 * Boolean results. Any other code treats home2 as a LocationLoader, home1 as a LocationTask and
 * the argument as a nullable Location. invoke always returns Unit.
 */
package app.home

import android.location.Location
import app.weather.location.LocationLoader
import app.image.ImageCallback as LocationTask
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome

/** Home item and location callbacks, selected by [action]. */
class HomeItemCallback : Function1<Any?, Any?> {
    val action: Int
    val home1: Any?
    val home2: Any?

    constructor(home: ActivityHome, item: ItemHome, action: Int) {
        this.action = action
        home1 = home
        home2 = item
    }

    /**
     * The argument order differs from the first constructor: target is stored in home2 and owner
     * in home1, so for the location branch the loader is passed first and the task last.
     */
    constructor(target: Any?, action: Int, owner: Any?) {
        this.action = action
        home2 = target
        home1 = owner
    }

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val shelf = home2 as ItemHome
                val home = home1 as ActivityHome
                val result = p1 as Boolean
                // Only a false result removes the item. Its widget id, if nonzero, is released
                // from the host, then the item leaves its page, the page result gets null for it,
                // and state is saved.
                if (!result) {
                    val widget = shelf.itemMyWidget
                    if (widget != null && widget.idWidget != 0) {
                        val appWidgetHost = home.appWidgetHost
                        val widgetId = shelf.itemMyWidget?.idWidget
                        appWidgetHost.deleteAppWidgetId(widgetId!!)
                    }
                    home.launcherApp().startupManager.removeFromPages(shelf)
                    home.pageResult.onItemChanged(shelf, null)
                    home.launcherApp().startupManager.saveState(home)
                }
            }
            1 -> {
                val home = home1 as ActivityHome
                val shelf = home2 as ItemHome
                if (p1 as Boolean) {
                    val dataManager = home.launcherApp().startupManager
                    val currentItem = home.binding.viewPager.currentItem
                    // A true result adds the item to the page currently shown in the pager and saves.
                    dataManager.moveItemToPage(currentItem, shelf)
                    dataManager.saveState(home.applicationContext)
                }
            }
            2 -> {
                val home = home1 as ActivityHome
                val shelf = home2 as ItemHome
                // A false result removes the folder item first and then each of its children, so
                // none of its contents stays on a page. A true result changes nothing.
                if (!(p1 as Boolean)) {
                    home.launcherApp().startupManager.removeFromPages(shelf)
                    ActivityHome.showBottomBar(home)
                    val folder = shelf.itemFolder
                    if (folder != null) {
                        for (child in folder.items) {
                            home.launcherApp().startupManager.removeFromPages(child)
                        }
                    }
                    val dataManager = home.launcherApp().startupManager
                    dataManager.saveState(home.applicationContext)
                }
            }
            3 -> {
                val shelf = home2 as ItemHome
                val home = home1 as ActivityHome
                val label = p1 as String
                val widget = shelf.itemMyWidget
                if (widget != null) {
                    widget.setLabel(label)
                }
                // The icon refresh and the save run even when the item has no widget and the label
                // is not stored.
                home.pageResult.refreshItemIcon(shelf)
                val dataManager = home.launcherApp().startupManager
                dataManager.saveState(home.applicationContext)
            }
            else -> {
                val loader = home2 as LocationLoader
                val task = home1 as LocationTask
                val location = p1 as Location?
                if (!loader.updatesActive) {
                    // This runs only when loader.updatesActive is false. Cancelling timeoutTask
                    // first keeps it from running after this result, whether the location is null
                    // or not.
                    loader.mainHandler.removeCallbacks(loader.timeoutTask)
                    if (location == null) {
                        task.onLocationFailed()
                    } else {
                        val coordinates = doubleArrayOf(location.latitude, location.longitude)
                        task.loader.fetchWeatherAt(task.context, coordinates[0], coordinates[1])
                    }
                }
            }
        }
        return Unit
    }
}

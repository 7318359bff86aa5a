/*
 * Handles clicks on an app row of ActivityHideApps, which host.target must be. Mode 0 takes the
 * app off the system block list and moves it from appItems to the home items on a new page. Any
 * other mode launches the app. MixedItemAdapter mode 0 uses mode 0 for the remove button and mode
 * 1 for the icon.
 */
package app.ui.adapter

import android.view.View
import android.widget.Toast
import app.adapter.CallbackAdapter
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps

class HideAppClickListener(val host: CallbackAdapter, val item: ItemHome, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val host = host.target as ActivityHideApps
                val item = item
                // modify model
                val index = host.getMyApplication().startupManager.appItems.indexOf(item)
                // An item that is not in appItems changes nothing, so a second click after the
                // item has been moved is ignored.
                if (index != -1) {
                    val blockList = host.getMyApplication().startupManager.systemBlocklist
                    val packageToRemove = item.getItemApp()?.pkg
                    blockList.entries.remove(packageToRemove)
                    // The block list is saved right after its entry is removed, before the home
                    // and app lists change.
                    blockList.save(host.applicationContext)
                    host.getMyApplication().startupManager.homeItems.add(item)
                    host.getMyApplication().startupManager.appItems.remove(item)
                    host.getMyApplication().startupManager.addToNewPage(item)
                    // modify ui
                    host.adapter?.notifyItemRangeRemoved(index, 1)
                    Toast.makeText(host, R.string.add_to_home_screen, Toast.LENGTH_SHORT).show()
                    host.showEmptyState(host.getMyApplication().startupManager.appItems.isEmpty())
                }
            }
            else -> {
                val host = host.target as ActivityHideApps
                val item = item
                // v must not be null here, or the !! throws.
                host.getMyApplication().startupManager.launchApp(host, v!!, item)
            }
        }
    }
}

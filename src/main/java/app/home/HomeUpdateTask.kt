/*
 * Runs one of three jobs for a home item, chosen by mode. Mode 0 posts a mode-1 copy of itself to
 * the UI thread. Mode 1 removes the item from the bottom bar and from each page from index 1
 * onward. Any other mode updates the startup manager's blocklist for the item, passing false.
 */
package app.home

import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome

class HomeUpdateTask(
    private val activity: ActivityHome,
    private val item: ItemHome,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> activity.runOnUiThread(HomeUpdateTask(activity, item, 1))
            1 -> {
                activity.binding.bottomView.onItemRemoved(item)
                var i = 1
                val m = activity.pageAdapter().pageList.size
                while (i < m) {
                    val page = activity.pageRegistry().getPage(i)
                    // A page the registry does not hold is instead marked changed in the adapter.
                    if (page != null)
                        page.onItemRemoved(item)
                    else
                        activity.pageAdapter().notifyItemChanged(i)
                    i++
                }
            }

            else -> {
                val l = activity.launcherApp().startupManager
                l.updateBlocklist(activity.applicationContext, item, false)
            }
        }
    }
}

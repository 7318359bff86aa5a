package app.launcher

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage

/**
 * Posted to the main thread after [item] was added to the existing [page]: shows it on that page.
 * [source] is 0 for a newly installed app and 1 for an item sent to the last page.
 */
class PageAddRunnable(val owner: LauncherModel, val item: ItemHome, val page: ItemPage, val source: Int) : Runnable {
    override fun run() {
        owner.homeCallback?.addItemToPage(item, page)
    }
}

package app.launcher

import com.fensanor.launcher.launcherOS.data.item.ItemPage

/**
 * Posted to the main thread after the new [page] was appended to the model's pages: rebuilds the
 * home pages so it appears. [source] is 0 for a newly installed app and 1 for an item sent to a
 * new page.
 */
class PageAppendRunnable(val owner: LauncherModel, val page: ItemPage, val source: Int) : Runnable {
    override fun run() {
        owner.homeCallback?.let { it.activity.pageAdapter().reloadPages() }
    }
}

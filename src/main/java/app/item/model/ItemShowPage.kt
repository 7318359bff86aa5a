/*
 * Pairs an ItemPage with a PageLayout that may be null.
 */
package app.item.model

import app.launcher.page.PageLayout
import com.fensanor.launcher.launcherOS.data.item.ItemPage

data class ItemShowPage(
    val itemPage: ItemPage,
    val basePage: PageLayout?
)

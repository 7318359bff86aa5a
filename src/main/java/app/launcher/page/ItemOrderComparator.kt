/*
 * Orders views by the position of their _itemHome in the page's arrItem list, so views follow the
 * page's item order. Items missing from the list get -1 and sort first, and a null view throws.
 */
package app.launcher.page

import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.BaseView
import java.util.Comparator

class ItemOrderComparator(val page: ItemPage) : Comparator<BaseView> {
    override fun compare(o1: BaseView?, o2: BaseView?): Int {
        val page = page
        val itemListMainIdx = page.arrItem.indexOf(o1!!._itemHome)
        val itemListMainIdx2 = page.arrItem.indexOf(o2!!._itemHome)
        return compareValues(itemListMainIdx, itemListMainIdx2)
    }
}

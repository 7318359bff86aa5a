package callbacks

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView

/**
 * What an item view (BaseView.callbacks) reports to the page or dock holding it.
 */
interface ViewCallbacks {
    /** A tap on the item: a folder opens, anything else is launched or handled as a tap. */
    fun bindPageItem(view: BaseView?, home: ItemHome?)

    /** In edit mode, a tap on the remove badge at the item's top left. */
    fun onPageItemSelected(view: BaseView?, home: ItemHome?)

    /** A long press on the item: starts dragging it. */
    fun onPageItemHeld(view: BaseView?, home: ItemHome?)
}

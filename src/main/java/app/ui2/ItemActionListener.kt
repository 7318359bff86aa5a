/*
 * Turns item-view events into home-screen actions. A tap runs the onItemTap lambda and then
 * forwards the view and its bound item to the callback's tap handler. A hold runs the same lambda
 * and then starts a drag through the callback. The callback is cast to HomeActionListener on every
 * such event, so it must be one.
 */
package app.ui2

import app.callback.Callback
import callbacks.ViewCallbacks as ItemViewListener
import app.home.HomeActionListener
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView

class ItemActionListener(
    val onItemTap: () -> Any?,
    val callback: Callback,
    val id: Int,
) : ItemViewListener {
    override fun bindPageItem(v: BaseView?, home: ItemHome?) {
        // A null view throws here. The item comes from the view's own _itemHome, not from the home
        // argument.
        val view = v!!
        if (id != 0) {
            onItemTap.invoke()
            if (view._itemHome != null) {
                (callback as HomeActionListener).onItemTap(view, view._itemHome!!)
            }
        } else {
            onItemTap.invoke()
            if (view._itemHome != null) {
                (callback as HomeActionListener).onItemTap(view, view._itemHome!!)
            }
        }
    }

    /**
     * Selection triggers no action.
     */
    override fun onPageItemSelected(view: BaseView?, home: ItemHome?) {
    }

    override fun onPageItemHeld(v: BaseView?, home: ItemHome?) {
        val view = v!!
        if (id != 0) {
            onItemTap.invoke()
            // With no bound item nothing is dragged, though onItemTap has already run.
            if (view._itemHome != null) {
                (callback as HomeActionListener).startDrag(view, view._itemHome!!, false)
            }
        } else {
            onItemTap.invoke()
            if (view._itemHome != null) {
                (callback as HomeActionListener).startDrag(view, view._itemHome!!, false)
            }
        }
    }
}

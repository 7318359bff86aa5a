/*
 * Lets the widget settings list be reordered by vertical drag, swapping entries in the owner's
 * widgets list as rows pass. Swipes are off, and a long press does not start a drag, so drags must
 * be started through the ItemTouchHelper.
 */
package app.launcher.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class PageSwapCallback(private val owner: WidgetSettingView) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.DOWN or ItemTouchHelper.UP
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // The list is swapped before the adapter is notified, so the moved rows rebind from the
        // new order.
        Collections.swap(owner.widgets, fromPos, toPos)
        recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}

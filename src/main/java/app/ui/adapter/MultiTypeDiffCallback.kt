/*
 * Supplies ordering, identity and change notifications for a list container on behalf of one of
 * three adapters, chosen by type. compare and the two sameness tests decide where an entry goes
 * and whether it matches one already present. The on* methods cast the stored adapter by the same
 * type and pass each range change to its notify method. type and adapter must agree, or the first
 * change fails the cast.
 */
package app.ui.adapter

import androidx.recyclerview.widget.D0_2
import androidx.recyclerview.widget.W_2
import app.holder.WidgetSection
import app.item.model.WidgetGroup
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import search.SearchText

// type 0: HomeItemAdapter, 1: PageAdapter, else: WidgetSection
class MultiTypeDiffCallback : D0_2<Any> {
    private val type: Int
    /**
     * Receives the range notifications; each on* method casts it by type.
     */
    private val adapter: W_2

    constructor(adapter: W_2, type: Int) {
        this.adapter = adapter
        this.type = type
    }

    override fun compare(a: Any, b: Any): Int {
        // Widget groups sort by the difference of their order values, e.g. orders 3 and 5 give -2,
        // so 3 comes first.
        return when (type) {
            // Home items sort by normalized title, clock entries by normalized label.
            0 -> SearchText.normalize((a as ItemHome).title).compareTo(SearchText.normalize((b as ItemHome).title))
            1 -> SearchText.normalize((a as ItemTimeShow).label).compareTo(SearchText.normalize((b as ItemTimeShow).label))
            else -> (a as WidgetGroup).order - (b as WidgetGroup).order
        }
    }

    override fun areContentsTheSame(a: Any, b: Any): Boolean {
        return when (type) {
            0 -> {
                // An item without itemApp never matches, not even itself.
                val app1 = (a as ItemHome).itemApp ?: return false
                val app2 = (b as ItemHome).itemApp ?: return false
                app1.packageName == app2.packageName && app1.className == app2.className
            }
            // Clock entries match on equal labels; widget groups match on provider package alone,
            // so two groups from one package count as the same.
            1 -> (a as ItemTimeShow).label == (b as ItemTimeShow).label
            else -> (a as WidgetGroup).provider.packageName == (b as WidgetGroup).provider.packageName
        }
    }

    /**
     * This is the same test as areContentsTheSame for every type.
     */
    override fun areItemsTheSame(a: Any, b: Any): Boolean {
        return when (type) {
            0 -> {
                val app1 = (a as ItemHome).itemApp ?: return false
                val app2 = (b as ItemHome).itemApp ?: return false
                app1.packageName == app2.packageName && app1.className == app2.className
            }
            1 -> (a as ItemTimeShow).label == (b as ItemTimeShow).label
            else -> (a as WidgetGroup).provider.packageName == (b as WidgetGroup).provider.packageName
        }
    }

    override fun onInserted(position: Int, count: Int) {
        when (type) {
            0 -> (adapter as HomeItemAdapter).notifyItemRangeInserted(position, count)
            1 -> (adapter as PageAdapter).notifyItemRangeInserted(position, count)
            else -> (adapter as WidgetSection).notifyItemRangeInserted(position, count)
        }
    }

    override fun onChanged(position: Int, count: Int) {
        when (type) {
            // The payload is null, so the changed rows rebind fully.
            0 -> (adapter as HomeItemAdapter).notifyItemRangeChanged(position, count, null)
            1 -> (adapter as PageAdapter).notifyItemRangeChanged(position, count, null)
            else -> (adapter as WidgetSection).notifyItemRangeChanged(position, count, null)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        when (type) {
            0 -> (adapter as HomeItemAdapter).notifyItemRangeRemoved(position, count)
            1 -> (adapter as PageAdapter).notifyItemRangeRemoved(position, count)
            else -> (adapter as WidgetSection).notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Moves go straight to the adapter as notifyItemMoved.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        when (type) {
            0 -> (adapter as HomeItemAdapter).notifyItemMoved(fromPosition, toPosition)
            1 -> (adapter as PageAdapter).notifyItemMoved(fromPosition, toPosition)
            else -> (adapter as WidgetSection).notifyItemMoved(fromPosition, toPosition)
        }
    }
}

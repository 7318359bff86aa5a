package diff

import androidx.recyclerview.widget.DiffUtil
import com.fensanor.launcher.launcherOS.data.item.ItemPage

/**
 * Diff of two lists for an adapter. [kind] 3 compares home pages: the same page id is the same item, and equal
 * pages have the same contents. Any other kind compares the entries themselves.
 */
class ListDiffCallback(val oldList: List<*>, val newList: List<*>, val kind: Int) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (kind == 3) (old as ItemPage).pageId == (new as ItemPage).pageId else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

package callbacks

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two lists of the same objects in another order (kind 3: the home pages before and after
 * the edit-pages panel reordered them). An entry is the same item only as the same object.
 */
class MultiCallback(private val oldList: List<*>, private val newList: List<*>, val kind: Int) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

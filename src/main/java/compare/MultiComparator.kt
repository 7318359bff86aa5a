package compare

import com.fensanor.launcher.launcherOS.data.item.ItemPage

/** Orders the home pages by page id (kind 5: after the edit-pages panel renumbered them). */
class MultiComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as ItemPage).pageId.compareTo((b as ItemPage).pageId)
}

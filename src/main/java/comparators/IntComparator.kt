package comparators

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage

/**
 * The launcher's orderings in one comparator, chosen by kind: 9 to 11 order pages by id, 12 orders
 * the items of a page by grid index, 19 puts the most recently installed apps first, 6 and 18 the
 * most launched ones.
 */
class IntComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        9, 10, 11 -> (a as ItemPage).pageId.compareTo((b as ItemPage).pageId)
        12 -> (a as ItemHome).gridIndex.compareTo((b as ItemHome).gridIndex)
        19 -> (b as ItemHome).weightTime.compareTo((a as ItemHome).weightTime)
        else -> (b as ItemHome).countLaunch.compareTo((a as ItemHome).countLaunch)
    }
}

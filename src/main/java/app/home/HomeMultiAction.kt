/*
 * Routes four unrelated two-argument callbacks through one class: msgType picks the branch and
 * comp holds that branch's receiver. Branch 0 sends a pair of floats to every page, the bottom
 * view and the folder popup's pages. Branch 1 finds the earliest delimiter in a text, and branch 2
 * is a fold step that counts coroutine context elements. The last branch forwards an item click to
 * the page's result listener.
 */
package app.home

import android.view.View
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import j5.O
import j5.X_2
import j5.j_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import n5.h
import o5.q_2

/** Page offset updates, delimiter search, flow context check and page item clicks, selected by [msgType]. */
class HomeMultiAction(val msgType: Int, val comp: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (msgType) {
        0 -> {
            val home = comp as ActivityHome
            val newWidth = p1 as Float
            val newHeight = p2 as Float
            val size = home.pageAdapter().pageList.size
            // Pages are fetched by index up to the adapter's page count, and any index with no
            // page returned is skipped.
            for (i in 0 until size) {
                val page = home.pageRegistry().getPage(i)
                if (page != null) {
                    page.onScroll(newWidth, newHeight)
                }
            }
            home.binding.viewBottom.onScroll(newWidth, newHeight)
            val folderView = home.folderPopup()
            // Folder pages get the values only while the popup is shown. With no folder adapter
            // the count is 0, so the loop does nothing.
            if (folderView.shown) {
                val folderAdapter = folderView.folderAdapter
                val count = if (folderAdapter != null) folderAdapter.items.size else 0
                for (i in 0 until count) {
                    val folder = folderView.getPageFolder(i)
                    if (folder != null) {
                        folder.onScroll(newWidth, newHeight)
                    }
                }
            }
            Unit
        }
        1 -> {
            val input = comp as List<*>
            val text = p1 as CharSequence
            val startIndex = p2 as Int
            var found: Pair<Int, String>? = null
            // With one delimiter, a plain indexOf from startIndex is used. Otherwise each position
            // from startIndex (raised to 0 if negative) through the text length is tried, and the
            // candidates are tested in list order at each position. The earliest position wins and
            // ties go to the earlier candidate. Example: delimiters ab and c in xxcab, starting at
            // 0, give (2, 1).
            if (input.size == 1) {
                val single = input.single() as String
                val index = text.indexOf(single, startIndex, false)
                if (index >= 0) {
                    found = index to single
                }
            } else {
                val last = text.length
                var index = if (startIndex >= 0) startIndex else 0
                search@ while (index <= last) {
                    for (candidate in input) {
                        val delimiter = candidate as String
                        // Strings use the String overload, other sequences the CharSequence one
                        val matches = if (text is String) {
                            delimiter.regionMatches(0, text, index, delimiter.length, false)
                        } else {
                            delimiter.regionMatches(0, text, index, delimiter.length, false)
                        }
                        if (matches) {
                            found = index to delimiter
                            break@search
                        }
                    }
                    index++
                }
            }
            // Returns the match index paired with the delimiter's length, or null when nothing
            // matched.
            if (found != null) found.first to found.second.length else null
        }
        2 -> {
            val collector = comp as h
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = collector.g.e(key)
            // For the Job key, the element's parent chain is walked until it reaches the
            // collecting job or a node that is not a q_2. If it stops anywhere else, an exception
            // is thrown. The count grows only when a collecting job exists.
            if (key === Job.Key) {
                val collectJob = collectElement as O?
                var node = element as O?
                var emissionParent: O? = null
                while (node != null) {
                    if (node === collectJob || node !is q_2) {
                        emissionParent = node
                        break
                    }
                    val handle = X_2.b.get(node) as j_2?
                    node = if (handle != null) handle.parent else null
                }
                if (emissionParent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // An element under any other key must be the same instance that collector.g.e
                // returned for its key. A mismatch sets the count to Int.MIN_VALUE, so the result
                // stays negative through any later increments in the fold.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        else -> {
            val page = comp as PageCategory
            val pcItem = p1 as View
            val itemOrNull = p2 as ItemHome
            val pageResult = page.pageResult
            // The click is dropped when the page has no result listener. Otherwise the listener
            // must be a HomeActionListener, or the cast throws.
            if (pageResult != null) {
                (pageResult as HomeActionListener).onItemClick(pcItem, itemOrNull)
            }
            Unit
        }
    }
}

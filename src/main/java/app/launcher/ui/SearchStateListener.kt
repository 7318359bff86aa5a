/*
 * Reacts to state events from the search panel's scroll effect and from contact loading. Only type
 * 3 has any effect, and it first marks the owner ready. For second 1 or 2, a pending
 * suppressNextEvent is consumed and nothing more happens. Otherwise second 1 focuses the search
 * field and shows the keyboard when isAtTop is false. Second 2 hides the keyboard and, when
 * isAtTop is false, closes search through contactCallback.
 */
package app.launcher.ui

import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import app.util2.LauncherUtils
import s5.b_2 as ScrollStateListener

class SearchStateListener(
    val owner: SearchPanelView,
    val mode: Int
) : ScrollStateListener {

    override fun r(second: Int, type: Int) {
        val b = owner.binding
        if (type == 3) {
            owner.ready = true
            if (second != 1) {
                if (second == 2) {
                    if (owner.suppressNextEvent) {
                        owner.suppressNextEvent = false
                        return
                    }
                    b.all.hideSearchKeyboard()
                    if (!owner.isAtTop()) {
                        val s = owner.contactCallback
                        if (s != null) {
                            s.closeSearch()
                            return
                        }
                    }
                }
            } else {
                if (owner.suppressNextEvent) {
                    owner.suppressNextEvent = false
                    return
                }
                if (!owner.isAtTop()) {
                    val f = b.all
                    val q = f.binding
                    q.edtSearch.requestFocus()
                    LauncherUtils.showKeyboard(f.context, q.edtSearch)
                }
            }
        }
    }
}

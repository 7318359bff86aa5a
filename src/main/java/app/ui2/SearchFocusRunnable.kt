/*
 * Runs when posted. With a nonzero id it hides the soft keyboard for the search box's edit text;
 * with id zero it focuses and selects that field, then shows the keyboard for it.
 */
package app.ui2

import android.widget.EditText
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.custom.ViewSearch

class SearchFocusRunnable(val viewSearch: ViewSearch, val id: Int) :
    Runnable {
    override fun run() {
        if (id != 0) {
            LauncherUtils.hideKeyboard(viewSearch.context, viewSearch.binding.editText as EditText)
        } else {
            (viewSearch.binding.editText as EditText).requestFocus()
            (viewSearch.binding.editText as EditText).setSelected(true)
            LauncherUtils.showKeyboard(viewSearch.context, viewSearch.binding.editText as EditText)
        }
    }
}

/*
 * Reacts to each text change in one of four owners, picked by id, and casts owner to that owner's
 * type: 0 is a ViewSearch, 1 a ViewSearchAll, 2 a ViewTitle, and any other value an
 * ActivityPickCity. Only onTextChanged does work; the before and after hooks are empty.
 */
package app.ui2

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import listener.SearchResultCallback
import app.views.ViewUtils
import com.fensanor.launcher.launcherOS.custom.ViewSearch
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import com.fensanor.launcher.launcherOS.custom.ViewTitle
import com.fensanor.launcher.launcherOS.ui.ActivityPickCity
import java.util.Locale

class SearchTextWatcher(val owner: KeyEvent.Callback, val id: Int) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (id) {
            0 -> {
                val viewSearch: ViewSearch = owner as ViewSearch
                val binding = viewSearch.binding
                val text: String? = s?.toString()
                // The mic icon is gone whenever the text is null or empty.
                ViewUtils.goneIf(binding.mic as ImageView, text == null || text.length == 0)
                // A visibility of 0 is View.VISIBLE. Results are filtered only while the label
                // shows and a searchResult callback is set, using the text lowercased in the
                // default locale.
                if ((binding.label as TextView).getVisibility() == 0 && text != null) {
                    val callback: SearchResultCallback? = viewSearch.searchResult
                    if (callback != null) {
                        val query: String = text.lowercase(Locale.getDefault())
                        callback.filter(query)
                    }
                }
            }
            1 -> {
                val viewSearchAll: ViewSearchAll = owner as ViewSearchAll
                val runnable = viewSearchAll.searchRunnable
                val handler: Handler = viewSearchAll.searchHandler
                ViewUtils.visibleIf(viewSearchAll.binding.imClear, !(s == null || s.length == 0))
                // Removing the pending runnable before reposting it debounces typing, so the
                // search runs only after the text stays unchanged for 200 ms. For example, three
                // keystrokes 100 ms apart trigger one search, 200 ms after the last keystroke.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 200L)
            }
            2 -> {
                (owner as ViewTitle).setVisibilityDel(s.toString())
            }
            else -> {
                val activity: ActivityPickCity = owner as ActivityPickCity
                val imDel: ImageView = activity.binding.backButton as ImageView
                // The back-button view is gone while the text is empty.
                ViewUtils.goneIf(imDel, s.toString().length == 0)
                // Locale.ROOT lowercasing makes the city query independent of the device language.
                val query: String = s.toString().lowercase(Locale.ROOT)
                ActivityPickCity.filterCities(activity, query)
            }
        }
    }
}

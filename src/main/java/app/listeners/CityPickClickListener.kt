/*
 * Handles clicks on the city picker screen: action 0 goes back through the owner's back
 * dispatcher, and any other action clears the search field's text.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import com.fensanor.launcher.launcherOS.ui.ActivityPickCity

class CityPickClickListener(private val owner: ActivityPickCity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                (owner.binding.searchEdit as EditText).setText("")
            }
        }
    }
}

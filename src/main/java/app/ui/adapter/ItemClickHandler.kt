/*
 * Routes a row click to one of three handlers chosen by type, casting the untyped listener, source
 * and item to what that handler expects. Type 0 calls a lambda with the ItemHolder icon and the
 * home item. Type 1 launches the app through the hosting ActivityHideApps. Any other value passes
 * a widget group and widget to the WidgetSection listener.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import app.adapter.CallbackAdapter
import app.holder.WidgetSection
import app.item.model.WidgetData
import app.item.model.WidgetGroup
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps

// type picks how listener, source and item are interpreted on click
class ItemClickHandler(
    private val listener: Any,
    private val source: Any,
    private val item: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (listener as (ImageView, ItemHome) -> Unit).invoke((source as ItemHolder).icon, item as ItemHome)
            1 -> {
                val icon = (source as HomeItemHolder).icon
                // Requires a CallbackAdapter whose target is an ActivityHideApps; any other
                // combination fails the cast when clicked.
                val activity = (listener as CallbackAdapter).target as ActivityHideApps
                activity.getMyApplication().startupManager.launchApp(activity, icon, item as ItemHome)
            }
            else -> (listener as WidgetSection).listener.onItemClick(source as WidgetGroup, item as WidgetData)
        }
    }
}

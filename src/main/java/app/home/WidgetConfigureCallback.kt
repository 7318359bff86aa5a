/*
 * Continues adding a widget, invoked with whether the widget was configured. On success it stores
 * the widget id on the item. If the provider declares a configure activity, it opens that screen.
 * Otherwise it places the item on the current page and saves the state. On failure it only shows
 * the generic error toast.
 */
package app.home

import app.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import app.item.model.WidgetData
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome

class WidgetConfigureCallback(
    private val item: ItemHome,
    private val widgetId: Int,
    private val widgetEntry: WidgetData,
    private val activity: ActivityHome,
) : (Boolean) -> Unit {

    override fun invoke(configured: Boolean) {
        if (configured) {
            item.itemMyWidget?.idWidget = widgetId
            val info = widgetEntry.info
            if (info.configure != null) {
                val host = activity.appWidgetHost
                try {
                    // The listener and request code are set before any launch attempt, so they are
                    // already in place when the fallback path below runs as well.
                    activity.deleteListener = HomeItemCallback(activity, item, 1)
                    // request code of the widget configure screen
                    activity.pageIndex = 51
                    val intent = Intent("android.appwidget.action.APPWIDGET_CONFIGURE")
                    intent.component = info.configure
                    // The action string and the "appWidgetId" extra are the standard
                    // AppWidgetManager configure action and widget-id extra.
                    intent.putExtra("appWidgetId", widgetId)
                    activity.homeResultLauncher?.launch(intent)
                } catch (e: SecurityException) {
                    // If the result launcher throws SecurityException, the host's own configure
                    // call is tried with the same request code. If that finds no activity, the
                    // widget_configure_missing toast is shown instead.
                    try {
                        host.startAppWidgetConfigureActivityForResult(
                            activity,
                            widgetId,
                            0,
                            51,
                            null,
                        )
                    } catch (e2: ActivityNotFoundException) {
                        Toast.makeText(
                            activity.applicationContext,
                            R.string.widget_configure_missing,
                            0,
                        ).show()
                    }
                }
            } else {
                // A widget with no configure activity is placed on the current page at once and saved.
                activity.launcherApp().startupManager.moveItemToPage(
                    activity.binding.pager.currentItem,
                    item,
                )
                // Saving right after the move persists the new placement.
                activity.launcherApp().startupManager.saveState(activity.applicationContext)
            }
        } else {
            Toast.makeText(
                activity.applicationContext,
                R.string.error_generic,
                0,
            ).show()
        }
    }
}

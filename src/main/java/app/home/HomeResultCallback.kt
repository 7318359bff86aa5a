/*
 * Handles an activity result according to the mode given at construction. In mode 0, the result
 * code becomes a success flag that is passed to one of two optional callbacks on the home
 * activity, chosen by the current page index. In any other mode, a JSON extra from a successful
 * result is parsed with Gson into an ItemTimeShow, which is then passed to the widget settings
 * view.
 */
package app.home

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import app.launcher.ui.WidgetSettingView

class HomeResultCallback(
    private val activity: ActivityHome,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val resultCode = result.resultCode

                // Page 52 routes to dataSource and every other page to deleteListener; if the
                // chosen callback is null, the result is dropped.
                if (activity.pageIndex == 52) {
                    val b = resultCode == Activity.RESULT_OK
                    activity.dataSource?.invoke(b)
                } else {
                    val b = resultCode == Activity.RESULT_OK
                    activity.deleteListener?.invoke(b)
                }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data
                val extra = data?.getStringExtra("type_setting")

                // A cancelled result, a missing extra or an empty string ends here with nothing
                // changed.
                if (extra.isNullOrEmpty()) return

                // Any parse or cast failure is swallowed, so bad JSON leaves the time display
                // settings as they were.
                try {
                    val jsonAdapter = ItemTimeShowStore().type
                    val item = Gson().fromJson<ItemTimeShow?>(extra, jsonAdapter)
                    if (item != null)
                        (activity.widgetSettingLazy.value as WidgetSettingView).updateTimeShow(item)
                } catch (e: Exception) {}
            }
        }
    }
}

package app.ui.adapter

import android.view.View
import app.adapter.CallbackAdapter
import app.launcher.ui.WidgetSettingView

/** A long press on a city row's handle starts dragging the row to another place in the list. */
class CityLongClickListener(
    private val result: CallbackAdapter,
    private val holder: WeatherItemHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (result.target as WidgetSettingView).touchHelper.startDrag(holder)
        return true
    }
}

package app.ui.adapter

import android.view.View
import app.adapter.CallbackAdapter
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow

/**
 * A tap on a city row hands the city to the screen's callback: mode 0 is a row of the clock widget's
 * city list (CityTimeAdapter), mode 1 a search result of the city picker (PageAdapter).
 */
class CityClickListener(
    private val result: CallbackAdapter,
    private val item: ItemTimeShow,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        result.onTimeShowSelected(item)
    }
}

/*
 * Lists city time entries, one row for each ItemTimeShow, in the weather place row layout held by
 * WeatherItemHolder. Each bind sends row clicks to cityResult through CityClickListener mode 0 and
 * sends image long-clicks through CityLongClickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import app.util.ViewUtils
import app.R
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import java.util.ArrayList

class CityTimeAdapter(val cities: ArrayList<ItemTimeShow>, val cityResult: CallbackAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = cities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = cities[position]
        // onCreateViewHolder only makes WeatherItemHolder, so this cast holds for every row this
        // adapter creates.
        holder as WeatherItemHolder
        val weatherHolder: WeatherItemHolder = holder
        val size = cities.size
        // With only one city the image is hidden, so its long-click cannot be reached. The last
        // row hides its container: with 3 cities, position 2 hides it.
        val isOnly = size == 1
        val isLast = size - 1 == position
        weatherHolder.let {
            it.label.text = item.getShortname()
            ViewUtils.hideIf(it.image, isOnly)
            it.itemView.setOnClickListener(CityClickListener(this.cityResult, item, 0))
            it.image.setOnLongClickListener(CityLongClickListener(this.cityResult, it))
            ViewUtils.hideIf(it.container, isLast)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = R.layout.row_weather_place
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return WeatherItemHolder(view)
    }
}

package weatherbinding

import android.view.View
import android.widget.TextView
import com.jalmebex.weather.view.TextCustom

/** Views of the search panel's weather card (view_search_weather). */
class WeatherBinding(
    val greetingView: TextView,
    val locationView: TextCustom,
    val temperatureView: TextCustom,
    val summaryView: TextCustom,
    val divider: View,
    val kind: Int
)

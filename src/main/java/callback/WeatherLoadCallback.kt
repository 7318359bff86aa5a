package callback

import app.adapter2.DelegatingAdapter
import app.util.Handler2
import com.jalmebex.weather.WeatherLibActivity
import com.jalmebex.weather.item.WeatherModel

/**
 * Receives the weather the weather screen asked for and shows it there.
 */
class WeatherLoadCallback(val activity: WeatherLibActivity) : Handler2 {

    override fun onWeatherUpdated(myWeather: WeatherModel) {
        // Nothing is shown on a screen that is already closing.
        if (activity.isFinishing || activity.isDestroyed) return
        DelegatingAdapter(activity).showWeather(myWeather)
    }
}

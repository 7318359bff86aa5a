package weatherui

import com.jalmebex.weather.item.WeatherModel

/** The weather screen (WeatherLibActivity): shows a loaded weather, or closes. */
interface WeatherCallback {
    fun showWeather(myWeather: WeatherModel)

    fun closeActivity()
}

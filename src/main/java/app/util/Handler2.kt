package app.util

import com.jalmebex.weather.item.WeatherModel

/**
 * Callbacks of the home screen and of a weather load (LocationLoader hands the loaded weather to
 * onWeatherUpdated). Every member does nothing unless the implementer overrides it.
 */
interface Handler2 {
    fun onWeatherUpdated(myWeather: WeatherModel) {}

    fun updateOverlayState() {}

    fun focusSearch() {}

    fun showFragment() {}

    fun onDismiss() {}

    fun openPage(index: Int) {}

    fun hideOverlay() {}

    fun resizeWidget(x: Int, y: Int) {}
}

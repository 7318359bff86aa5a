package touch

import android.content.Context
import app.R
import app.clockwidget.WeatherFormat
import app.touch.SectionView
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom
import java.util.Calendar

/**
 * The sun tile: the next sunrise or sunset, and the other one below it. ForecastDay reads the
 * astro times on the device's clock, so they are shown on it too.
 */
class WeatherSideView(context: Context) : SectionView(context) {

    val valueText: TextCustom
    val noteText: TextCustom

    init {
        setHeader(0, 1f, R.string.widget_label_sunset)
        valueText = addText(8.5f, 400, 1f)
        noteText = addText(3.6f, 400)
    }

    override fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?) {
        val days = model?.forecast?.forecastDays ?: return
        val today = days.firstOrNull() ?: return
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis() / 1000
        // Before sunrise the sunrise is next; between them the sunset; after sunset tomorrow's sunrise.
        val showSunrise = now < today.sunrise || now >= today.sunset
        val next = when {
            now < today.sunrise -> today.sunrise
            now < today.sunset -> today.sunset
            else -> days.getOrNull(1)?.sunrise ?: today.sunrise
        }
        val other = if (showSunrise) today.sunset else today.sunrise
        titleView?.setText(if (showSunrise) R.string.widget_label_sunrise else R.string.widget_label_sunset)
        calendar.timeInMillis = next * 1000L
        valueText.text = WeatherFormat.formatTime(calendar)
        calendar.timeInMillis = other * 1000L
        noteText.text = context.getString(
            if (showSunrise) R.string.tile_sunset_at else R.string.tile_sunrise_at, WeatherFormat.formatTime(calendar)
        )
    }
}

/*
 * Builds the precipitation tile once, and setWeather rewrites both texts in the units taken from
 * the setting, or from the defaults when it is null.
 */
package touch

import android.content.Context
import app.R
import app.touch.SectionView
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom

/**
 * The precipitation tile: the current precipitation and the total expected today.
 */
class WeatherPairView(context: Context) : SectionView(context) {

    val valueText: TextCustom
    val noteText: TextCustom

    init {
        setHeader(0, 1f, R.string.tile_precipitation)
        valueText = addText(8.5f, 400, 1f)
        noteText = addText(3.6f, 400)
    }

    override fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?) {
        val current = model?.current ?: return
        val units = setting ?: ItemSettingWeather()
        valueText.text = "${units.getRain(current.precipitation)} ${units.getRainEnd()}"
        // Without a forecast day the total is 0.0, so the note shows a zero total rather than
        // nothing.
        val total = model.forecast?.forecastDays?.firstOrNull()?.day?.totalPrecipitation ?: 0.0
        noteText.text = context.getString(R.string.tile_precipitation_today, units.getRain(total), units.getRainEnd())
    }
}

/*
 * Builds one of three multi-value weather tiles by variant. Only the views of that variant are
 * created, so the others stay null. setWeather then fills them from the current conditions, or
 * from the forecast days for the daily tile. Units come from the setting, or from a default
 * ItemSettingWeather when it is null. The forecast rows are created lazily and reused across
 * updates.
 */
package touch

import android.content.Context
import android.view.View
import app.R
import app.clockwidget.WeatherFormat
import app.touch.CompassView
import app.touch.ForecastRowView
import app.touch.SectionView
import com.jalmebex.weather.item.ItemColorWeather
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom

/**
 * A weather-screen tile with more than one value. variant 1: the daily forecast, one
 * ForecastRowView per day; 2: wind (compass with speed and direction); anything else: air
 * pressure.
 */
class WeatherPanelView(context: Context, val variant: Int) : SectionView(context) {

    /**
     * These three are set only by the variants that use them and stay null otherwise, hence the
     * safe calls in setWeather.
     */
    var valueText: TextCustom? = null
    var noteText: TextCustom? = null
    var compass: CompassView? = null
    /**
     * Rows are only ever added, and extras are hidden when fewer days arrive.
     */
    val rows = ArrayList<ForecastRowView>()

    init {
        when (variant) {
            1 -> setHeader(R.drawable.cloud, 1f, R.string.tile_daily_forecast)
            2 -> {
                setHeader(0, 1f, R.string.widget_header_wind)
                compass = CompassView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)) }
                noteText = addText(3.6f, 400)
            }
            else -> {
                setHeader(0, 1f, R.string.tile_pressure)
                valueText = addText(8.5f, 400, 1f)
                noteText = addText(3.6f, 400)
            }
        }
    }

    override fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?) {
        val current = model?.current ?: return
        val units = setting ?: ItemSettingWeather()
        when (variant) {
            1 -> {
                val days = model.forecast?.forecastDays ?: return
                // Missing rows are created here. Each is 12% of screenWidth tall: a 1080 px screen
                // gives 129 px after integer division.
                while (rows.size < days.size) {
                    val row = ForecastRowView(context)
                    rows.add(row)
                    addView(row, LayoutParams(LayoutParams.MATCH_PARENT, screenWidth * 12 / 100))
                }
                // Rows beyond the current day count are hidden, not removed.
                rows.forEachIndexed { i, row -> row.visibility = if (i < days.size) View.VISIBLE else View.GONE }
                // The bars share one scale: the lowest low to the highest high of all days.
                val lowest = days.minOfOrNull { it.day?.minTemp ?: current.temp } ?: current.temp
                // A day without data counts as the current temperature. For example, lows of 12
                // and 9 with highs of 20 and 24 give one scale from 9 to 24.
                val highest = days.maxOfOrNull { it.day?.maxTemp ?: current.temp } ?: current.temp
                val colors = temperatureColors()
                // A day with no data is left unbound, and its row keeps its earlier content.
                days.forEachIndexed { i, day ->
                    if (day.day != null) {
                        // Today's row carries the current temperature; the others get 1000 or more.
                        rows[i].bind(if (i == 0) current.temp else 1000.0 + i, day, lowest, highest, colors, units)
                    }
                }
            }
            2 -> {
                // The view rotation turns the whole compass by the wind direction, and invalidate
                // redraws it with the new values.
                compass?.apply {
                    weather = units
                    degrees = units.getWind(current.windSpeed)
                    rotation = current.windDegree.toFloat()
                    invalidate()
                }
                // This gives the direction label and then the raw angle, such as the label and
                // "270°".
                noteText?.text = WeatherFormat.getWindDirectionLabel(context, current.windDegree.toFloat()) +
                        " " + current.windDegree + "°"
            }
            else -> {
                // The thresholds use the raw pressure, not the converted text shown above. For
                // example, 1005 is normal and 995 is low.
                valueText?.text = "${units.getPressure(current.pressure)} ${units.getPressureEnd()}"
                // 1013 hPa is the mean sea-level pressure.
                noteText?.setText(
                    when {
                        // The band from 1000 to 1025 inclusive counts as normal.
                        current.pressure < 1000 -> R.string.tile_pressure_low
                        current.pressure > 1025 -> R.string.tile_pressure_high
                        else -> R.string.tile_pressure_normal
                    }
                )
            }
        }
    }

    /** Bar colours from cold to hot, as ForecastRowView paints the temperature range. */
    fun temperatureColors(): ArrayList<ItemColorWeather> = arrayListOf(
        ItemColorWeather("#5AC8FA", -10f),
        ItemColorWeather("#4CD964", 5f),
        ItemColorWeather("#FFCC00", 18f),
        ItemColorWeather("#FF9500", 26f),
        ItemColorWeather("#FF3B30", 35f)
    )
}

/*
 * Builds one of four one-value weather tiles, chosen once by variant. The init block sets the
 * header and creates the two text views, and setWeather then fills them from the model on every
 * update. The model's units come from the setting, or from a default ItemSettingWeather when the
 * setting is null.
 */
package touch

import android.content.Context
import app.R
import app.touch.SectionView
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom
import kotlin.math.roundToInt

/**
 * A weather-screen tile of one value. variant 0: today's summary, or the first weather alert when
 * there is one (full width); 1: feels-like temperature; 2: humidity and dew point; 3: visibility.
 */
class WeatherCardView(context: Context, val variant: Int) : SectionView(context) {

    val valueText: TextCustom
    val noteText: TextCustom

    init {
        // Variant 3 and any unknown value both become the visibility tile.
        when (variant) {
            0 -> setHeader(R.drawable.cloud, 1f, R.string.common_today)
            1 -> setHeader(0, 1f, R.string.text_feels_like)
            2 -> setHeader(0, 1f, R.string.title_humidity)
            else -> setHeader(0, 1f, R.string.tile_visibility)
        }
        // The summary tile uses two mid-size lines; the others show one large value over a small
        // note.
        if (variant == 0) {
            valueText = addText(4.4f, 500)
            noteText = addText(3.8f, 400)
        } else {
            valueText = addText(8.5f, 400, 1f)
            noteText = addText(3.6f, 400)
        }
    }

    override fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?) {
        // Without current conditions the tile keeps whatever text it showed before.
        val current = model?.current ?: return
        val units = setting ?: ItemSettingWeather()
        when (variant) {
            0 -> {
                val alert = model.alerts?.alert?.firstOrNull()
                if (alert != null) {
                    titleView?.setText(R.string.tile_alert)
                    valueText.text = alert.event
                    noteText.text = alert.desc
                } else {
                    // The title is set back on each update, so the tile returns to the summary
                    // once the alert clears.
                    titleView?.setText(R.string.common_today)
                    val day = model.forecast?.forecastDays?.firstOrNull()?.day
                    valueText.text = current.condition?.text ?: ""
                    // With no forecast day the note is empty rather than showing stale highs and
                    // lows.
                    noteText.text = if (day == null) "" else context.getString(
                        R.string.tile_today_summary, units.getTemp(day.maxTemp), units.getTemp(day.minTemp)
                    )
                }
            }
            1 -> {
                valueText.text = units.getTemp(current.feelsLike)
                // Two degrees either way count as the real temperature.
                noteText.setText(
                    when {
                        // With temp 20: feels-like 17.5 counts as cooler, 18 as the same, and 22.5
                        // as warmer.
                        current.feelsLike < current.temp - 2 -> R.string.tile_feels_cooler
                        current.feelsLike > current.temp + 2 -> R.string.tile_feels_warmer
                        else -> R.string.tile_feels_same
                    }
                )
            }
            2 -> {
                valueText.text = "${current.humidity}%"
                noteText.text = context.getString(R.string.tile_dew_point, units.getTemp(current.dewPoint))
            }
            else -> {
                valueText.text = "${units.getVisibility(current.visibility)} ${units.getVisibilityEnd()}"
                // The thresholds use the raw visibility value, not the converted text shown above.
                // For example, 3.6 rounds to 4 and gives haze, and 9.5 rounds to 10 and gives
                // clear.
                val km = current.visibility.roundToInt()
                noteText.setText(
                    when {
                        km >= 10 -> R.string.tile_visibility_clear
                        km >= 4 -> R.string.tile_visibility_haze
                        else -> R.string.tile_visibility_low
                    }
                )
            }
        }
    }
}

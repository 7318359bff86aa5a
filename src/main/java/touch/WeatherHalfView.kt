/*
 * Builds the UV tile once in init, and setWeather rewrites its two texts from the current
 * conditions each time weather arrives.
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
 * The UV-index tile: the index and its level (WHO scale: 0–2 low, 3–5 moderate, 6–7 high, 8–10
 * very high, 11 and up extreme).
 */
class WeatherHalfView(context: Context) : SectionView(context) {

    val valueText: TextCustom
    val levelText: TextCustom

    init {
        setHeader(0, 1f, R.string.title_uv)
        valueText = addText(8.5f, 400)
        levelText = addText(5f, 500, 1f)
    }

    override fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?) {
        // Without current conditions the texts stay as they were.
        val current = model?.current ?: return
        // The index is rounded before the level is picked: 2.5 becomes 3 and so moderate, and 7.4
        // becomes 7 and so high.
        val uv = current.uv.roundToInt()
        valueText.text = uv.toString()
        levelText.setText(
            when {
                uv <= 2 -> R.string.tile_uv_low
                uv <= 5 -> R.string.tile_uv_moderate
                uv <= 7 -> R.string.tile_uv_high
                uv <= 10 -> R.string.tile_uv_very_high
                else -> R.string.tile_uv_extreme
            }
        )
    }
}

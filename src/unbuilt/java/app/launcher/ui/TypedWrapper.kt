package app.launcher.ui

import android.widget.SeekBar
import app.util.Handler2
import com.fensanor.launcher.launcherOS.ui.ActivityLayout
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting
import com.jalmebex.weather.item.WeatherModel

/**
 * A screen (target) handed to its views and loaders, by kind: 12 the icon pack screen for its
 * list, 16 the onboarding screen for its pages; 13 the layout screen's label size bar, which sets
 * the size and redraws the preview; 14 the weather settings screen, which shows the weather once
 * loaded.
 */
class TypedWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : Handler2, SeekBar.OnSeekBarChangeListener {

    override fun onWeatherUpdated(myWeather: WeatherModel) {
        if (kind == 14) (target as ActivityWeatherSetting).applyWeatherModel(myWeather)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (kind == 13 && fromUser) {
            val layout = target as ActivityLayout
            layout.itemSetting.sizeText = progress
            layout.baseView.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}

package layouts

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanor.launcher.launcherOS.custom.ViewPreviewWeather
import com.jalmebex.weather.view.TextCustom

/**
 * The weather settings screen's view binding (ActivityWeatherSetting): its root, the back and save buttons,
 * the weather preview, the five unit rows and the current temperature.
 */
class ActivityWeatherSettingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val saveButton: ImageView,
    @JvmField val preview: ViewPreviewWeather,
    @JvmField val pressureView: TextCustom,
    @JvmField val rainView: TextCustom,
    @JvmField val tempView: TextCustom,
    @JvmField val visibilityView: TextCustom,
    @JvmField val windSpeedView: TextCustom,
    @JvmField val currentTempView: TextCustom,
)

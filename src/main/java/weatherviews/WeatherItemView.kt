package weatherviews

import android.content.Context
import android.widget.LinearLayout
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel

/**
 * One tile of the weather screen. bind shows the model's values in the units of settings (the
 * default units when settings is null).
 */
abstract class WeatherItemView(context: Context) : LinearLayout(context) {

    abstract fun bind(model: WeatherModel?, settings: ItemSettingWeather?)
}

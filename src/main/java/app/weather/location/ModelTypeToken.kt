package app.weather.location

import com.google.gson.reflect.TypeToken
import com.jalmebex.weather.item.WeatherModel

/**
 * Gson type of the forecast server's answer.
 */
class ModelTypeToken : TypeToken<WeatherModel>()

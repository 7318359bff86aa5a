package com.jalmebex.weather.item

import com.jalmebex.weather.item.nodel.Alerts
import com.jalmebex.weather.item.nodel.Current
import com.jalmebex.weather.item.nodel.Forecast
import com.jalmebex.weather.item.nodel.Location
import com.google.gson.annotations.SerializedName as SerializedField

/**
 * kotlin data class provide some required function like [hashCode] method
 */

data class WeatherModel(@SerializedField("location") var location: Location?,
                        @SerializedField("current") var current: Current?,
                        @SerializedField("forecast") var forecast: Forecast?,
                        @SerializedField("Alerts") var alerts: Alerts? = null
) {
}

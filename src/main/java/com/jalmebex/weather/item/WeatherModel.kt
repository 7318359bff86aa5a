package com.jalmebex.weather.item

import com.jalmebex.weather.item.nodel.Alerts
import com.jalmebex.weather.item.nodel.Current
import com.jalmebex.weather.item.nodel.Forecast
import com.jalmebex.weather.item.nodel.Location
import com.google.gson.annotations.SerializedName

/**
 * kotlin data class provide some required function like [hashCode] method
 */

data class WeatherModel(@SerializedName("location") var location: Location?,
                        @SerializedName("current") var current: Current?,
                        @SerializedName("forecast") var forecast: Forecast?,
                        @SerializedName("Alerts") var alerts: Alerts? = null
) {
}

/*
 * Holds the user's unit choices, stored by Gson under the given keys, and converts raw readings
 * for display. The conversion factors show the input units to be Celsius, hPa, mm, km and km/h.
 * Defaults of true and zero keep those units, and apply copies all five choices from another
 * instance.
 */
package com.jalmebex.weather.item

import com.google.gson.annotations.SerializedName

/**
 * kotlin data class provide some required function like [hashCode] method
 */

data class ItemSettingWeather(@SerializedName("isC") var isC: Boolean = true,
                              @SerializedName("pressure") var pressure: Int = 0,
                              @SerializedName("rain") var rain: Int = 0,
                              @SerializedName("visibility") var visibility: Int = 0,
                              @SerializedName("wind") var wind: Int = 0) {
    fun apply(setting: ItemSettingWeather) {
        this.isC = setting.isC
        this.pressure = setting.pressure
        this.rain = setting.rain
        this.visibility = setting.visibility
        this.wind = setting.wind
    }

    fun getPressureEnd(): String {
        // Any pressure code other than 0, 1 or 2 gives mbar, which getPressure leaves numerically
        // equal to hPa.
        return if (pressure == 0) "hPa" else if (pressure == 1) "mmHg" else if (pressure == 2) "inHg" else "mbar"
    }

    fun getRainEnd(): String {
        return if (rain == 0) "mm" else "\""
    }

    /**
     * This truncates: 21.7 gives "21°", or 71.06 to "71°" in Fahrenheit, while getTempNotEnd
     * rounds 21.7 to 22.
     */
    fun getTemp(temp: Double): String {
        return "${
            if (isC) temp.toInt()
            else (temp * 1.8f + 32).toInt()
        }°"
    }

    fun getTempEnd(): String {
        return if (isC) "°C" else "°F"
    }

    fun getTempNotEnd(temp: Double): String {
        return "${if (isC) Math.round(temp) else Math.round((temp * 1.8f + 32))}"
    }

    fun getVisibilityEnd(): String {
        return if (visibility == 0) "km" else "mi"
    }

    fun getWindSpeedEnd(): String {
        return if (wind == 0) "km/h" else if (wind == 1) "m/s" else "mph"
    }

    /**
     * For example, 1013 hPa gives 759 mmHg (759.81 truncated) or 29 inHg (29.91 truncated).
     */
    fun getPressure(pressure: Double): String {
        return "${
            if (this.pressure == 1) (pressure * 0.75006f).toInt()
            else if (this.pressure == 2) (pressure * 0.02953f).toInt()
            else pressure.toInt()
        }"
    }

    fun getRain(rain: Double): String {
        // This holds inches, floored to tenths: 30 mm becomes 11.811, is floored to 11 and gives
        // 1.1.
        val mm = Math.floor(rain * 0.3937) / 10
        return "${
            if (this.rain == 0) Math.round(rain) else if (mm == 0.0) "0" else mm
        }"
    }

    fun getVisibility(vis: Double): Int {
        return (if (this.visibility == 0) Math.round(vis)
        else Math.round(vis * 0.621371)).toInt()
    }

    /**
     * Results are truncated: 20 km/h gives 5 m/s (5.55) or 12 mph (12.43).
     */
    fun getWind(wind: Double): Int {
        return if (this.wind == 0) wind.toInt()
        else if (this.wind == 1) (wind / 3.6).toInt()
        else (wind * 0.621371).toInt()

    }
}

/*
 * Holds one hourly forecast record built by Gson and gives it value semantics over all 24
 * constructor properties. equals, hashCode and toString walk the same fields in the same order, so
 * two records parsed from identical JSON compare equal and hash alike. The nested condition and
 * airQuality objects join in through their own equals and hashCode. A field added to the
 * constructor must be added to all three methods, or equal-looking records may compare unequal or
 * hash apart.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

/**
 * Hourly forecast entry. Each field is read from the JSON key named in its SerializedName
 * annotation. Only isSun is optional and defaults to null.
 */
class Hour(
    @SerializedName("time_epoch")
    val time: Int,
    @SerializedName("temp_c")
    val temp: Double,
    @SerializedName("is_day")
    val isDay: Int,
    @SerializedName("wind_kph")
    val windSpeed: Double,
    @SerializedName("wind_degree")
    val windDegree: Int,
    @SerializedName("wind_dir")
    val windDir: String,
    @SerializedName("pressure_mb")
    val pressure: Double,
    @SerializedName("precip_mm")
    val precipitation: Double,
    @SerializedName("snow_cm")
    val snowCm: Double,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("cloud")
    val cloud: Int,
    @SerializedName("feelslike_c")
    val feelslike: Double,
    @SerializedName("windchill_c")
    val windChill: Double,
    @SerializedName("dewpoint_c")
    val dewPoint: Double,
    @SerializedName("will_it_rain")
    val willItRain: Int,
    @SerializedName("chance_of_rain")
    val chanceOfRain: Int,
    @SerializedName("will_it_snow")
    val willItSnow: Int,
    @SerializedName("chance_of_snow")
    val chanceOfSnow: Int,
    @SerializedName("vis_km")
    val visibility: Double,
    @SerializedName("gust_kph")
    val windGust: Double,
    @SerializedName("uv")
    val uv: Double,
    @SerializedName("condition")
    val condition: Condition,
    @SerializedName("air_quality")
    val airQuality: AirQuality,
    @SerializedName("is_sun")
    val isSun: String? = null
) {

    /**
     * Checks fields one by one and returns false at the first mismatch. Anything that is not an
     * Hour, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hour) return false

        if (time != other.time) return false
        // Doubles are compared with compareTo rather than ==, so NaN equals NaN, while 0.0 and
        // -0.0 differ, because 0.0.compareTo(-0.0) is 1. This matches Double.hashCode, which also
        // tells the two zeros apart, so equal records always share a hash.
        if (temp.compareTo(other.temp) != 0) return false
        if (isDay != other.isDay) return false
        if (windSpeed.compareTo(other.windSpeed) != 0) return false
        if (windDegree != other.windDegree) return false
        if (windDir != other.windDir) return false
        if (pressure.compareTo(other.pressure) != 0) return false
        if (precipitation.compareTo(other.precipitation) != 0) return false
        if (snowCm.compareTo(other.snowCm) != 0) return false
        if (humidity != other.humidity) return false
        if (cloud != other.cloud) return false
        if (feelslike.compareTo(other.feelslike) != 0) return false
        if (windChill.compareTo(other.windChill) != 0) return false
        if (dewPoint.compareTo(other.dewPoint) != 0) return false
        if (willItRain != other.willItRain) return false
        if (chanceOfRain != other.chanceOfRain) return false
        if (willItSnow != other.willItSnow) return false
        if (chanceOfSnow != other.chanceOfSnow) return false
        if (visibility.compareTo(other.visibility) != 0) return false
        if (windGust.compareTo(other.windGust) != 0) return false
        if (uv.compareTo(other.uv) != 0) return false
        // Nested objects count as equal only when their own equals says so.
        if (condition != other.condition) return false
        if (airQuality != other.airQuality) return false
        if (isSun != other.isSun) return false

        return true
    }

    /**
     * Folds every field in with the usual multiply-by-31 step, and Int overflow simply wraps. Int
     * fields are added as they are, while Doubles and objects add their hashCode. For example,
     * with time 10 and temp 0.0 the first two steps give 31 * 10 + 0 = 310.
     */
    override fun hashCode(): Int {
        var result = time
        result = 31 * result + temp.hashCode()
        result = 31 * result + isDay
        result = 31 * result + windSpeed.hashCode()
        result = 31 * result + windDegree
        result = 31 * result + windDir.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + precipitation.hashCode()
        result = 31 * result + snowCm.hashCode()
        result = 31 * result + humidity
        result = 31 * result + cloud
        result = 31 * result + feelslike.hashCode()
        result = 31 * result + windChill.hashCode()
        result = 31 * result + dewPoint.hashCode()
        result = 31 * result + willItRain
        result = 31 * result + chanceOfRain
        result = 31 * result + willItSnow
        result = 31 * result + chanceOfSnow
        result = 31 * result + visibility.hashCode()
        result = 31 * result + windGust.hashCode()
        result = 31 * result + uv.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + airQuality.hashCode()
        // A null isSun contributes 0, so a null value and a string whose hash is 0 hash the same,
        // though equals still tells them apart.
        result = 31 * result + (isSun?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in constructor order, with the nested objects shown through their own
     * toString.
     */
    override fun toString(): String {
        return "Hour(time=$time, temp=$temp, isDay=$isDay, windSpeed=$windSpeed, windDegree=$windDegree, windDir=$windDir, pressure=$pressure, precipitation=$precipitation, snowCm=$snowCm, humidity=$humidity, cloud=$cloud, feelslike=$feelslike, windChill=$windChill, dewPoint=$dewPoint, willItRain=$willItRain, chanceOfRain=$chanceOfRain, willItSnow=$willItSnow, chanceOfSnow=$chanceOfSnow, visibility=$visibility, windGust=$windGust, uv=$uv, condition=$condition, airQuality=$airQuality, isSun=$isSun)"
    }


}

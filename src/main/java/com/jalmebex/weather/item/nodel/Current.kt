/*
 * Holds one snapshot of current weather that Gson fills from the JSON keys named in each
 * annotation, including a nested Condition and AirQuality. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor, and any key missing from the JSON
 * keeps its default. equals, hashCode and toString cover every field, private ones included. The
 * hash takes the fields in the same order as equals, so the two stay consistent.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

class Current(
    @field:SerializedName(value = "last_updated_epoch") val time: Int = 0,
    @field:SerializedName(value = "temp_c") val temp: Double = 0.0,
    @field:SerializedName(value = "is_day") val isDay: Int = 1,
    @field:SerializedName(value = "condition") val condition: Condition? = null,
    @field:SerializedName(value = "wind_kph") val windKph: Double = 0.0,
    @field:SerializedName(value = "wind_degree") val windDegree: Int = 0,
    @field:SerializedName(value = "wind_dir") private val windDir: String = "",
    @field:SerializedName(value = "pressure_mb") val pressure: Double = 0.0,
    @field:SerializedName(value = "precip_mm") val precipitation: Double = 0.0,
    @field:SerializedName(value = "humidity") val humidity: Int = 0,
    @field:SerializedName(value = "feelslike_c") val feelslike: Double = 0.0,
    @field:SerializedName(value = "cloud") private val cloud: Int = 0,
    @field:SerializedName(value = "windchill_c") private val windchill: Double = 0.0,
    @field:SerializedName(value = "dewpoint_c") val dewPoint: Double = 0.0,
    @field:SerializedName(value = "vis_km") val visibility: Double = 0.0,
    @field:SerializedName(value = "uv") val uv: Double = 0.0,
    @field:SerializedName(value = "gust_kph") private val windGust: Double = 0.0,
    @field:SerializedName(value = "air_quality") private val airQuality: AirQuality? = null
) {
    /**
     * These three getters are read-only aliases that return the backing fields unchanged, so
     * either name gives the same value.
     */
    val windSpeed: Double get() = windKph
    val feelsLike: Double get() = feelslike
    val dayFlag: Int get() = isDay

    /**
     * Two snapshots are equal only when all eighteen fields match. Double fields go through
     * Double.compare instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Current) return false

        if (time != other.time) return false

        if (java.lang.Double.compare(temp, other.temp) != 0) return false

        if (isDay != other.isDay) return false

        // Kotlin's != on nullable references calls Condition.equals when both are non-null, and it
        // counts two nulls as equal.
        if (condition != other.condition) return false

        if (java.lang.Double.compare(windKph, other.windKph) != 0) return false

        if (windDegree != other.windDegree) return false

        if (windDir != other.windDir) return false

        if (java.lang.Double.compare(pressure, other.pressure) != 0) return false

        if (java.lang.Double.compare(precipitation, other.precipitation) != 0) return false

        if (humidity != other.humidity) return false

        if (java.lang.Double.compare(feelslike, other.feelslike) != 0) return false

        if (cloud != other.cloud) return false

        if (java.lang.Double.compare(windchill, other.windchill) != 0) return false

        if (java.lang.Double.compare(dewPoint, other.dewPoint) != 0) return false

        if (java.lang.Double.compare(visibility, other.visibility) != 0) return false

        if (java.lang.Double.compare(uv, other.uv) != 0) return false

        if (java.lang.Double.compare(windGust, other.windGust) != 0) return false

        // This check relies on AirQuality's own equals, and two nulls count as equal here too.
        return if (airQuality != other.airQuality) false else true

    }

    /**
     * Starts from time and adds each field in the order equals uses, so equal snapshots hash the
     * same way.
     */
    override fun hashCode(): Int {
        var result = time
        var bits = java.lang.Double.doubleToLongBits(temp)
        // Folds the 64-bit pattern into an int by XORing its high and low halves, as
        // Double.hashCode does. For 0.0 the bits are 0, so it adds 0. For -0.0 the bits are
        // 0x8000000000000000, which folds to 0x80000000, keeping the two apart as Double.compare
        // does.
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        result = 31 * result + isDay
        // A null nested object adds 0 instead of a hash.
        result = 31 * result + if (condition != null) condition.hashCode() else 0
        bits = java.lang.Double.doubleToLongBits(windKph)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        result = 31 * result + windDegree
        result = 31 * result + windDir.hashCode()
        bits = java.lang.Double.doubleToLongBits(pressure)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        bits = java.lang.Double.doubleToLongBits(precipitation)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        result = 31 * result + humidity
        bits = java.lang.Double.doubleToLongBits(feelslike)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        result = 31 * result + cloud
        bits = java.lang.Double.doubleToLongBits(windchill)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        bits = java.lang.Double.doubleToLongBits(dewPoint)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        bits = java.lang.Double.doubleToLongBits(visibility)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        bits = java.lang.Double.doubleToLongBits(uv)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        bits = java.lang.Double.doubleToLongBits(windGust)
        result = 31 * result + (bits xor bits.ushr(32)).toInt()
        result = 31 * result + if (airQuality != null) airQuality.hashCode() else 0
        return result
    }

    /**
     * Prints every field, private ones included, and renders condition and airQuality through
     * their own toString (null prints as "null").
     */
    override fun toString(): String {
        return "Current(" +
                "time=" + time +
                ", temp=" + temp +
                ", isDay=" + isDay +
                ", condition=" + condition +
                ", windKph=" + windKph +
                ", windDegree=" + windDegree +
                ", windDir=" + windDir +
                ", pressure=" + pressure +
                ", precipitation=" + precipitation +
                ", humidity=" + humidity +
                ", feelslike=" + feelslike +
                ", cloud=" + cloud +
                ", windchill=" + windchill +
                ", dewPoint=" + dewPoint +
                ", visibility=" + visibility +
                ", uv=" + uv +
                ", windGust=" + windGust +
                ", airQuality=" + airQuality +
                ')'.toString()
    }

}

/*
 * Holds one day's summary that Gson fills from the JSON keys in the annotations, with
 * temperatures, precipitation, rain and snow figures, a Condition and an AirQuality. Every
 * constructor parameter is required and has no default, and condition and airQuality are declared
 * non-null. equals and hashCode take the fields in the same order, and doubles are handled by
 * their bit patterns, so the two stay consistent.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

class Day constructor(
    @field:SerializedName(value = "maxtemp_c") val maxTemp: Double,
    @field:SerializedName(value = "mintemp_c") val minTemp: Double,
    @field:SerializedName(value = "avgtemp_c") private val avgTemp: Double,
    @field:SerializedName(value = "maxwind_kph") private val maxWind: Double,
    @field:SerializedName(value = "totalprecip_mm") val totalPrecipitation: Double,
    @field:SerializedName(value = "totalsnow_cm") val totalSnow: Double,
    @field:SerializedName(value = "avgvis_km") private val avgVisibility: Double,
    @field:SerializedName(value = "avghumidity") private val avgHumidity: Double,
    @field:SerializedName(value = "daily_will_it_rain") private val dailyWillItRain: Int,
    @field:SerializedName(value = "daily_chance_of_rain") val dailyChanceOfRain: Int,
    @field:SerializedName(value = "daily_will_it_snow") private val dailyWillItSnow: Int,
    @field:SerializedName(value = "daily_chance_of_snow") val dailyChanceOfSnow: Int,
    @field:SerializedName(value = "uv") private val uv: Double,
    @field:SerializedName(value = "condition") val condition: Condition,
    @field:SerializedName(value = "air_quality") private val airQuality: AirQuality
) {
    /**
     * Aliases that return the daily chance fields unchanged.
     */
    val rainChance: Int get() = dailyChanceOfRain
    val snowChance: Int get() = dailyChanceOfSnow


    /**
     * Two days are equal only when all fifteen fields match, private ones included. Doubles go
     * through Double.compare, so NaN matches NaN and 0.0 differs from -0.0.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Day) return false

        if (java.lang.Double.compare(maxTemp, other.maxTemp) != 0) return false

        if (java.lang.Double.compare(minTemp, other.minTemp) != 0) return false

        if (java.lang.Double.compare(avgTemp, other.avgTemp) != 0) return false

        if (java.lang.Double.compare(maxWind, other.maxWind) != 0) return false

        if (java.lang.Double.compare(
                totalPrecipitation,
                other.totalPrecipitation
            ) != 0
        ) return false

        if (java.lang.Double.compare(totalSnow, other.totalSnow) != 0) return false

        if (java.lang.Double.compare(avgVisibility, other.avgVisibility) != 0) return false

        if (java.lang.Double.compare(avgHumidity, other.avgHumidity) != 0) return false

        // The will-it flags and the chance values are separate int fields, and each is compared on
        // its own.
        if (dailyWillItRain != other.dailyWillItRain) return false

        if (dailyChanceOfRain != other.dailyChanceOfRain) return false

        if (dailyWillItSnow != other.dailyWillItSnow) return false

        if (dailyChanceOfSnow != other.dailyChanceOfSnow) return false

        if (java.lang.Double.compare(uv, other.uv) != 0) return false

        // condition and airQuality are declared non-null, so these checks call their equals
        // directly.
        if (condition != other.condition) return false

        return if (airQuality != other.airQuality) false else true

    }

    /**
     * No seed is used: the hash starts from maxTemp's folded bits. For maxTemp 1.0 the bits are
     * 0x3FF0000000000000, the XOR with the shifted value gives 0x3FF000003FF00000, and toInt keeps
     * the low half, 0x3FF00000 (1072693248). Each later field then adds to 31 times the running
     * result.
     */
    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(maxTemp)
        result = (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(minTemp)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(avgTemp)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(maxWind)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(totalPrecipitation)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(totalSnow)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(avgVisibility)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        temp = java.lang.Double.doubleToLongBits(avgHumidity)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + dailyWillItRain
        result = 31 * result + dailyChanceOfRain
        result = 31 * result + dailyWillItSnow
        result = 31 * result + dailyChanceOfSnow
        temp = java.lang.Double.doubleToLongBits(uv)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        // No null branch here, unlike Current, because both fields have non-null types.
        result = 31 * result + condition.hashCode()
        result = 31 * result + airQuality.hashCode()
        return result
    }

    /**
     * Lists every field, including private ones, with nested objects printed by their own
     * toString.
     */
    override fun toString(): String {
        return "Day(" +
                "maxTemp=" + maxTemp +
                ", minTemp=" + minTemp +
                ", avgTemp=" + avgTemp +
                ", maxWind=" + maxWind +
                ", totalPrecipitation=" + totalPrecipitation +
                ", totalSnow=" + totalSnow +
                ", avgVisibility=" + avgVisibility +
                ", avgHumidity=" + avgHumidity +
                ", dailyWillItRain=" + dailyWillItRain +
                ", dailyChanceOfRain=" + dailyChanceOfRain +
                ", dailyWillItSnow=" + dailyWillItSnow +
                ", dailyChanceOfSnow=" + dailyChanceOfSnow +
                ", uv=" + uv +
                ", condition=" + condition +
                ", airQuality=" + airQuality +
                ')'.toString()
    }

}

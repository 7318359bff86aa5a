/*
 * Holds one forecast day from Gson: its date as epoch seconds, a Day summary, an Astro record,
 * hourly entries and four cached time fields. sunrise and sunset fill their fields on first read
 * by parsing Astro's clock strings onto this day's date with parseTime, treating 0 as "not yet
 * computed". Because the cache writes into sunr and suns, which equals and hashCode include,
 * reading sunrise or sunset can change how this object compares and hashes.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName
import java.util.Calendar

class ForecastDay(
    @field:SerializedName(value = "date_epoch") val time: Int = 0,
    @field:SerializedName(value = "day") val day: Day? = null,
    @field:SerializedName(value = "astro") private val astro: Astro? = null,
    @field:SerializedName(value = "hour") val hour: List<Hour>?,
    @field:SerializedName(value = "sunrise") private var sunr: Int = 0,
    @field:SerializedName(value = "sunset") private var suns: Int = 0,
    @field:SerializedName(value = "moonrise") private var moonr: Int = 0,
    @field:SerializedName(value = "moonset") private var moons: Int = 0
) {
    val hours: List<Hour>? get() = hour
    val date: Int get() = time
    /**
     * These aliases go through the lazy getters, so they can trigger parsing and caching.
     */
    val sunriseTime: Int get() = sunrise
    val sunsetTime: Int get() = sunset

    val sunrise: Int
        get() {
            if (sunr == 0) {
                // A missing astro record or a null time string both become "". parseTime then
                // fails inside its try block and returns the day's own date_epoch.
                var time = if (astro != null) astro.sunrise else ""
                if (time == null) time = ""
                sunr = parseTime(time)
            }
            return sunr
        }

    val sunset: Int
        get() {
            if (suns == 0) {
                var time = if (astro != null) astro.sunset else ""
                if (time == null) time = ""
                suns = parseTime(time)
            }
            return suns
        }

    // Parses "hh:mm AM/PM" onto this day's date; returns epoch seconds.
    fun parseTime(time: String): Int {
        // Calendar.getInstance uses the default time zone, so the hour and minute are set in that
        // zone's local time on this date.
        val tempTime = Calendar.getInstance()
        tempTime.setTimeInMillis(this.time * 1000L)
        try {
            // Worked examples: "07:45 PM" gives hour 7, minute 45, and 7 % 12 + 12 = 19. "12:10
            // AM" gives 0, and "12:30 PM" gives 12. Any suffix other than exactly "AM" is treated
            // as PM.
            val hour = Integer.parseInt(time.substring(0, 2))
            val minute = Integer.parseInt(time.substring(3, 5))
            val hourOfDay = hour % 12 + if (time.substring(6) == "AM") 0 else 12
            tempTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            tempTime.set(Calendar.MINUTE, minute)
            tempTime.set(Calendar.SECOND, 0)
            tempTime.set(Calendar.MILLISECOND, 0)
        } catch (ignore: Exception) {
        }
        return (tempTime.getTimeInMillis() / 1000).toInt()
    }

    /**
     * sunr and suns are compared as they stand, so a day whose sunrise has been read can differ
     * from an otherwise identical one that has not.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ForecastDay) return false

        if (time != other.time) return false

        if (day != other.day) return false

        if (astro != other.astro) return false

        if (hour != other.hour) return false

        if (sunr != other.sunr) return false

        if (suns != other.suns) return false

        if (moonr != other.moonr) return false

        return if (moons != other.moons) false else true

    }

    /**
     * Uses the same fields as equals, with 0 for a null day, astro or hour list.
     */
    override fun hashCode(): Int {
        var result = time
        result = 31 * result + if (day != null) day.hashCode() else 0
        result = 31 * result + if (astro != null) astro.hashCode() else 0
        result = 31 * result + if (hour != null) hour.hashCode() else 0
        result = 31 * result + sunr
        result = 31 * result + suns
        result = 31 * result + moonr
        result = 31 * result + moons
        return result
    }

    /**
     * Prints the cached time fields as they stand, so they show 0 until sunrise or sunset has been
     * read.
     */
    override fun toString(): String {
        return "ForecastDay(" +
                "time=" + time +
                ", day=" + day +
                ", astro=" + astro +
                ", hour=" + hour +
                ", sunr=" + sunr +
                ", suns=" + suns +
                ", moonr=" + moonr +
                ", moons=" + moons +
                ')'.toString()
    }


}

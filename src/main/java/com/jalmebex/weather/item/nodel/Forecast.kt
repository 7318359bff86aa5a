/*
 * Wraps the list of ForecastDay entries and exposes it under three names. It also derives a flat
 * list of upcoming hours by walking the days in list order and each day's hours in their order.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

class Forecast(@field:SerializedName(value = "forecastday") val forecastDay: List<ForecastDay>?) {
    val forecastDays: List<ForecastDay>? get() = forecastDay
    val days: List<ForecastDay>? get() = forecastDay
    /**
     * Each read recomputes the list from the current clock and returns a new ArrayList.
     */
    val hours: ArrayList<Hour> get() = upcomingHours

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Forecast) return false

        return if (forecastDay != other.forecastDay) false else true

    }

    override fun hashCode(): Int {
        // Matches equals: a null list hashes to 0, and two null lists are equal.
        return if (forecastDay != null) forecastDay.hashCode() else 0
    }

    override fun toString(): String {
        return "Forecast(" +
                "forecastDay=" + forecastDay +
                ')'.toString()
    }

    // Hours starting less than an hour ago or later, at most 25.
    val upcomingHours: ArrayList<Hour>
        get() {
            val now = System.currentTimeMillis() / 1000
            val hourArray = ArrayList<Hour>()
            // A null or empty day list gives an empty result. Days whose hour list is null or
            // empty are skipped.
            if (forecastDay == null || forecastDay.isEmpty()) return hourArray
            for (day in forecastDay) {
                val todaysHours = day.hour
                if (todaysHours == null || todaysHours.isEmpty()) continue
                for (hour in todaysHours) {
                    // Times are epoch seconds. With now = 10000, an hour at 7000 is kept (10000 -
                    // 7000 = 3000, which is under 3600), but an hour at 6400 is dropped because
                    // the gap is exactly 3600.
                    if (hour.time > now || now - hour.time < 3600) {
                        hourArray.add(hour)
                        if (hourArray.size >= 25)
                            return hourArray
                    }
                }
            }
            return hourArray
        }


}

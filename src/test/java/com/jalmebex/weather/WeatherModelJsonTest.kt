/*
 * Parses hand-written forecast JSON with Gson into WeatherModel and checks the mapped values: the
 * current temperature and day flag, the list that keeps only hours still ahead, and sunrise and
 * sunset turned from 12-hour clock strings into epoch seconds on the day's own date.
 */
package com.jalmebex.weather

import com.google.gson.Gson
import com.jalmebex.weather.item.WeatherModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The weather models read the forecast server's JSON through Gson's @SerializedName (joined from a renamed import). */
class WeatherModelJsonTest {

    @Test
    fun readsServerFieldNames() {
        val now = System.currentTimeMillis() / 1000
        // One hour starts two hours before now and the other ten minutes after, so which hour
        // counts as upcoming does not depend on when the test runs.
        val json = """{"current":{"temp_c":21.5,"is_day":0,"feelslike_c":19.0},
            "forecast":{"forecastday":[{"hour":[{"time_epoch":${now - 7200}},{"time_epoch":${now + 600}}]}]}}"""
        val model = Gson().fromJson(json, WeatherModel::class.java)
        assertEquals(21.5, model.current!!.temp, 0.0)
        assertEquals(0, model.current!!.isDay)
        // only the hour that has not ended yet is upcoming
        assertEquals(listOf(now + 600), model.forecast!!.upcomingHours.map { it.time.toLong() })
    }

    @Test
    fun twelveOClockSunTimesStayOnTheirDay() {
        // Local midnight of a fixed date. 12:10 AM must come out as midnight plus 600 s and 12:40
        // PM as midnight plus 45600 s, both on that same day.
        val day = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 21, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis / 1000
        val json = """{"forecast":{"forecastday":[{"date_epoch":$day,"astro":{"sunrise":"12:10 AM","sunset":"12:40 PM"},"hour":[]}]}}"""
        val forecastDay = Gson().fromJson(json, WeatherModel::class.java).forecast!!.forecastDays!![0]
        assertEquals(day + 10 * 60, forecastDay.sunrise.toLong())
        assertEquals(day + 12 * 3600 + 40 * 60, forecastDay.sunset.toLong())
    }
}

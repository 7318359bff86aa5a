/*
 * Paints weather widgets onto a Canvas. drawWidget picks one of nineteen layouts, styles 0 to 18,
 * from the widget's style and either draws it inline or hands it to one of the draw methods. Every
 * layout first lets applyGradient fill the widget path with one of HomeLayout's gradients, then
 * draws its content, most of it only when HomeLayout.currentWeather is present. All methods share
 * and change the one Paint given to the constructor, so each sets the text size, alignment, alpha
 * and color it needs, and drawWidget resets color, style and alignment at the start of every call.
 * Values and units are formatted through HomeLayout.weatherSetting, and emphasised text takes
 * HomeLayout.setting.color when themeIcon is 3.
 */
package app.clockwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.core.graphics.withRotation
import app.dispatch.TextMetrics
import app.drag.FontCache
import app.drag.HomeLayout
import app.text.getWeekdayLabel
import app.text.localized
import app.widget.BaseWidgetDrawer
import com.google.android.gms.internal.measurement.L1_2
import app.R
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import java.util.Calendar

/**
 * Keeps the Context used for string resources and typefaces, and the Paint that is also handed to
 * BaseWidgetDrawer. Every draw method reuses and changes this single Paint, so its text size,
 * alignment, alpha, typeface and color after a call are whatever that layout left behind, and the
 * next layout must set what it relies on.
 */
class WeatherWidgetPainter(
    val context: Context,
    val paint: Paint
) : BaseWidgetDrawer(paint) {

    /**
     * Draws a medium card: the big current temperature at the upper left with today's high and low
     * stacked at the right, the wind direction label centered at the top, and a four-row footer
     * pairing humidity, wind, UV and feels-like labels on the left with their values on the right.
     * Without weather data only the gradient is drawn.
     */
    fun drawDetailedCard(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientM)
        HomeLayout.currentWeather?.let { weather ->
            val paddingX = bounds.width() * 0.05f
            val startX = bounds.left + paddingX
            val rightX = bounds.right - paddingX
            // forecastY lies 4.2 paddings below the top. With width 400, paddingX is 20, so
            // forecastY is top + 84.
            val forecastY = 2.5f * paddingX + (1.7f * paddingX + bounds.top)
            // The L value and the big temperature share this baseline. Width 400 gives top + 84 +
            // 60.2 = top + 144.2.
            val tempTextY = bounds.width() * 0.1505f + forecastY

            // The high and low are right-aligned at rightX, one padding in from the right edge.
            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = bounds.width() * 0.086f

            // Today's high and low come from the first forecast day. With no forecast days both
            // fall back to 0.0 before they are formatted.
            val forecastDay = weather.forecast?.forecastDays?.firstOrNull()

            // The H line sits 1.3 text heights above the L line. At width 400 the text size is
            // 34.4, so the H line is 44.72 pixels higher.
            canvas.drawText(
                "H: ${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)}",
                rightX,
                tempTextY - paint.textSize * 1.3f,
                paint
            )
            canvas.drawText(
                "L: ${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}",
                rightX,
                tempTextY,
                paint
            )

            // The footer starts 45% of the height below the top. All four rows measure from this
            // footerY, so each label and its value share a baseline.
            val footerY = bounds.height() * 4.5f / 10 + bounds.top
            // The labels are left-aligned at startX. The values drawn further down use RIGHT
            // alignment at rightX on the same baselines.
            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(context.getString(R.string.title_humidity), startX, footerY + paint.textSize, paint)
            canvas.drawText(context.getString(R.string.widget_header_wind), startX, TextMetrics.lineY(paint, 2.6f, footerY), paint)
            canvas.drawText(context.getString(R.string.title_uv), startX, TextMetrics.lineY(paint, 4.2f, footerY), paint)
            canvas.drawText(context.getString(R.string.text_feels_like), startX, TextMetrics.lineY(paint, 5.8f, footerY), paint)

            // Full alpha for the wind direction label, which is centered at the top with the
            // 0.086-width text size still set.
            paint.alpha = 255
            paint.textAlign = Paint.Align.CENTER

            // A missing wind degree becomes 0f before WeatherFormat turns it into a direction
            // label.
            val windDir = WeatherFormat.getWindDirectionLabel(context, weather.current?.windDegree?.toFloat() ?: 0f)
            canvas.drawText(windDir, bounds.centerX(), bounds.top + paddingX + paint.textSize, paint)

            // With themeIcon 3 the footer values and the big temperature take the theme color.
            // Alpha is set after the color because setting a Paint color also replaces its alpha.
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            paint.textAlign = Paint.Align.RIGHT
            // The four footer values are drawn dimmed at alpha 100.
            paint.alpha = 100

            // A missing humidity reads 0.0 followed by a percent sign.
            canvas.drawText("${weather.current?.humidity ?: 0.0}%", rightX, footerY + paint.textSize, paint)
            // Wind is the formatted speed followed by the unit text from getWindSpeedEnd,
            // separated by a space.
            canvas.drawText("${HomeLayout.weatherSetting.getWind(weather.current?.windSpeed ?: 0.0)} ${HomeLayout.weatherSetting.getWindSpeedEnd()}", rightX, TextMetrics.lineY(paint, 2.6f, footerY), paint)
            canvas.drawText(L1_2.j(weather.current?.uv ?: 0.0).toString(), rightX, TextMetrics.lineY(paint, 4.2f, footerY), paint)
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.feelsLike ?: 0.0), rightX, TextMetrics.lineY(paint, 5.8f, footerY), paint)

            // The big current temperature is drawn last, at full alpha and a text size of a
            // quarter of the width. It shares tempTextY with the L value.
            paint.alpha = 255
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = bounds.width() * 0.25f
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), startX, tempTextY, paint)
        }
    }

    /**
     * Draws a card with the condition glyph at the top right, the city name, the big current
     * temperature with today's high and low at its right, and feels-like and rain rows in the
     * lower half. Without weather data only the gradient is drawn.
     */
    fun drawLocationCard(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientM)
        HomeLayout.currentWeather?.let { weather ->
            val paddingX = bounds.width() * 0.05f
            val startX = bounds.left + paddingX
            val rightX = bounds.right - paddingX

            // cityY lies 1.7 paddings below the top. With width 400, paddingX is 20 and cityY is
            // top + 34.
            val cityY = 1.7f * paddingX + bounds.top
            // tempY lies 6.5 paddings below cityY, so width 400 gives top + 34 + 130 = top + 164.
            val tempY = 6.5f * paddingX + cityY

            paint.textSize = bounds.width() * 0.12f
            paint.textAlign = Paint.Align.RIGHT
            // The condition glyph is right-aligned, with its baseline 14% of the width below the
            // top.
            canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), rightX, bounds.top + bounds.width() * 0.14f, paint)

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = bounds.width() * 0.083f
            val cityName = weather.location?.name ?: ""
            // Keeps only the text before the first comma, so "Town, Region" becomes "Town". A name
            // without a comma is used whole, and a missing name draws an empty string.
            val formattedCity = if (cityName.contains(",")) cityName.substring(0, cityName.indexOf(",")) else cityName
            canvas.drawText(formattedCity, startX, cityY + (bounds.width() * 0.06f), paint)

            // The feels-like and rain labels are measured from the vertical center, not from the
            // top.
            canvas.drawText(context.getString(R.string.text_feels_like), startX, TextMetrics.lineY(paint, 0.5f, bounds.centerY()), paint)
            canvas.drawText(context.getString(R.string.text_rain_hourly), startX, TextMetrics.lineY(paint, 3.4f, bounds.centerY()), paint)

            paint.textAlign = Paint.Align.RIGHT
            val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
            // Unlike drawDetailedCard, these labels have no space after the colon. H sits 1.3 text
            // heights above L, both on the right.
            canvas.drawText(
                "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)}",
                rightX,
                tempY - paint.textSize * 1.3f,
                paint
            )
            canvas.drawText(
                "L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}",
                rightX,
                tempY,
                paint
            )

            paint.textAlign = Paint.Align.LEFT
            // Themed color first, then alpha 100, because setting a color replaces the alpha. The
            // two values under the labels are therefore dimmed.
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            paint.alpha = 100
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.feelsLike ?: 0.0), startX, TextMetrics.lineY(paint, 1.9f, bounds.centerY()), paint)
            // The precipitation value is shown as stored, with 0.0 when it is missing.
            canvas.drawText("${weather.current?.precipitation ?: 0.0} mm/h after 1h", startX, TextMetrics.lineY(paint, 4.8f, bounds.centerY()), paint)

            // The big temperature is drawn at a quarter of the width and full alpha, sharing tempY
            // with the L value.
            paint.textSize = bounds.width() * 0.25f
            paint.alpha = 255
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), startX, tempY, paint)
        }
    }

    /**
     * Draws a UV gauge: a faint 270 degree arc, a fixed glyph under it, the UV value in the
     * middle, and a dot on the arc placed by the UV index. The arc and glyph are drawn even
     * without weather data, and the centered text relies on the CENTER alignment set by
     * drawWidget.
     */
    fun drawCurrentGauge(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        paint.style = Paint.Style.STROKE
        // The arc stroke is as thick as the inset, 12% of the width. The marker dot later uses
        // half of this width as its radius, so it covers the arc's full thickness.
        paint.strokeWidth = bounds.width() * 0.12f
        paint.alpha = 80

        val insetX = bounds.width() * 0.12f
        // Canvas angles start at three o'clock and run clockwise, so starting at 135 and sweeping
        // 270 ends at 45 and leaves the open gap at the bottom. The oval is inset by insetX on
        // every side.
        canvas.drawArc(bounds.left + insetX, bounds.top + insetX, bounds.right - insetX, bounds.bottom - insetX, 135f, 270f, false, paint)

        // Back to FILL and full alpha so the text and dot are solid.
        paint.style = Paint.Style.FILL
        paint.alpha = 255
        paint.textSize = bounds.width() * 0.21f
        // The glyph is centered, with its baseline 10% of the height above the bottom.
        canvas.drawText(WeatherFormat.getIconGlyphForCode("113d"), bounds.centerX(), bounds.bottom - bounds.height() * 0.1f, paint)

        if (HomeLayout.setting.themeIcon == 3) {
            paint.color = HomeLayout.setting.color
        }
        paint.textSize = bounds.width() * 0.35f
        HomeLayout.currentWeather?.let { weather ->
            val uv = weather.current?.uv ?: 0.0
            // Adding a third of the text size to the center lowers the baseline so the digits sit
            // about the middle.
            canvas.drawText(L1_2.j(uv).toString(), bounds.centerX(), bounds.centerY() + paint.textSize / 3, paint)
            // The arc spans 270 degrees for a UV index of 0 to 12
            val angle = (270 * uv / 12 - 135f).toFloat()
            // The dot is drawn insetX below the top edge, where the stroke runs, then rotated
            // about the center. UV 6 gives 270 * 6 / 12 - 135 = 0, the top. UV 0 gives -135, the
            // arc's start.
            canvas.withRotation(angle, bounds.centerX(), bounds.centerY()) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY() - bounds.height() / 2 + insetX, paint.strokeWidth / 2, paint)
            }
        }
    }

    /**
     * Draws a temperature gauge: a 240 degree arc with today's low at its left end and high at its
     * right end, the current temperature in the middle in a heavier face, and a dot between low
     * and high. The arc is drawn even without weather data.
     */
    fun drawTempGauge(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bounds.width() * 0.12f
        paint.textSize = bounds.width() * 0.2f
        paint.alpha = 80

        val insetX = bounds.width() * 0.12f
        // Starting at 150 and sweeping 240 ends at 30, leaving a 120 degree gap at the bottom.
        canvas.drawArc(bounds.left + insetX, bounds.top + insetX, bounds.right - insetX, bounds.bottom - insetX, 150f, 240f, false, paint)

        HomeLayout.currentWeather?.let { weather ->
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.LEFT
            // Low and high come from the first forecast day, with 0.0 when it is missing.
            val minTemp = weather.forecast?.forecastDays?.firstOrNull()?.day?.minTemp ?: 0.0
            val maxTemp = weather.forecast?.forecastDays?.firstOrNull()?.day?.maxTemp ?: 0.0

            // The low is left-aligned 24% of the width in from the left edge and the high
            // right-aligned the same distance from the right edge. Both sit 13% of the width above
            // the bottom.
            canvas.drawText(HomeLayout.weatherSetting.getTempNotEnd(minTemp), bounds.left + bounds.width() * 0.24f, bounds.bottom - bounds.width() * 0.13f, paint)
            paint.textAlign = Paint.Align.RIGHT
            canvas.drawText(HomeLayout.weatherSetting.getTempNotEnd(maxTemp), bounds.right - bounds.width() * 0.24f, bounds.bottom - bounds.width() * 0.13f, paint)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = bounds.width() * 0.35f
            paint.alpha = 255
            // Switches to FontCache.loadTypeface(600) for the big number.
            // FontCache.getMediumTypeface is restored at the end, so the shared Paint leaves with
            // the medium face.
            paint.setTypeface(FontCache.loadTypeface(600))

            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }

            canvas.drawText(HomeLayout.weatherSetting.getTempNotEnd(weather.current?.temp ?: 0.0), bounds.centerX(), bounds.centerY() + paint.textSize / 3, paint)

            // Position of the current temperature between today's low and high on the 240 degree arc
            val angle = if (maxTemp == minTemp) 0f else (((weather.current?.temp ?: 0.0) - minTemp) * 240 / (maxTemp - minTemp) - 120f).toFloat()
            // Equal low and high would divide by zero, so the dot then stays at the top. Otherwise
            // low 10, high 20 and current 15 give 5 * 240 / 10 - 120 = 0, the top, while the low
            // itself gives -120, the arc's left end.
            canvas.withRotation(angle, bounds.centerX(), bounds.centerY()) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY() - bounds.height() / 2 + insetX, paint.strokeWidth / 2, paint)
            }

            paint.setTypeface(FontCache.getMediumTypeface(context))
        }
    }

    /**
     * Draws a precipitation gauge for the forecast day dayOffset days ahead; drawWidget passes 0
     * for style 5 and 1 for style 6. It shows the weekday, a fixed glyph, the chance in percent
     * and a dot on a 270 degree arc.
     */
    fun drawRainGauge(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean, dayOffset: Int) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bounds.width() * 0.12f
        // Round caps give the arc rounded ends. The cap is not reset here, so it stays on the
        // shared Paint.
        paint.strokeCap = Paint.Cap.ROUND
        paint.textSize = bounds.width() * 0.2f
        paint.alpha = 80

        val insetX = bounds.width() * 0.12f
        canvas.drawArc(bounds.left + insetX, bounds.top + insetX, bounds.right - insetX, bounds.bottom - insetX, 135f, 270f, false, paint)

        paint.style = Paint.Style.FILL
        val calendar = Calendar.getInstance()
        // Adding to DAY_OF_WEEK moves the date by whole days, so offset 1 on a Saturday yields
        // Sunday. The weekday comes from the device clock, not from the forecast row.
        calendar.add(Calendar.DAY_OF_WEEK, dayOffset)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // The weekday is drawn at alpha 80, with its baseline a little above the center.
        canvas.drawText(context.getWeekdayLabel(dayOfWeek), bounds.centerX(), bounds.centerY() - paint.textSize / 2.8f, paint)

        paint.alpha = 255
        // The glyph is drawn at full alpha near the bottom.
        canvas.drawText(WeatherFormat.getIconGlyphForCode("flash"), bounds.centerX(), bounds.bottom - bounds.height() * 0.1f, paint)

        HomeLayout.currentWeather?.let { weather ->
            val forecastDay = weather.forecast?.forecastDays?.getOrNull(dayOffset)
            // getOrNull keeps an offset past the end of the forecast list from throwing, and the
            // chance then reads 0.
            var rainChange = forecastDay?.day?.rainChance ?: 0
            // A day with no rain chance shows its snow chance instead. The rainChange variable
            // holds whichever one is used.
            if (rainChange == 0) {
                rainChange = forecastDay?.day?.snowChance ?: 0
            }

            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }

            // The percentage is drawn in the theme color when themed, below the weekday.
            canvas.drawText("$rainChange%", bounds.centerX(), bounds.centerY() + paint.textSize * 23 / 30, paint)
            // The int chance is multiplied first and then divided by 100f as a float. 50% gives
            // 135 - 135 = 0, the top, and 100% gives 135, the arc's end.
            val angle = rainChange * 270 / 100f - 135f
            canvas.withRotation(angle, bounds.centerX(), bounds.centerY()) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY() - bounds.height() / 2 + insetX, paint.strokeWidth / 2, paint)
            }
        }
    }

    /**
     * Draws a humidity gauge with the same 270 degree arc as the UV gauge, a fixed glyph, the
     * percentage in the middle, and a dot set by the humidity.
     */
    fun drawHumidityGauge(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bounds.width() * 0.12f
        paint.textSize = bounds.width() * 0.21f
        paint.alpha = 80

        val insetX = bounds.width() * 0.12f
        canvas.drawArc(bounds.left + insetX, bounds.top + insetX, bounds.right - insetX, bounds.bottom - insetX, 135f, 270f, false, paint)

        paint.style = Paint.Style.FILL
        paint.alpha = 255
        // The glyph is drawn before the weather check, so it shows even without data.
        canvas.drawText(WeatherFormat.getIconGlyphForCode("humidity"), bounds.centerX(), bounds.bottom - bounds.height() * 0.1f, paint)

        HomeLayout.currentWeather?.let { weather ->
            paint.textSize = bounds.width() * 0.27f

            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }

            val humidity = weather.current?.humidity ?: 0
            canvas.drawText("$humidity%", bounds.centerX(), bounds.centerY() + paint.textSize / 3, paint)

            // Humidity 50 gives 50 * 270 / 100 - 135 = 0, the top, and 0 gives -135, the arc's
            // start.
            val angle = humidity * 270 / 100 - 135f
            canvas.withRotation(angle, bounds.centerX(), bounds.centerY()) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY() - bounds.height() / 2 + insetX, paint.strokeWidth / 2, paint)
            }
        }
    }

    /**
     * Draws five equal columns for the next five forecast hours. Each column has the hour on top,
     * the condition glyph in the middle and the temperature at the bottom.
     */
    fun drawHourlyForecast(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        HomeLayout.currentWeather?.let { weather ->
            val itemWidth = bounds.width() / 5.0f
            val textSize = bounds.width() * 0.07f
            paint.textSize = textSize
            val calendarInstance = Calendar.getInstance()
            // This return leaves drawHourlyForecast itself, because let is inline. With no
            // forecast days nothing but the gradient is drawn.
            val forecastDays = weather.forecast?.forecastDays ?: return
            var index = 0

            // Five upcoming hours, taken across the forecast days
            days@ for (forecastDay in forecastDays) {
                // Days without an hours list are skipped, so the columns can run from one day into
                // the next.
                val hours = forecastDay.hours ?: continue
                for (hour in hours) {
                    // Only hours whose time is strictly later than now are drawn. The clock's
                    // milliseconds are divided by 1000 to match hour.time, which is in seconds and
                    // is multiplied back by 1000 for the Calendar.
                    if (hour.time > System.currentTimeMillis() / 1000) {
                        calendarInstance.timeInMillis = hour.time * 1000L

                        // White is reset for each column because the previous column's temperature
                        // may have left the theme color. Alpha 90 comes after the color, since
                        // setting the color also replaces the alpha.
                        paint.color = Color.WHITE
                        paint.alpha = 90
                        // Each column is a fifth of the width. With width 500 and left 0, column 2
                        // is centered at 50 + 200 = 250.
                        val centerX = itemWidth / 2 + (index * itemWidth + bounds.left)
                        canvas.drawText(
                            WeatherFormat.getDisplayHour(calendarInstance).localized(),
                            centerX,
                            TextMetrics.lineY(paint, 1.3f, bounds.top),
                            paint
                        )

                        paint.alpha = 255
                        // The glyph depends on whether the hour is flagged as day (isDay 1) and on
                        // its condition code.
                        canvas.drawText(
                            WeatherFormat.getIconGlyphForState(hour.isDay == 1, hour.condition.code),
                            centerX,
                            TextMetrics.lineY(paint, 0.351f, bounds.centerY()),
                            paint
                        )

                        if (HomeLayout.setting.themeIcon == 3) {
                            paint.color = HomeLayout.setting.color
                        }

                        canvas.drawText(
                            HomeLayout.weatherSetting.getTemp(hour.temp),
                            centerX,
                            bounds.bottom - paint.textSize / 1.9f,
                            paint
                        )
                        // The index counts drawn columns. After the fifth it equals 5 and the
                        // labelled break leaves both loops. With fewer than five future hours the
                        // rest of the columns stay empty.
                        if (++index == 5) break@days
                    }
                }
            }
        }
    }

    /**
     * Draws a wide card with the condition glyph, condition text and today's high and low stacked
     * on the left, and the current temperature to their right.
     */
    fun drawConditionSummary(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        // Both insets scale with the height. Height 200 gives insetX 52.8 and insetY 20.2, so the
        // temperature starts at left + 2 * 20.2 + 52.8 = left + 93.2.
        val insetX = bounds.height() * 26.4f / 100
        val insetY = bounds.height() * 10.1f / 100
        HomeLayout.currentWeather?.let { weather ->
            paint.textAlign = Paint.Align.LEFT
            // The left column is left-aligned insetY in from the left edge. The glyph's baseline
            // sits 27% of the height down.
            paint.textSize = bounds.height() * 0.21f
            canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), bounds.left + insetY, bounds.top + bounds.height() * 0.27f, paint)

            paint.textSize = bounds.height() * 0.2f
            canvas.drawText(weather.current?.condition?.text ?: "", bounds.left + insetY, bounds.centerY() + paint.textSize / 1.8f, paint)

            // The high and low line is dimmed to alpha 150 and sits half a text height above the
            // bottom.
            paint.alpha = 150
            val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
            val rangeText = "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)} L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}"
            canvas.drawText(rangeText, bounds.left + insetY, bounds.bottom - paint.textSize / 2, paint)

            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            paint.textSize = bounds.height() * 0.26f
            // The temperature baseline sits at top + insetY + insetX minus a quarter of the text
            // size. Height 200 gives 20.2 + 52.8 - 13 = top + 60.
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), bounds.left + insetY * 2 + insetX, bounds.top + insetY + insetX - paint.textSize / 4, paint)
        }
    }

    /**
     * Fills the widget path with the given gradient only when a shader exists and isSolid is true.
     * Callers pass !widget.isDrawBlur, so a blurred widget gets no fill here. The shader is
     * cleared right after, so text drawn later with the same Paint is not shaded.
     */
    fun applyGradient(canvas: Canvas, path: Path, isSolid: Boolean, shader: LinearGradient?) {
        if (shader != null && isSolid) {
            paint.shader = shader
            canvas.drawPath(path, paint)
            paint.shader = null
        }
    }

    /**
     * Entry point: resets the shared Paint to white, FILL and centered text, then dispatches on
     * widget.style. A style outside 0 to 18 draws nothing. Styles 2, 11, 12, 16, 17 and 18 are
     * drawn inline; the rest go through the draw methods.
     */
    override fun drawWidget(canvas: Canvas, widget: ItemMyWidget, rDraw: RectF, path: Path) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER

        when (widget.style) {
            0 -> drawTemperatureOnly(canvas, path, rDraw, !widget.isDrawBlur)
            1 -> drawSunTimes(canvas, path, rDraw, !widget.isDrawBlur)
            // Wind tile: direction label at the top, speed unit at the bottom, and the speed in a
            // heavier face in the middle, all centered.
            2 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientL)
                HomeLayout.currentWeather?.let { weather ->
                    paint.textSize = rDraw.width() * 0.23f
                    val glyph = WeatherFormat.getWindDirectionLabel(context, weather.current?.windDegree?.toFloat() ?: 0f)
                    // The label's baseline is 1.25 text heights below the top.
                    canvas.drawText(glyph, rDraw.centerX(), rDraw.top + paint.textSize * 10 / 8, paint)

                    paint.textSize = rDraw.width() * 0.22f
                    canvas.drawText(HomeLayout.weatherSetting.getWindSpeedEnd(), rDraw.centerX(), rDraw.bottom - rDraw.width() * 0.1f, paint)

                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    paint.textSize = rDraw.width() * 0.35f
                    paint.setTypeface(FontCache.loadTypeface(600))
                    // The speed is lowered by three sevenths of its text size to center it
                    // vertically. The medium typeface is restored right after.
                    canvas.drawText(HomeLayout.weatherSetting.getWind(weather.current?.windSpeed ?: 0.0).toString(), rDraw.centerX(), rDraw.centerY() + paint.textSize * 3 / 7, paint)
                    paint.setTypeface(FontCache.getMediumTypeface(context))
                }
            }
            3 -> drawCurrentGauge(canvas, path, rDraw, !widget.isDrawBlur)
            4 -> drawTempGauge(canvas, path, rDraw, !widget.isDrawBlur)
            5 -> drawRainGauge(canvas, path, rDraw, !widget.isDrawBlur, 0)
            6 -> drawRainGauge(canvas, path, rDraw, !widget.isDrawBlur, 1)
            7 -> drawHumidityGauge(canvas, path, rDraw, !widget.isDrawBlur)
            8 -> drawHourlyForecast(canvas, path, rDraw, !widget.isDrawBlur)
            9 -> drawConditionSummary(canvas, path, rDraw, !widget.isDrawBlur)
            10 -> drawCurrentTempLarge(canvas, path, rDraw, !widget.isDrawBlur)
            // Three-row daily list: weekday on the left, condition glyph in the center, and high
            // and low temperatures on the right.
            11 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientL)
                HomeLayout.currentWeather?.let { weather ->
                    val rowHeight = rDraw.height() / 3
                    // Rows are a third of the height apart. Row i sits at (i + 1) * rowHeight plus
                    // an eighth of the text size, and paddingX is 11.5% of the height.
                    val paddingX = rDraw.height() * 11.5f / 100
                    paint.textSize = rDraw.height() * 0.19f
                    val calendarInstance = Calendar.getInstance()

                    val forecastDays = weather.forecast?.forecastDays
                    if (forecastDays != null) {
                        for (forecastDay in forecastDays) {
                            // The position comes from indexOf and the loop stops at index 3, so at
                            // most the first three days are drawn.
                            val index = forecastDays.indexOf(forecastDay)
                            if (index == 3) break
                            // The forecast date is in seconds and is multiplied by 1000 for the
                            // Calendar before its weekday is read.
                            calendarInstance.timeInMillis = forecastDay.date * 1000L
                            paint.textAlign = Paint.Align.LEFT
                            // The weekday and low are drawn at alpha 190. Alpha then goes back to
                            // 255 for the glyph and the high.
                            paint.alpha = 190
                            val rowY = paint.textSize / 8 + (index + 1) * rowHeight
                            val text = context.getWeekdayLabel(calendarInstance.get(Calendar.DAY_OF_WEEK))
                            canvas.drawText(text, rDraw.left + paddingX, rowY, paint)

                            paint.textAlign = Paint.Align.RIGHT
                            val minTempText = HomeLayout.weatherSetting.getTemp(forecastDay.day?.minTemp ?: 0.0)
                            canvas.drawText(minTempText, rDraw.right - paddingX, rowY, paint)

                            paint.alpha = 255
                            // The glyph always uses the day variant and the day's condition code,
                            // which may be null.
                            canvas.drawText(WeatherFormat.getIconGlyphForState(true, forecastDay.day?.condition?.code), rDraw.centerX(), rowY, paint)

                            paint.typeface = FontCache.loadTypeface(600)

                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = HomeLayout.setting.color
                            }

                            val maxTempText = HomeLayout.weatherSetting.getTemp(forecastDay.day?.maxTemp ?: 0.0)
                            // The high sits five paddings in from the right edge, to the left of
                            // the low at one padding. Both are right-aligned and use the heavier
                            // face.
                            canvas.drawText(maxTempText, rDraw.right - 5 * paddingX, rowY, paint)
                            // Resetting to white keeps the next row's weekday and low from taking
                            // the theme color. The medium face is restored for the same reason.
                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = Color.WHITE
                            }

                            paint.typeface = FontCache.getMediumTypeface(context)
                        }
                    }
                }
            }
            // Square card: city at the top, the big temperature and condition glyph around the
            // middle, and condition text and today's high and low along the bottom, all
            // left-aligned at one padding.
            12 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientM)
                HomeLayout.currentWeather?.let { weather ->
                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = rDraw.width() * 0.09f
                    val paddingX = rDraw.width() * 0.05f
                    val startX = rDraw.left + paddingX
                    // Trims the city at its first comma, as in drawLocationCard.
                    var safeCity = weather.location?.name ?: ""
                    if (safeCity.contains(",")) {
                        safeCity = safeCity.substring(0, safeCity.indexOf(","))
                    }
                    canvas.drawText(safeCity, startX, rDraw.top + paddingX + paint.textSize, paint)

                    val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
                    val rangeText = "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)} L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}"
                    // The range line sits 1.2 paddings above the bottom and the condition text 3.8
                    // paddings above it. Both use the 0.09-width text size.
                    canvas.drawText(rangeText, startX, rDraw.bottom - 1.2f * paddingX, paint)
                    canvas.drawText(weather.current?.condition?.text ?: "", startX, rDraw.bottom - 3.8f * paddingX, paint)

                    paint.textSize = rDraw.width() * 0.16f
                    canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), startX, rDraw.centerY() + rDraw.width() * 0.15f, paint)

                    paint.textSize = rDraw.width() * 0.32f
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    // The temperature's baseline is 4.5% of the width above the center, with the
                    // glyph's 15% below it.
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), startX, rDraw.centerY() - rDraw.width() * 0.045f, paint)
                }
            }
            13 -> drawDailyForecast(canvas, path, rDraw, !widget.isDrawBlur)
            14 -> drawDetailedCard(canvas, path, rDraw, !widget.isDrawBlur)
            15 -> drawLocationCard(canvas, path, rDraw, !widget.isDrawBlur)
            // Wide card: city and glyph in the top row, the big temperature on the left with
            // condition text and range on the right, and a row of six cells of upcoming hours that
            // can include sunrise or sunset cells.
            16 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientN)
                HomeLayout.currentWeather?.let { weather ->
                    val sectionWidth = rDraw.width() / 6
                    // paddingX is 8% of the height. It sets the margins, offsets the hour row
                    // below the center, and serves as the line gap inside each cell.
                    val paddingX = rDraw.height() * 0.08f

                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = rDraw.width() * 0.041f
                    canvas.drawText(weather.location?.name ?: "", rDraw.left + paddingX, TextMetrics.lineY(paint, 0.6f, rDraw.top + paddingX), paint)

                    paint.textAlign = Paint.Align.RIGHT
                    canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), rDraw.right - paddingX, TextMetrics.lineY(paint, 0.6f, rDraw.top + paddingX), paint)

                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = rDraw.width() * 0.13f
                    val currentTempY = rDraw.centerY() - 1.2f * paddingX
                    // Only the big temperature gets the theme color. The Paint goes back to white
                    // right after, so the range and condition text stay white.
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), rDraw.left + paddingX, currentTempY, paint)
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = Color.WHITE
                    }

                    paint.textSize = rDraw.width() * 0.04f
                    paint.textAlign = Paint.Align.RIGHT
                    val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
                    val rangeText = "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)} L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}"
                    canvas.drawText(rangeText, rDraw.right - paddingX, currentTempY, paint)
                    // The condition text sits 1.5 text heights above the range, both right-aligned
                    // on the temperature's baseline.
                    canvas.drawText(weather.current?.condition?.text ?: "", rDraw.right - paddingX, currentTempY - paint.textSize * 1.5f, paint)

                    val calendarInstance = Calendar.getInstance()
                    paint.textAlign = Paint.Align.CENTER

                    val forecastDays = weather.forecast?.forecastDays
                    if (forecastDays != null) {
                        var hourIndex = 0
                        // Six cells of upcoming hours, with a sunrise or sunset cell after the hour it falls in
                        days@ for (dayItem in forecastDays) {
                            val hours = dayItem.hours ?: continue
                            for (hour in hours) {
                                // As in drawHourlyForecast, only hours strictly later than now are
                                // shown.
                                if (hour.time > System.currentTimeMillis() / 1000) {
                                    val rowY = rDraw.centerY() + paddingX
                                    val icon = WeatherFormat.getIconGlyphForState(hour.isDay == 1, hour.condition.code)
                                    // Draws the hour cell at position hourIndex, with the hour as
                                    // its label and the formatted temperature as its header.
                                    drawHourCell(canvas, paint, rDraw, rowY, calendarInstance, sectionWidth, paddingX, hourIndex, icon, hour.time, HomeLayout.weatherSetting.getTemp(hour.temp), false)
                                    // previousIndex holds the position of the hour just drawn, so
                                    // a sun cell goes to previousIndex + 1 and the next hour to
                                    // previousIndex + 2.
                                    val previousIndex = hourIndex
                                    hourIndex = previousIndex + 1
                                    // This is checked before any sun event is looked up, so once
                                    // six cells exist the loop ends with no extra cell.
                                    if (hourIndex == 6) break@days

                                    val sunriseTime: Int
                                    val sunriseLabel: String
                                    val sunriseEvent: String

                                    // Each difference is an event time minus this hour's time, in
                                    // seconds. A missing day gives 0 minus the hour's time, which
                                    // is negative and never matches.
                                    val todaySunrise = (forecastDays.firstOrNull()?.sunrise ?: 0) - hour.time
                                    val tomorrowSunrise = (forecastDays.getOrNull(1)?.sunrise ?: 0) - hour.time
                                    val todaySunset = (forecastDays.firstOrNull()?.sunset ?: 0) - hour.time
                                    val tomorrowSunset = (forecastDays.getOrNull(1)?.sunset ?: 0) - hour.time
                                    // An event counts when it falls 1 to 3599 seconds after this
                                    // hour's time. Today's sunrise is checked first, then
                                    // tomorrow's, then the sunsets. An hour at 06:00 and a sunrise
                                    // at 06:25 differ by 1500, so a sunrise cell follows the 06:00
                                    // cell.
                                    if (todaySunrise in 1 until 3600) {
                                        sunriseTime = forecastDays.firstOrNull()?.sunrise ?: 0
                                        sunriseLabel = context.getString(R.string.widget_label_sunrise)
                                        sunriseEvent = "sunrise"
                                    } else if (tomorrowSunrise in 1 until 3600) {
                                        sunriseTime = forecastDays.getOrNull(1)?.sunrise ?: 0
                                        sunriseLabel = context.getString(R.string.widget_label_sunrise)
                                        sunriseEvent = "sunrise"
                                    } else if (todaySunset in 1 until 3600) {
                                        sunriseTime = forecastDays.firstOrNull()?.sunset ?: 0
                                        sunriseLabel = context.getString(R.string.widget_label_sunset)
                                        sunriseEvent = "sunset"
                                    } else if (tomorrowSunset in 1 until 3600) {
                                        sunriseTime = forecastDays.getOrNull(1)?.sunset ?: 0
                                        sunriseLabel = context.getString(R.string.widget_label_sunset)
                                        sunriseEvent = "sunset"
                                    } else {
                                        sunriseTime = 0
                                        sunriseLabel = ""
                                        sunriseEvent = ""
                                    }

                                    // With no event the loop moves on with hourIndex already
                                    // advanced by one. Otherwise the sun cell is drawn with isSun
                                    // true, so its label is the event's formatted time.
                                    if (sunriseTime == 0) continue
                                    drawHourCell(canvas, paint, rDraw, rDraw.centerY() + paddingX, calendarInstance, sectionWidth, paddingX, hourIndex, WeatherFormat.getIconGlyphForCode(sunriseEvent), sunriseTime, sunriseLabel, true)
                                    // Skips past the sun cell. If that makes six, the labelled
                                    // break ends both loops.
                                    hourIndex = previousIndex + 2
                                    if (hourIndex == 6) break@days
                                }
                            }
                        }
                    }
                }
            }
            // Tall card: glyph, city, big temperature and condition text on the left, and a
            // five-day list in the right half with weekday, glyph, high, rain or snow chance, and
            // low.
            17 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientN)
                HomeLayout.currentWeather?.let { weather ->
                    val itemHeight = rDraw.height() / 5
                    // paddingX is 43% of a row height and sets the column steps of the day list.
                    // paddingY is 8% of the height and sets the margins of the left block.
                    val paddingX = itemHeight * 0.43f
                    val paddingY = rDraw.height() * 0.08f

                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = rDraw.width() * 0.08f
                    canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), rDraw.left + paddingY, rDraw.centerY() + rDraw.height() * 0.18f, paint)

                    paint.textSize = rDraw.width() * 0.04f
                    var safeCity = weather.location?.name ?: ""
                    if (safeCity.contains(",")) {
                        safeCity = safeCity.substring(0, safeCity.indexOf(","))
                    }
                    // The city, trimmed at its first comma, sits one padding plus a text height
                    // below the top.
                    canvas.drawText(safeCity, rDraw.left + paddingY, rDraw.top + paddingY + paint.textSize, paint)

                    paint.textSize = rDraw.width() * 0.13f
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), rDraw.left + paddingY, rDraw.centerY() - 1.2f * paddingY, paint)
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = Color.WHITE
                    }

                    paint.textSize = rDraw.width() * 0.04f
                    canvas.drawText(weather.current?.condition?.text ?: "", rDraw.left + paddingY, rDraw.bottom - 1.5f * paddingY, paint)

                    val calendarInstance = Calendar.getInstance()

                    val forecastDays = weather.forecast?.forecastDays
                    if (forecastDays != null) {
                        for (forecastDay in forecastDays) {
                            val index = forecastDays.indexOf(forecastDay)
                            // Five day rows, each a fifth of the height. Example: height 250 gives
                            // itemHeight 50 and paddingY 20, so row 2 sits at top + 25 + 100 + 20 = top + 145.
                            if (index == 5) break
                            // Row baselines come from the row index; the loop stops at index 5, so
                            // at most five days are listed.
                            val yPosition = rDraw.top + itemHeight / 2 + index * itemHeight + paddingY
                            calendarInstance.timeInMillis = forecastDay.date * 1000L

                            // The weekday is left-aligned starting at the horizontal center. The
                            // glyph follows 22% of the height to its right.
                            canvas.drawText(context.getWeekdayLabel(calendarInstance.get(Calendar.DAY_OF_WEEK)), rDraw.centerX(), yPosition, paint)

                            canvas.drawText(WeatherFormat.getIconGlyphForState(true, forecastDay.day?.condition?.code), rDraw.centerX() + rDraw.height() * 0.22f, yPosition, paint)

                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = HomeLayout.setting.color
                            }
                            // The high is drawn 7.3 paddings right of the center, in the theme
                            // color when themed, then the color goes back to white.
                            canvas.drawText(HomeLayout.weatherSetting.getTemp(forecastDay.day?.maxTemp ?: 0.0), rDraw.centerX() + 7.3f * paddingX, yPosition, paint)
                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = Color.WHITE
                            }

                            // The chance and the low are dimmed to alpha 100, and 255 is restored
                            // at the end of each row.
                            paint.alpha = 100
                            // Rain chance, or snow chance when there is no rain
                            if ((forecastDay.day?.rainChance ?: 0) > 0 || (forecastDay.day?.snowChance ?: 0) > 0) {
                                // The percentage is centered in its column, then alignment goes
                                // back to LEFT for the low. Days with neither chance leave the
                                // column empty.
                                paint.textAlign = Paint.Align.CENTER
                                if ((forecastDay.day?.rainChance ?: 0) > 0) {
                                    canvas.drawText("${forecastDay.day?.rainChance ?: 0}%", rDraw.centerX() + paddingX * 5.7f, yPosition, paint)
                                } else {
                                    canvas.drawText("${forecastDay.day?.snowChance ?: 0}%", rDraw.centerX() + paddingX * 5.7f, yPosition, paint)
                                }
                                paint.textAlign = Paint.Align.LEFT
                            }

                            // The low is the rightmost column, 9.9 paddings right of the center.
                            canvas.drawText(HomeLayout.weatherSetting.getTemp(forecastDay.day?.minTemp ?: 0.0), rDraw.centerX() + paddingX * 9.9f, yPosition, paint)
                            paint.alpha = 255
                        }
                    }
                }
            }
            // Large card in two halves. The top has city, big temperature, condition, range and a
            // row of six hour cells under a faint rule. The bottom lists five days with weekday,
            // glyph, low, a range bar and high.
            18 -> {
                applyGradient(canvas, path, !widget.isDrawBlur, HomeLayout.gradientN)
                HomeLayout.currentWeather?.let { weather ->
                    val itemWidth = rDraw.width() / 6
                    // paddingY is 2.1% of the width and is the unit for most offsets here. Width
                    // 500 gives 10.5, which puts the temperature baseline at top + 105.
                    val paddingY = rDraw.width() * 0.021f
                    // A thin stroke for the two faint rules. The day bars later get a thicker one.
                    paint.strokeWidth = rDraw.width() * 0.002f
                    paint.textAlign = Paint.Align.LEFT
                    paint.textSize = rDraw.width() * 0.04f

                    canvas.drawText(weather.location?.name ?: "", rDraw.left + paddingY, rDraw.top + paddingY + paint.textSize, paint)
                    paint.textSize = rDraw.width() * 0.135f

                    val currentTempY = rDraw.top + 10.0f * paddingY
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), rDraw.left + paddingY, currentTempY, paint)
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = Color.WHITE
                    }

                    paint.textSize = rDraw.width() * 0.039f
                    paint.textAlign = Paint.Align.RIGHT
                    val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
                    val rangeText = "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)} L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}"
                    canvas.drawText(rangeText, rDraw.right - paddingY, currentTempY, paint)
                    canvas.drawText(weather.current?.condition?.text ?: "", rDraw.right - paddingY, currentTempY - paint.textSize * 1.5f, paint)

                    paint.alpha = 50
                    // The first rule runs 1.5 paddings below the temperature baseline at alpha 50.
                    // Alpha goes back to 255 right after.
                    canvas.drawLine(rDraw.left + paddingY, currentTempY + 1.5f * paddingY, rDraw.right - paddingY, currentTempY + 1.5f * paddingY, paint)

                    paint.alpha = 255
                    val calendarInstance = Calendar.getInstance()
                    // Hour labels sit 4.5 paddings below the temperature baseline.
                    val hourRowY = currentTempY + 4.5f * paddingY
                    paint.textAlign = Paint.Align.CENTER

                    val forecastDays = weather.forecast?.forecastDays
                    if (forecastDays != null) {
                        var hourCounter = 0
                        days@ for (dayItem in forecastDays) {
                            val hours = dayItem.hours
                            // Both null and empty hour lists are skipped.
                            if (hours.isNullOrEmpty()) continue
                            for (hour in hours) {
                                if (hour.time > System.currentTimeMillis() / 1000) {
                                    // With a gap of two paddings, the glyph sits 4.5 paddings and
                                    // the header 9 paddings below each hour label.
                                    val lineGap = 2.0f * paddingY
                                    val icon = WeatherFormat.getIconGlyphForState(hour.isDay == 1, hour.condition.code)
                                    drawHourCell(canvas, paint, rDraw, hourRowY, calendarInstance, itemWidth, lineGap, hourCounter, icon, hour.time, HomeLayout.weatherSetting.getTemp(hour.temp), false)
                                    // Same cell bookkeeping as style 16: the sun cell goes right
                                    // after the hour, and the count stops the loops at six.
                                    val previousCounter = hourCounter
                                    hourCounter = previousCounter + 1
                                    if (hourCounter == 6) break@days

                                    val sunTime: Int
                                    val sunLabel: String
                                    val sunEvent: String

                                    // Same sun event search as style 16: events 1 to 3599 seconds
                                    // after this hour, sunrises first.
                                    val todaySunrise = (forecastDays.firstOrNull()?.sunrise ?: 0) - hour.time
                                    val tomorrowSunrise = (forecastDays.getOrNull(1)?.sunrise ?: 0) - hour.time
                                    val todaySunset = (forecastDays.firstOrNull()?.sunset ?: 0) - hour.time
                                    val tomorrowSunset = (forecastDays.getOrNull(1)?.sunset ?: 0) - hour.time
                                    if (todaySunrise in 1 until 3600) {
                                        sunTime = forecastDays.firstOrNull()?.sunrise ?: 0
                                        sunLabel = context.getString(R.string.widget_label_sunrise)
                                        sunEvent = "sunrise"
                                    } else if (tomorrowSunrise in 1 until 3600) {
                                        sunTime = forecastDays.getOrNull(1)?.sunrise ?: 0
                                        sunLabel = context.getString(R.string.widget_label_sunrise)
                                        sunEvent = "sunrise"
                                    } else if (todaySunset in 1 until 3600) {
                                        sunTime = forecastDays.firstOrNull()?.sunset ?: 0
                                        sunLabel = context.getString(R.string.widget_label_sunset)
                                        sunEvent = "sunset"
                                    } else if (tomorrowSunset in 1 until 3600) {
                                        sunTime = forecastDays.getOrNull(1)?.sunset ?: 0
                                        sunLabel = context.getString(R.string.widget_label_sunset)
                                        sunEvent = "sunset"
                                    } else {
                                        sunTime = 0
                                        sunLabel = ""
                                        sunEvent = ""
                                    }

                                    if (sunTime == 0) continue
                                    drawHourCell(canvas, paint, rDraw, hourRowY, calendarInstance, itemWidth, lineGap, hourCounter, WeatherFormat.getIconGlyphForCode(sunEvent), sunTime, sunLabel, true)
                                    hourCounter = previousCounter + 2
                                    if (hourCounter == 6) break@days
                                }
                            }
                        }
                    }

                    // The middle rule runs half a padding below the vertical center.
                    val dividerY = rDraw.centerY() + paddingY / 2
                    paint.alpha = 50
                    canvas.drawLine(rDraw.left + paddingY, rDraw.centerY() + paddingY / 2, rDraw.right - paddingY, dividerY, paint)

                    paint.alpha = 255
                    // The day list starts 1.72 paddings below the center.
                    val forecastListY = 1.72f * paddingY + rDraw.centerY()
                    // Row pitch of the day list, 9% of the width. Row i's bar sits (i + 0.5)
                    // pitches below forecastListY.
                    val lineWidth = rDraw.width() * 0.9f / 10f
                    paint.strokeCap = Paint.Cap.ROUND
                    // The bars are 1.3% of the width thick, with round caps.
                    paint.strokeWidth = rDraw.width() * 0.13f / 10
                    var minTemp = 100000.0
                    var maxTemp = -100000.0

                    // Lowest and highest temperature of the five days shown
                    if (forecastDays != null) {
                        // The start values are far outside any temperature, so the first day's low
                        // and high replace them. Afterwards they hold the lowest low and highest
                        // high of the first five days, with missing values counted as 0.0.
                        for (dayItem in forecastDays) {
                            if (forecastDays.indexOf(dayItem) == 5) break
                            if (minTemp > (dayItem.day?.minTemp ?: 0.0)) {
                                minTemp = dayItem.day?.minTemp ?: 0.0
                            }
                            if (maxTemp < (dayItem.day?.maxTemp ?: 0.0)) {
                                maxTemp = dayItem.day?.maxTemp ?: 0.0
                            }
                        }
                    }

                    // The bar track runs from 46% to 86% of the width.
                    val startX = rDraw.left + rDraw.width() * 0.46f
                    val endX = rDraw.width() * 0.86f + rDraw.left
                    val rangeWidth = endX - startX
                    // Equal extremes would make the bar scale divide by zero, so the range becomes
                    // 1. Every bar then collapses to a point at startX.
                    val tempRange = if (maxTemp == minTemp) 1.0 else maxTemp - minTemp

                    if (forecastDays != null) {
                        for (dayItem in forecastDays) {
                            val index = forecastDays.indexOf(dayItem)
                            if (index == 5) break
                            val lineY = (index + 0.5f) * lineWidth + forecastListY
                            // The text baseline sits a third of the text size below the bar's
                            // line, which centers the text on the bar.
                            val yPos = paint.textSize / 3 + lineY
                            paint.textAlign = Paint.Align.RIGHT
                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = HomeLayout.setting.color
                            }
                            // The high is right-aligned at the right margin, in the theme color
                            // when themed.
                            canvas.drawText(HomeLayout.weatherSetting.getTemp(dayItem.day?.maxTemp ?: 0.0), rDraw.right - paddingY, yPos, paint)
                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = Color.WHITE
                            }

                            paint.textAlign = Paint.Align.LEFT
                            calendarInstance.timeInMillis = dayItem.date * 1000L
                            val dayName = context.getWeekdayLabel(calendarInstance.get(Calendar.DAY_OF_WEEK))
                            canvas.drawText(dayName, rDraw.left + paddingY, yPos, paint)
                            val iconText = WeatherFormat.getIconGlyphForState(true, dayItem.day?.condition?.code)
                            // The weekday is left-aligned at the margin and the glyph at 19.5% of
                            // the width.
                            canvas.drawText(iconText, rDraw.left + 0.195f * rDraw.width(), yPos, paint)

                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = HomeLayout.setting.color
                            }
                            // Alpha 100 is set after the themed color, which replaced the alpha,
                            // so the low is drawn dimmed.
                            paint.alpha = 100
                            val minTempText = HomeLayout.weatherSetting.getTemp(dayItem.day?.minTemp ?: 0.0)
                            canvas.drawText(minTempText, rDraw.left + rDraw.width() * 3.6f / 10f, yPos, paint)
                            if (HomeLayout.setting.themeIcon == 3) {
                                paint.color = Color.WHITE
                            }

                            paint.alpha = 50
                            // The full track is drawn faintly at alpha 50 under each day's bar.
                            canvas.drawLine(startX, lineY, endX, lineY, paint)
                            paint.alpha = 255
                            // Bar from the day's low to its high within the week's range
                            val barStart = ((dayItem.day?.minTemp ?: 0.0) - minTemp) * rangeWidth / tempRange + startX
                            val barEnd = ((dayItem.day?.maxTemp ?: 0.0) - minTemp) * rangeWidth / tempRange + startX
                            // A week low of 10 and high of 30 at width 500 give a 200-pixel track
                            // starting at left + 230. A day from 15 to 25 gets a bar from 5 * 200
                            // / 20 = 50 to 150 pixels into the track.
                            canvas.drawLine(barStart.toFloat(), lineY, barEnd.toFloat(), lineY, paint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a square tile with the current condition glyph above the current temperature, both
     * centered, the glyph 47% and the temperature 87% of the height down.
     */
    fun drawTemperatureOnly(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        HomeLayout.currentWeather?.let { weather ->
            paint.textSize = bounds.width() * 0.38f
            canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), bounds.centerX(), bounds.top + bounds.height() * 0.47f, paint)
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            paint.textSize = bounds.width() * 0.25f
            canvas.drawText(" ${HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0)}", bounds.centerX(), bounds.top + bounds.height() * 0.87f, paint)
        }
    }

    /**
     * Draws a square tile with the glyph of the next sun event above that event's time, laid out
     * like drawTemperatureOnly.
     */
    fun drawSunTimes(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        HomeLayout.currentWeather?.let { weather ->
            paint.textSize = bounds.width() * 0.28f
            // Forecast sun times are in seconds, so the clock is compared in seconds too.
            val currentTimeSeconds = System.currentTimeMillis() / 1000

            // Next event: today's sunrise, today's sunset, or tomorrow's sunrise
            val nextSunTimeMillisAndGlyph = when {
                // Before today's sunrise, the next event is that sunrise. Before today's sunset,
                // it is that sunset. Otherwise it is tomorrow's sunrise. The chosen time is turned
                // into milliseconds for the Calendar.
                currentTimeSeconds < (weather.forecast?.forecastDays?.firstOrNull()?.sunrise ?: 0) -> {
                    val timeMillis = (weather.forecast?.forecastDays?.firstOrNull()?.sunrise ?: 0) * 1000L
                    Pair(timeMillis, "sunrise")
                }
                System.currentTimeMillis() / 1000 < (weather.forecast?.forecastDays?.firstOrNull()?.sunset ?: 0) -> {
                    val timeMillis = (weather.forecast?.forecastDays?.firstOrNull()?.sunset ?: 0) * 1000L
                    Pair(timeMillis, "sunset")
                }
                else -> {
                    val timeMillis = (weather.forecast?.forecastDays?.getOrNull(1)?.sunrise ?: 0) * 1000L
                    Pair(timeMillis, "sunrise")
                }
            }

            val calendarInstance = Calendar.getInstance()
            calendarInstance.timeInMillis = nextSunTimeMillisAndGlyph.first

            paint.textSize = bounds.width() * 0.38f
            // The glyph is looked up by the event name, "sunrise" or "sunset".
            canvas.drawText(WeatherFormat.getIconGlyphForCode(nextSunTimeMillisAndGlyph.second), bounds.centerX(), bounds.top + bounds.height() * 0.47f, paint)
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            paint.textSize = bounds.width() * 0.25f
            // WeatherFormat.formatTime renders the event time from the Calendar set above.
            canvas.drawText(WeatherFormat.formatTime(calendarInstance), bounds.centerX(), bounds.top + bounds.height() * 0.87f, paint)
        }
    }

    /**
     * Draws a wide tile with the big current temperature at the upper left in the heavier face,
     * today's range at the lower left, and the condition glyph 1.53 heights in from the left.
     */
    fun drawCurrentTempLarge(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientL)
        val maxTextWidth = bounds.height() * 0.82f
        // padding is half of the height that 82% of it leaves. Height 100 gives 9, so the range
        // baseline sits 18 above the bottom.
        val padding = (bounds.height() - maxTextWidth) / 2
        HomeLayout.currentWeather?.let { weather ->
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = bounds.height() * 0.57f
            canvas.drawText(WeatherFormat.getWeatherIconGlyph(weather), bounds.left + (bounds.height() * 1.53f), TextMetrics.lineY(paint, 0.351f, bounds.centerY()), paint)

            paint.textSize = bounds.height() * 0.23f
            // The range is dimmed to alpha 150. Alpha goes back to 255 before the color is themed.
            paint.alpha = 150
            val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
            val rangeText = "H:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)} L:${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}"
            canvas.drawText(rangeText, bounds.left + padding, bounds.bottom - 2.0f * padding, paint)

            paint.typeface = FontCache.loadTypeface(600)
            paint.textSize = bounds.height() * 0.5f
            paint.alpha = 255
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }
            // The temperature is measured from one padding below the top. The medium face is
            // restored right after.
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), bounds.left + padding, TextMetrics.lineY(paint, 0.84f, bounds.top + padding), paint)

            paint.typeface = FontCache.getMediumTypeface(context)
        }
    }

    /**
     * Draws a card with the current temperature and today's high and low at the top, the wind
     * direction label centered above them, and a list of up to four days below.
     */
    fun drawDailyForecast(canvas: Canvas, path: Path, bounds: RectF, isSolid: Boolean) {
        applyGradient(canvas, path, isSolid, HomeLayout.gradientM)
        HomeLayout.currentWeather?.let { weather ->
            val paddingX = bounds.width() * 0.05f
            val rightX = bounds.right - paddingX
            val cityY = 1.7f * paddingX + bounds.top
            // Rows are 13.9% of the width apart, and the list starts 43% of the height below the
            // top.
            val rowItemHeight = bounds.width() * 0.139f
            val columnsStartY = bounds.top + bounds.height() * 0.43f
            // Same baseline as in drawDetailedCard: width 400 gives top + 144.2.
            val currentTempY = bounds.width() * 0.1505f + (2.5f * paddingX + cityY)

            paint.textAlign = Paint.Align.RIGHT
            paint.textSize = bounds.width() * 0.086f
            val forecastDay = weather.forecast?.forecastDays?.firstOrNull()
            canvas.drawText(
                "H: ${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.maxTemp ?: 0.0)}",
                rightX,
                currentTempY - paint.textSize * 1.3f,
                paint
            )
            canvas.drawText(
                "L: ${HomeLayout.weatherSetting.getTemp(forecastDay?.day?.minTemp ?: 0.0)}",
                rightX,
                currentTempY,
                paint
            )

            val calendarInstance = Calendar.getInstance()
            val forecastDays = weather.forecast?.forecastDays
            if (forecastDays != null) {
                for (dayItem in forecastDays) {
                    val index = forecastDays.indexOf(dayItem)
                    // The loop stops at index 4, so at most the first four days are listed.
                    if (index == 4) break
                    // Row i's baseline lies 0.7 rows into that row. Width 400 gives rows 55.6
                    // apart.
                    val yPos = 0.7f * rowItemHeight + (index * rowItemHeight + columnsStartY)
                    calendarInstance.timeInMillis = dayItem.date * 1000L

                    paint.textAlign = Paint.Align.LEFT
                    canvas.drawText(context.getWeekdayLabel(calendarInstance.get(Calendar.DAY_OF_WEEK)), bounds.left + paddingX, yPos, paint)

                    paint.textAlign = Paint.Align.RIGHT
                    // The glyph is right-aligned so that it ends at the horizontal center.
                    canvas.drawText(WeatherFormat.getIconGlyphForState(true, dayItem.day?.condition?.code), bounds.centerX(), yPos, paint)

                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = HomeLayout.setting.color
                    }
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(dayItem.day?.maxTemp ?: 0.0), bounds.right - paddingX, yPos, paint)
                    if (HomeLayout.setting.themeIcon == 3) {
                        paint.color = Color.WHITE
                    }

                    paint.alpha = 100
                    // The low sits 5.2 paddings from the right edge, dimmed to alpha 100, with
                    // full alpha restored after it.
                    canvas.drawText(HomeLayout.weatherSetting.getTemp(dayItem.day?.minTemp ?: 0.0), bounds.right - 5.2f * paddingX, yPos, paint)
                    paint.alpha = 255
                }
            }

            paint.textAlign = Paint.Align.CENTER
            // The wind label is centered at the top, still at the 0.086-width text size.
            canvas.drawText(
                WeatherFormat.getWindDirectionLabel(context, weather.current?.windDegree?.toFloat() ?: 0f),
                bounds.centerX(),
                bounds.top + paddingX + paint.textSize,
                paint
            )

            paint.textAlign = Paint.Align.LEFT
            paint.textSize = bounds.width() * 0.32f
            if (HomeLayout.setting.themeIcon == 3) {
                paint.color = HomeLayout.setting.color
            }

            paint.textSize = bounds.width() * 0.25f
            // The current temperature is left-aligned at one padding, in the theme color when
            // themed, at a quarter of the width.
            canvas.drawText(HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0), bounds.left + paddingX, currentTempY, paint)
        }
    }

    companion object {
        // One cell of the hourly row: time on top, icon in the middle, label at the bottom
        @JvmStatic
        fun drawHourCell(
            canvas: Canvas,
            paint: Paint,
            bounds: RectF,
            startY: Float,
            calendar: Calendar,
            cellWidth: Float,
            lineGap: Float,
            index: Int,
            text: String,
            time: Int,
            header: String,
            isSun: Boolean
        ) {
            // Draws one cell of an hourly row; the cell's center comes from its index, so with
            // cellWidth 100 and bounds.left 0, index 3 is centered at 350. time is in seconds, and
            // the passed Calendar is overwritten on every call.
            val offsetX = cellWidth / 2 + (index * cellWidth + bounds.left)
            calendar.timeInMillis = time * 1000L

            // The time label is drawn at alpha 100 on startY. Sun cells show the full formatted
            // time. Hour cells show only the display hour, with an am or pm suffix from
            // Calendar.AM_PM (0 is AM) when the 24-hour setting is off.
            paint.alpha = 100
            paint.textSize = bounds.width() * 0.041f
            val labelText = if (isSun) {
                WeatherFormat.formatTime(calendar)
            } else {
                if (HomeLayout.setting.time24) {
                    WeatherFormat.getDisplayHour(calendar).toString()
                } else {
                    "${WeatherFormat.getDisplayHour(calendar)} ${if (calendar.get(Calendar.AM_PM) == 0) "am" else "pm"}"
                }
            }

            canvas.drawText(labelText, offsetX, startY, paint)

            // header goes at the bottom, 4.5 line gaps below startY, in the theme color when
            // themed. Alpha is set after the color because setting a color replaces the alpha.
            val setting = HomeLayout.setting
            if (setting.themeIcon == 3) {
                paint.color = setting.color
            }
            paint.alpha = 255
            paint.textSize = bounds.width() * 0.043f
            canvas.drawText(header, offsetX, 4.5f * lineGap + startY, paint)

            // Back to white before text, the glyph 2.25 line gaps below startY, so only the header
            // carries the theme color. When unthemed the Paint keeps its color throughout.
            if (setting.themeIcon == 3) {
                paint.color = Color.WHITE
            }
            canvas.drawText(text, offsetX, lineGap * 2.25f + startY, paint)
        }
    }
}

/*
 * Holds helpers for clock and weather drawing. They fit and ellipsize text on a Canvas, format
 * hour and minute, and turn weather codes, wind azimuths and numeric indexes into icon-font glyphs
 * or localized strings. Every text measurement writes into the single shared measureRect, so
 * values read from it hold only until the next measuring call. Icon lookups go through
 * AssetTextReader.weatherIconCode and then getIconGlyphForCode.
 */
package app.clockwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.R
import app.drag.HomeLayout
import app.text.AssetTextReader
import com.jalmebex.weather.item.WeatherModel
import java.util.Calendar
import kotlin.math.min

object WeatherFormat {
    /**
     * Each measuring method here reuses this Rect and overwrites it on every call, so callers must
     * copy its values before measuring again.
     */
    val measureRect = Rect()

    /**
     * テキストが指定の幅で切れるようなら、テキストを縮めて、後ろに"..."をつける
     */
    fun drawEllipsizedText(
        canvas: Canvas, paint: Paint,
        text: String, left: Float, baselineY: Float, maxWidth: Float
    ) {
        // Walks prefixes from the full length downward and stops at the first whose bounds are
        // narrower than maxWidth. Example: if "abcde" is too wide but "abcd" fits, end becomes 4
        // and "abcd..." is drawn. If no prefix fits, the loop finishes with end = 1. An empty text
        // leaves end at 0, which equals its length, so it is drawn unchanged.
        var end = 0
        for (i in text.indices) {
            end = text.length - i
            paint.getTextBounds(text, 0, end, measureRect)
            if (measureRect.width() < maxWidth) {
                break
            }
        }

        if (end == text.length) {
            canvas.drawText(text, left, baselineY, paint)
        } else {
            val shortText = text.substring(0, end) + "..."
            canvas.drawText(shortText, left, baselineY, paint)
        }
    }

    /**
     * テキストが指定の領域内に決まるようにテキストサイズを決定する
     */
    fun fitTextSize(paint: Paint, text: String, width: Float, height: Float): Int {
        // Measure at size 100, then scale so the text fills 95% of the area
        val fitSize = 100
        val adjustVal = 0.95f
        paint.textSize = fitSize.toFloat()
        paint.getTextBounds(text, 0, text.length, measureRect)
        // Example: text that measures 400 by 80 at size 100, fitted into a 200 by 50 area, gives
        // ratios 0.475 and 0.59375, so the text size becomes min(47.5, 59.375) = 47.5.
        val widthTxtRatio: Float = width * adjustVal / measureRect.width()
        val heightTxtRatio: Float = height * adjustVal / measureRect.height()
        val scale: Float = min((widthTxtRatio * fitSize).toDouble(), (heightTxtRatio * fitSize).toDouble())
            .toFloat()
        paint.textSize = scale

        // Measures again at the new size, so the returned height is the real pixel height and
        // measureRect keeps the fitted bounds.
        paint.getTextBounds(text, 0, text.length, measureRect)
        return measureRect.height()
    }

    /**
     * Returns the measured bounding box for the provided [text] with the target [paint].
     */
    fun measureTextBounds(paint: Paint, text: String): Rect {
        paint.getTextBounds(text, 0, text.length, measureRect)
        // The returned Rect is the shared measureRect itself, not a copy.
        return measureRect
    }

    /**
     * Returns the hour to display, based on the 24-hour setting.
     */
    fun getDisplayHour(calendar: Calendar): Int {
        // HomeLayout.setting.time24 is read on every call, so a changed setting affects the next
        // formatted time.
        return if (HomeLayout.setting.time24) {
            calendar.get(Calendar.HOUR_OF_DAY)
        } else {
            val hour = calendar[Calendar.HOUR]
            // Calendar.HOUR gives 0 at both midnight and noon, and 0 is shown as 12; for example
            // 00:30 and 12:30 both give 12.
            if (hour == 0) 12 else hour // 12-hour format
        }
    }

    fun formatTime(calendar: Calendar): String {
        return AssetTextReader.formatTimeUnit(getDisplayHour(calendar)) + ":" +
            AssetTextReader.formatTimeUnit(calendar.get(Calendar.MINUTE))
    }

    /**
     * Returns the icon glyph for the model's current condition; treated as day when unknown.
     */
    fun getWeatherIconGlyph(current: WeatherModel?): String {
        val weatherId = current?.current?.condition?.code
        // A null model gives a null weatherId, which is passed to weatherIconCode as it is.
        val isDay = (current?.current?.isDay ?: 1) == 1
        val iconCode = AssetTextReader.weatherIconCode(isDay, weatherId)
        return getIconGlyphForCode(iconCode)
    }

    fun getIconGlyphForState(isDay: Boolean, weatherId: Int?): String {
        val iconCode = AssetTextReader.weatherIconCode(isDay, weatherId)
        return getIconGlyphForCode(iconCode)
    }

    /**
     * Maps an icon code to its icon font glyph.
     */
    fun getIconGlyphForCode(iconCode: String): String {
        // Any code not listed falls back to the final glyph, and "none" is the only code mapped to
        // an empty string. Several codes share a glyph, such as "182d", "317" and "182n".
        return when (iconCode) {
            "flash" -> "\uDBC0\uDEE6"
            "wind" -> "\uDBC0\uDDE4"
            "humidity" -> "\uDBC4\uDCDB"
            "precipitation" -> "\uDBC1\uDE56"
            "sunrise" -> "\uDBC0\uDDB2"
            "sunset" -> "\uDBC0\uDDB4"
            "none" -> ""
            "113d" -> "\uDBC0\uDDAE"
            "116d" -> "\uDBC0\uDDD5"
            "176d" -> "\uDBC0\uDDD7"
            "200d" -> "\uDBC0\uDDD9"
            "179d" -> "\uDBC7\uDDD1"
            "113n" -> "\uDBC0\uDDC1"
            "116n" -> "\uDBC0\uDDDB"
            "179n" -> "\uDBC0\uDDCF"
            "176n" -> "\uDBC0\uDDDD"
            "200n" -> "\uDBC0\uDDE1"
            "182d","317", "182n" -> "\uDBC0\uDDD1"
            "185" -> "\uDBC0\uDDC5"
            "284" -> "\uDBC0\uDDC7"
            "308" -> "\uDBC0\uDDC9"
            "350" -> "\uDBC0\uDDCD"
            "389" -> "\uDBC0\uDDD3"
            "392" -> "\uDBC0\uDDDF"
            "119" -> "\uDBC0\uDDC3"
            "143", "248" -> "\uDBC0\uDDCB"
            "227", "230" -> "\uDBC0\uDDCF"
            else -> "\uDBC2\uDFDD"
        }
    }

    /**
     * Calculates the wind direction label based on the given azimuth.
     */
    fun getWindDirectionLabel(context: Context, azimuth: Float): String {
        // The circle is split into sixteen 22.5-degree sectors centred on the compass points, each
        // upper bound inclusive; for example, 45 is at or below 56.25 and gives up then right.
        // Values above 348.75 or at or below 11.25, negatives included, give a single up arrow.
        // Values above 326.25 and up to 348.75 reach the else branch.
        return when {
            azimuth > 348.75f || azimuth <= 11.25f -> context.getString(R.string.arrow_up)
            azimuth <= 33.75f -> context.getString(R.string.arrow_up) + context.getString(R.string.arrow_up) + context.getString(
                    R.string.arrow_right
            )

            azimuth <= 56.25f -> context.getString(R.string.arrow_up) + context.getString(
                    R.string.arrow_right
            )

            azimuth <= 78.75f -> context.getString(R.string.arrow_right) + context.getString(
                R.string.arrow_up
            ) + context.getString(
                    R.string.arrow_right
            )

            azimuth <= 101.25f -> context.getString(R.string.arrow_right)
            azimuth <= 123.75f -> context.getString(R.string.arrow_right) + context.getString(
                    R.string.arrow_down
            ) + context.getString(R.string.arrow_right)

            azimuth <= 146.25f -> context.getString(R.string.arrow_down) + context.getString(
                R.string.arrow_right
            )

            azimuth <= 168.75f -> context.getString(R.string.arrow_down) + context.getString(
                    R.string.arrow_down
            ) + context.getString(R.string.arrow_right)

            azimuth <= 191.25f -> context.getString(R.string.arrow_down)
            azimuth <= 213.75f -> context.getString(R.string.arrow_down) + context.getString(R.string.arrow_down) + context.getString(
                    R.string.arrow_left
            )

            azimuth <= 236.25f -> context.getString(R.string.arrow_down) + context.getString(
                R.string.arrow_left
            )

            azimuth <= 258.75f -> context.getString(R.string.arrow_left) + context.getString(R.string.arrow_down) + context.getString(
                    R.string.arrow_left
            )

            azimuth <= 281.25f -> context.getString(R.string.arrow_left)
            azimuth <= 303.75f -> context.getString(R.string.arrow_left) + context.getString(R.string.arrow_up) + context.getString(
                    R.string.arrow_left
            )

            azimuth <= 326.25f -> context.getString(R.string.arrow_up) + context.getString(R.string.arrow_left)
            else -> context.getString(R.string.arrow_up) + context.getString(R.string.arrow_up) + context.getString(
                    R.string.arrow_left
            )
        }
    }

    /**
     * Returns the localized precipitation label for the given index.
     */
    fun getPrecipitationLabel(context: Context, type: Int): String {
        // Any type outside 0 to 10, negatives included, maps to the unknown warning string.
        val stringResId = when (type) {
            0 -> R.string.value_none
            1 -> R.string.weatherInfo_noPrecipitation
            2 -> R.string.weatherInfo_rain
            3 -> R.string.precipitation_weak_rain
            4 -> R.string.precipitation_moderate_rain
            5 -> R.string.precipitation_heavy_rain
            6 -> R.string.precipitation_severe_rain
            7 -> R.string.weatherInfo_snow
            8 -> R.string.precipitation_storm
            9 -> R.string.precipitation_thunder
            10 -> R.string.weatherInfo_sleet
            else -> R.string.warning_unknown
        }
        return context.getString(stringResId)
    }

    /**
     * Returns the localized visibility label for the given index.
     */
    fun getVisibilityLabel(context: Context, index: Int): String {
        // Indexes outside 0 to 10 map to Visibility_UNKNOWN.
        val stringResId = when (index) {
            0 -> R.string.Visibility_GREAT
            1 -> R.string.Visibility_GOOD
            2 -> R.string.Visibility_MODERATE
            3 -> R.string.Visibility_POOR
            4 -> R.string.Visibility_FAIR
            5 -> R.string.Visibility_VERY_POOR
            6 -> R.string.Visibility_FOG
            7 -> R.string.Visibility_DENSE_FOG
            8 -> R.string.Visibility_HEAVY_FOG
            9 -> R.string.Visibility_EXTREME_FOG
            10 -> R.string.Visibility_LIMITED
            else -> R.string.Visibility_UNKNOWN
        }
        return context.getString(stringResId)
    }

}

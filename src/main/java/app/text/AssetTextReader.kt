package app.text

import android.content.Context
import java.text.DateFormatSymbols

/**
 * Texts of the clock, calendar and weather widgets: two-digit time parts, weekday names and the
 * icon code of a weather condition.
 */
object AssetTextReader {
    /** 7 gives "07", 12 gives "12". */
    @JvmStatic
    fun formatNumber(value: Int): String = if (value in 0..9) "0$value" else value.toString()

    @JvmStatic
    fun formatTimeUnit(value: Int): String = formatNumber(value)

    /** Full name of a Calendar.DAY_OF_WEEK value (1 = Sunday … 7 = Saturday) in the context's language. */
    @JvmStatic
    fun getWeekdayName(context: Context, dayOfWeek: Int): String {
        val names = DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).weekdays
        return if (dayOfWeek in 1 until names.size) names[dayOfWeek] else ""
    }

    /** Short name of a Calendar.DAY_OF_WEEK value, e.g. "Mon". */
    @JvmStatic
    fun getDayName(context: Context, dayOfWeek: Int): String {
        val names = DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).shortWeekdays
        return if (dayOfWeek in 1 until names.size) names[dayOfWeek] else ""
    }

    /**
     * Icon code of a weatherapi.com condition code, as WeatherFormat's glyph table knows them:
     * conditions drawn differently by day and night get a "d" or "n" suffix, the others share one
     * code per kind of weather. Other conditions give their own number, and no condition "none".
     */
    @JvmStatic
    fun weatherIconCode(isDay: Boolean, weatherId: Int?): String {
        val suffix = if (isDay) "d" else "n"
        return when (weatherId) {
            1000 -> "113$suffix"
            1003 -> "116$suffix"
            1006, 1009 -> "119"
            1030 -> "143"
            1135, 1147 -> "248"
            1063, 1150, 1153, 1180, 1240 -> "176$suffix"
            1066, 1210, 1213, 1216, 1255 -> "179$suffix"
            1069, 1249, 1252 -> "182$suffix"
            1072, 1168 -> "185"
            1087, 1273 -> "200$suffix"
            1114 -> "227"
            1117, 1219, 1222, 1225, 1258 -> "230"
            1171, 1198, 1201 -> "284"
            1183, 1186, 1189, 1192, 1195, 1243, 1246 -> "308"
            1204, 1207 -> "317"
            1237, 1261, 1264 -> "350"
            1276 -> "389"
            1279, 1282 -> "392"
            else -> weatherId?.toString() ?: "none"
        }
    }
}

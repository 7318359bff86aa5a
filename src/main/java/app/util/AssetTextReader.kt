package app.util

import android.content.Context
import com.google.gson.Gson
import java.text.DateFormatSymbols

/**
 * JSON text of the stored models, and the weekday names of the forecast rows.
 */
object AssetTextReader {
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)

    /** Full name of a Calendar.DAY_OF_WEEK value (1 = Sunday … 7 = Saturday) in the context's language. */
    @JvmStatic
    fun getDayOfWeekName(context: Context, dayOfWeek: Int): String {
        val names = DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).weekdays
        return if (dayOfWeek in 1 until names.size) names[dayOfWeek] else ""
    }
}

package app.text

import android.content.Context
import java.text.DateFormatSymbols
import java.text.NumberFormat

/**
 * Short name of a Calendar.DAY_OF_WEEK value (1 = Sunday … 7 = Saturday) in the context's locale.
 */
fun Context.getWeekdayLabel(dayOfWeek: Int): String {
    val names = DateFormatSymbols.getInstance(resources.configuration.locales[0]).shortWeekdays
    return if (dayOfWeek in 1 until names.size) names[dayOfWeek] else ""
}

/** The number written with the default locale's digits. */
fun Int.localized(): String = NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }.format(this.toLong())

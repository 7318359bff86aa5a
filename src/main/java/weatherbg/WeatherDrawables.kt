package weatherbg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Backgrounds of the weather screen. */
object WeatherDrawables {
    /**
     * A top-to-bottom gradient for a weatherapi.com condition code: clear sky (1000), clouds (up to 1030) or
     * precipitation and storms (above), in a day or a night palette (isDay 1 is day).
     */
    @JvmStatic
    fun gradient(context: Context, conditionCode: Int, isDay: Int): Drawable {
        val day = isDay == 1
        val colors = when {
            conditionCode <= 1000 -> if (day) intArrayOf(0xFF4A90E2.toInt(), 0xFF87CEFA.toInt()) else intArrayOf(0xFF0B1026.toInt(), 0xFF2B3A67.toInt())
            conditionCode <= 1030 -> if (day) intArrayOf(0xFF6B8BA4.toInt(), 0xFFA7BCCB.toInt()) else intArrayOf(0xFF1F2937.toInt(), 0xFF4B5563.toInt())
            else -> if (day) intArrayOf(0xFF4B5563.toInt(), 0xFF9CA3AF.toInt()) else intArrayOf(0xFF111827.toInt(), 0xFF374151.toInt())
        }
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply { setColor(Color.TRANSPARENT); this.colors = colors }
    }
}

package app.util

import android.content.Context
import android.util.TypedValue

/** Unit conversions against a context's display metrics. */
object ActivityRef {
    /** dp in pixels at the context's density, e.g. 16 dp at density 2 is 32 px. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}

package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat

/** Bitmaps of the launcher's menu icons. */
object BitmapUtils {
    /**
     * Draws the drawable [resId] into a new bitmap of its intrinsic size (at least 1 x 1), tinted with [color].
     */
    @JvmStatic
    fun createTintedIconBitmap(context: Context, resId: Int, color: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!.mutate()
        val w = Math.max(drawable.intrinsicWidth, 1)
        val h = Math.max(drawable.intrinsicHeight, 1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable.draw(canvas)
        return bitmap
    }
}

package sprites

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * A bitmap drawn over the clock scene. size is its width in hundredths of half the scene width;
 * the height keeps the bitmap's aspect ratio.
 */
class RotatingSprite(private val size: Int, private val bitmap: Bitmap) {

    /** Sets bounds to where the sprite is drawn on a scene of the given width. */
    fun updateBounds(bounds: RectF, width: Float) {
        val w = width * size / 200f
        val h = if (bitmap.width > 0) w * bitmap.height / bitmap.width else w
        bounds.set(0f, 0f, w, h)
    }
}

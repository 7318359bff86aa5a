/*
 * Draws one cloud bitmap that drifts left at a speed scaled from the model's wind speed and wraps
 * back to the right edge. The constructor picks a random size, vertical offset and start position
 * from the screen width. It tints through a multiply filter unless tint is -1, and keeps only a
 * scaled copy of the source. Release recycles that copy and clears it, after which draw does
 * nothing.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.jalmebex.weather.item.WeatherModel
import launcher.security.RandomHolder

class CloudLayer(context: Context, level: Float, resId: Int, alpha: Int, tint: Int, model: WeatherModel) : WeatherEffect(model) {

    private val width: Int
    private val speed: Float
    private val size: Float
    private val offsetY: Float
    private var x: Float
    private val paint: Paint
    private var bitmap: Bitmap?

    init {
        width = context.resources.displayMetrics.widthPixels
        // The speed is wind speed divided by 3.6, times level. With no current reading it is 0,
        // and update skips movement. For example, level 0.5 and wind 36 give 5 pixels per update.
        speed = (level * (model.current?.windSpeed ?: 0.0) / 3.6).toFloat()
        size = RandomHolder.defaultSource.randomBelow(width * 4 / 9) + width / 2.8f
        offsetY = RandomHolder.defaultSource.randomBelow(width * 4 / 9) + width / 100.0f
        // The start position falls between one cloud width left of the screen and the right edge.
        x = RandomHolder.defaultSource.randomBelow((width + size).toInt()) - size

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.alpha = alpha
        if (tint != -1) paint.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.MULTIPLY))

        // scale the source to the cloud width, keeping its aspect ratio
        val source = BitmapFactory.decodeResource(context.resources, resId)
        bitmap = Bitmap.createScaledBitmap(source, size.toInt(), (size * source.height / source.width).toInt(), false)
        source.recycle()
    }

    override fun release() {
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, x, offsetY, paint) }
    }

    override fun update() {
        if (speed == 0f) return
        x -= speed
        // wrap around to the right edge once fully off screen
        if (x < -size) x = width + size
    }
}

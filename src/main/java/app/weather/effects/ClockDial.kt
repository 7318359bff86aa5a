/*
 * Draws a dial bitmap turned by the time of day at the model's location, plus a spin angle that
 * grows by 0.03 degrees on each update. The calendar uses the location's time zone, or the default
 * zone when the location or its id is null. Once release recycles the bitmap, draw returns without
 * drawing.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.R
import com.jalmebex.weather.item.WeatherModel
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.sin

class ClockDial(context: Context, model: WeatherModel) : WeatherEffect(model) {

    private val bitmap: Bitmap

    private val bounds: RectF
    private val calendar: Calendar
    private val paint: Paint

    private var angle = 0f

    init {
        bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dial)
        bounds = RectF()
        val calendar = Calendar.getInstance()
        var timeZone = TimeZone.getDefault()
        val id = model.location?.tzId
        id?.let { timeZone = TimeZone.getTimeZone(id) }
        calendar.setTimeZone(timeZone)
        this.calendar = calendar
        paint = Paint(Paint.FILTER_BITMAP_FLAG)
    }

    override fun release() {
        bitmap.recycle()
    }

    override fun draw(canvas: Canvas) {
        val calendar = this.calendar
        val bitmap = this.bitmap
        if (bitmap.isRecycled) return
        val widthV = canvas.getWidth().toFloat()
        // Makes a square as wide as the canvas, centred on y = 0, so its upper half lies above the
        // top edge.
        bounds.set(0f, -widthV / 2, widthV, widthV / 2)
        val c = canvas.save()
        try {
            // the dial turns with the minutes elapsed since 6:00
            var time = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) - 6 * 60
            if (time < 0) time = 0
            // The dial turns one degree per 4.8 minutes, offset by -75. At 12:00 time is 360,
            // which gives 0 degrees, and at 6:00 or earlier it gives -75. The pivot sits at width
            // / (2 sin 45°), about 0.71 of the width below the top.
            canvas.rotate(time / 4.8f - 75, widthV / 2, (widthV / (2 * sin(Math.toRadians(45.0)))).toFloat())
            // The spin turns about (width / 2, 0), the centre of the square bounds.
            canvas.rotate(angle, widthV / 2, 0f)
            canvas.drawBitmap(bitmap, null, bounds, paint)
        } finally {
            canvas.restoreToCount(c)
        }
    }

    override fun update() {
        angle += 0.03f
    }
}

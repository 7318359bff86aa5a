/*
 * Draws a clock scene of a large ring bitmap and a canvas-wide face bitmap, both turned by the
 * time of day at the model's location. A cloud and a leaf bitmap follow, placed through their
 * sprites and shifted sideways. Each update grows angle and offsetAngle, so relative to the time
 * rotation the ring turns by offsetAngle and the face turns back by angle. The calendar is set up
 * as in ClockDial. Draw returns without drawing once release has recycled any of the four bitmaps.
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
import launcher.security.RandomHolder
import sprites.RotatingSprite

class ClockScene(context: Context, model: WeatherModel) : WeatherEffect(model) {

    private val ringBitmap: Bitmap
    private val faceBitmap: Bitmap
    private val cloudBitmap: Bitmap
    private val leafBitmap: Bitmap

    private val paint: Paint
    private val shadowPaint: Paint
    private val bounds: RectF
    private val calendar: Calendar

    private val cloudSprite: RotatingSprite
    private val leafSprite: RotatingSprite

    private var angle = 0f
    private var offsetAngle = 30f

    init {
        faceBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dial)
        ringBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.hand)
        leafBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.leaf)
        cloudBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.cloud)

        val calendar = Calendar.getInstance()
        var timeZone = TimeZone.getDefault()
        val tzId = model.location?.tzId
        tzId?.let { timeZone = TimeZone.getTimeZone(tzId) }
        calendar.setTimeZone(timeZone)
        this.calendar = calendar
        paint = Paint(Paint.FILTER_BITMAP_FLAG)
        shadowPaint = Paint(Paint.FILTER_BITMAP_FLAG)
        // This value is overwritten in draw, which sets 50 before the cloud and 190 before the
        // leaf.
        shadowPaint.setAlpha(50)
        bounds = RectF()
        leafSprite = RotatingSprite(60 + RandomHolder.defaultSource.randomBelow(40), leafBitmap)
        cloudSprite = RotatingSprite(60 + RandomHolder.defaultSource.randomBelow(50), cloudBitmap)
    }

    override fun release() {
        faceBitmap.recycle()
        ringBitmap.recycle()
        leafBitmap.recycle()
        cloudBitmap.recycle()
    }

    override fun draw(canvas: Canvas) {
        val paint = this.paint
        val calendar = this.calendar
        val shadowPaint = this.shadowPaint
        val faceBitmap = this.faceBitmap
        if (faceBitmap.isRecycled) return
        val ringBitmap = this.ringBitmap
        if (ringBitmap.isRecycled) return
        val cloudBitmap = this.cloudBitmap
        if (cloudBitmap.isRecycled) return
        val leafBitmap = this.leafBitmap
        if (leafBitmap.isRecycled) return
        val widthV = canvas.width.toFloat()
        val bigWidth = 3 * widthV / 2
        val shift = 19.7f * bigWidth / 100
        // The ring bounds are 1.5 times the canvas width and are shifted right and down by 19.7%
        // of that size. For width 1000 this gives bigWidth 1500, shift 295.5 and bounds of 45.5,
        // -454.5, 1545.5, 1045.5.
        bounds.set((widthV - bigWidth) / 2 + shift, -bigWidth / 2 + shift, (widthV + bigWidth) / 2 + shift, bigWidth / 2 + shift)
        val c = canvas.save()
        try {
            // the whole scene turns with the minutes elapsed since 6:00
            var time = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) - 6 * 60
            if (time < 0) time = 0
            canvas.rotate(time / 4.8f - 75, widthV / 2, (widthV / (2 * sin(Math.toRadians(45.0)))).toFloat())
            canvas.rotate(offsetAngle, widthV / 2, 0f)
            canvas.drawBitmap(ringBitmap, null, bounds, paint)
            // Cancels offsetAngle and adds -angle, so the face ends at the time rotation minus
            // angle, turned about the same point (width / 2, 0).
            canvas.rotate(-angle - offsetAngle, widthV / 2, 0f)
            // The face square stays in bounds after the restore, and each sprite's updateBounds
            // receives it before its bitmap is drawn into it.
            bounds.set(0f, -widthV / 2, widthV, widthV / 2)
            canvas.drawBitmap(faceBitmap, null, bounds, paint)
        } finally {
            canvas.restoreToCount(c)
        }
        val spriteSave = canvas.save()
        // The cloud is shifted by half the spin angle, and after the second translate the leaf is
        // shifted by the whole angle, so both move right as angle grows.
        canvas.translate(angle / 2, 0f)
        try {
            cloudSprite.updateBounds(bounds, widthV)
            shadowPaint.alpha = 50
            canvas.drawBitmap(cloudBitmap, null, bounds, shadowPaint)
            canvas.translate(angle / 2, 0f)
            leafSprite.updateBounds(bounds, widthV)
            shadowPaint.alpha = 190
            canvas.drawBitmap(leafBitmap, null, bounds, shadowPaint)
        } finally {
            canvas.restoreToCount(spriteSave)
        }
    }

    override fun update() {
        angle += 0.01f
        offsetAngle += 0.02f
    }
}

package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal bar of the colour spectrum with a round thumb. Dragging the thumb picks the hue
 * under it; the listener gets each picked colour.
 */
class ColorSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val spectrum = intArrayOf(
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    )
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val barRect = RectF()
    private var listener: ((Int) -> Unit)? = null

    /** Thumb position along the bar, 0 … 1. */
    private var position = 0f

    /** The colour under the thumb. */
    var color: Int = Color.RED
        private set

    fun setOnColorChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Moves the thumb to the hue of color; the bar's colour becomes that hue at full strength. */
    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        position = hsv[0] / 360f
        this.color = colorAt(position)
        invalidate()
    }

    /** Same as setColor: the colour is fitted to the bar, so read it back with getColor. */
    fun updateColor(color: Int) = setColor(color)

    private fun colorAt(fraction: Float): Int = Color.HSVToColor(floatArrayOf((fraction.coerceIn(0f, 1f) * 360f) % 360f, 1f, 1f))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = h / 2f
        val barHeight = h / 3f
        barRect.set(radius, (h - barHeight) / 2f, w - radius, (h + barHeight) / 2f)
        barPaint.shader = LinearGradient(barRect.left, 0f, barRect.right, 0f, spectrum, null, Shader.TileMode.CLAMP)
        thumbStroke.strokeWidth = h / 12f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val corner = barRect.height() / 2f
        canvas.drawRoundRect(barRect, corner, corner, barPaint)
        val cx = barRect.left + barRect.width() * position
        val cy = height / 2f
        val radius = height / 2f - thumbStroke.strokeWidth
        thumbPaint.color = color
        canvas.drawCircle(cx, cy, radius, thumbPaint)
        canvas.drawCircle(cx, cy, radius, thumbStroke)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                if (barRect.width() > 0f) {
                    position = ((event.x - barRect.left) / barRect.width()).coerceIn(0f, 1f)
                    color = colorAt(position)
                    invalidate()
                    listener?.invoke(color)
                }
                if (event.action == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}

/*
 * Draws one rain drop as a filled path with a vertical gradient, moves it down the screen and
 * fades it with depth. Sizes come from the screen width: step from zones, and the drop's width
 * unit from vFilling. Once the drop passes the bottom it restarts above the top with a new column
 * and speed. The constructor reads model.current without a null check, so it must be set.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.jalmebex.weather.item.WeatherModel
import launcher.security.RandomHolder

class FallingDrop(context: Context, vFilling: Int, zones: Int, model: WeatherModel) : WeatherEffect(model) {

    private val width: Int
    private val height: Int
    private val step: Float
    private val unit: Float
    private val length: Float

    private var fallSpeed: Float
    private var x: Float
    private var y: Float

    private val path: Path
    private val paint: Paint

    init {
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
        step = width.toFloat() / zones
        unit = width.toFloat() / vFilling
        // The length is about 11.8 units. With width 1080 and vFilling 54, unit is 20 and length
        // is about 235.6.
        length = 636f * unit / 54f

        fallSpeed = step / 10 - RandomHolder.defaultSource.randomBelow((step / 5).toInt())
        x = RandomHolder.defaultSource.randomBelow((width - unit).toInt()).toFloat()
        y = RandomHolder.defaultSource.randomBelow(height).toFloat()

        // drop outline: pointed top, rounded bottom
        path = Path()
        path.moveTo(unit / 2, 0f)
        path.lineTo(0f, length - unit)
        // The arc runs from the oval's left point through its bottom to its right point, which
        // forms the drop's round end.
        path.arcTo(0f, length - unit, unit, length, 180f, -180f, true)
        path.lineTo(unit / 2, 0f)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.setStyle(Paint.Style.FILL)

        // A dayFlag of 0 uses fainter gradient stops than any other value.
        when (model.current!!.dayFlag) {
            0 -> paint.setShader(LinearGradient(0f, 0f, 0f, length, intArrayOf(Color.TRANSPARENT, Color.parseColor("#20ffffff"), Color.parseColor("#5affffff")), null, Shader.TileMode.CLAMP))
            else -> paint.setShader(LinearGradient(0f, 0f, 0f, length, intArrayOf(Color.TRANSPARENT, Color.parseColor("#30ffffff"), Color.parseColor("#aaffffff")), null, Shader.TileMode.CLAMP))
        }
    }

    override fun release() {
    }

    override fun draw(canvas: Canvas) {
        val c = canvas.save()
        canvas.translate(x, y)
        try {
            canvas.drawPath(path, paint)
        } finally {
            canvas.restoreToCount(c)
        }
    }

    override fun update() {
        // Each update moves the drop by step plus fallSpeed. The alpha set below falls from 255 at
        // y = 0 to 90 at half of height + length, with a floor of 20.
        y += fallSpeed + step
        // The drop restarts above the top by a random amount up to twice its length, so drops
        // re-enter staggered.
        if (y > height + length) {
            y = -RandomHolder.defaultSource.randomBelow((2 * length).toInt()).toFloat()
            x = RandomHolder.defaultSource.randomBelow((width - unit).toInt()).toFloat()
            fallSpeed = step / 10 - RandomHolder.defaultSource.randomBelow((step / 5).toInt())
        }
        // fade out towards the bottom of the screen
        paint.alpha = (255 - y * (10 * 30 + 30) / (height + length)).toInt().coerceAtLeast(20).coerceAtMost(255)
    }
}

/*
 * Animates one soft white particle that spins, moves sideways by fallSpeed and downward by
 * driftSpeed, and fades in and then out with depth. Reset picks a new size, speeds, peak alpha,
 * gradient and one of four shapes. It runs from the constructor and again whenever the particle
 * leaves the screen. Draw translates to the position and rotates about the centre of the shape's
 * box. Reset reads model.current without a null check.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.jalmebex.weather.item.WeatherModel
import launcher.security.RandomHolder

class StarField(context: Context, model: WeatherModel) : WeatherEffect(model) {

    private val width: Int
    private val height: Int
    private val paint: Paint
    private val path: Path
    private var x = 0f
    private var y: Float

    private var radius = 0f
    private var fallSpeed = 0f
    private var driftSpeed = 0f
    private var angle = 0f
    private var spinSpeed = 0f
    private var maxAlpha = 0
    private var alphaStep = 0

    init {
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeJoin(Paint.Join.ROUND)
        path = Path()
        y = RandomHolder.defaultSource.randomBelow(height).toFloat()
        reset()
    }

    override fun release() {
    }

    override fun draw(canvas: Canvas) {
        val c = canvas.save()
        canvas.translate(x, y)
        try {
            // Every shape is centred on (radius / 2, radius / 2). Shape 3's four circles sit on
            // the box edges around that same point.
            canvas.rotate(angle, radius / 2, radius / 2)
            canvas.drawPath(path, paint)
        } finally {
            canvas.restoreToCount(c)
        }
    }

    override fun update() {
        x += fallSpeed
        y += driftSpeed
        angle += spinSpeed

        // fade in over the upper two fifths, then fade out
        var alpha = if (y < 2 * height / 5)
            (paint.alpha + alphaStep).coerceAtMost(maxAlpha)
        else
            (maxAlpha - (y - 2 * height / 5) * 256 / (3 * height / 5)).toInt()

        // Above the 2/5 line, alpha climbs by alphaStep per update up to maxAlpha. Below it, alpha
        // falls linearly by 256 over the lower three fifths. For example, height 2000 and y 1400
        // give maxAlpha - 128. A negative result becomes 0.
        if (alpha < 0) alpha = 0 else if (alpha > 256) alpha = 255
        paint.alpha = alpha
        // The particle leaves through the bottom or through the side it moves toward. With
        // fallSpeed 0, x never changes, so only the bottom check applies.
        if (y >= height + radius || fallSpeed >= 0 && x > width || fallSpeed <= 0 && x < -radius) reset()
    }

    private fun reset() {
        radius = RandomHolder.defaultSource.randomBelow(width / 30) + width / 90f
        // A coin flip picks the sign, and dividing by 80 keeps sideways speed small. For example,
        // 120 gives 1.5 pixels per update, and 120 - 200 gives -1.0.
        fallSpeed = (if (RandomHolder.defaultSource.randomBelow(2) == 0) RandomHolder.defaultSource.randomBelow(200) else RandomHolder.defaultSource.randomBelow(200) - 200) / 80f
        x = RandomHolder.defaultSource.randomBelow(width).toFloat()
        // The particle starts three radii above the top, lowered by a random amount scaled to a
        // quarter of the width.
        y = RandomHolder.defaultSource.randomBelow(width / 4).toFloat() - radius * 3
        driftSpeed = RandomHolder.defaultSource.randomBelow(500) / 100f + width / 250f
        // The spin is 0.4 minus a random share of 0.8 degrees per update, so it can turn either
        // way.
        spinSpeed = 0.4f - RandomHolder.defaultSource.randomBelow(100) * 0.8f / 100
        maxAlpha = RandomHolder.defaultSource.randomBelow(216) + 40
        alphaStep = RandomHolder.defaultSource.randomBelow(5) + 2

        when (model.current!!.dayFlag) {
            0 -> paint.setShader(RadialGradient(radius / 2, radius / 2, radius / 2,
                    intArrayOf(Color.parseColor("#efffffff"), Color.parseColor("#a0ffffff"), Color.parseColor("#60ffffff"), Color.parseColor("#20ffffff"), Color.parseColor("#05ffffff")),
                    null, Shader.TileMode.CLAMP))
            else -> paint.setShader(RadialGradient(radius / 2, radius / 2, radius / 2,
                    intArrayOf(Color.WHITE, Color.parseColor("#eaffffff"), Color.parseColor("#a0ffffff"), Color.parseColor("#40ffffff"), Color.parseColor("#05ffffff")),
                    null, Shader.TileMode.CLAMP))
        }
        paint.strokeWidth = RandomHolder.defaultSource.randomBelow(width / 250) + 2f
        // Starts transparent so that update fades each new particle in from zero.
        paint.alpha = 0
        path.reset()

        // random shape: circle, crossed ovals, flat oval or four circles
        when (RandomHolder.defaultSource.randomBelow(4)) {
            0 -> {
                path.addCircle(radius / 2, radius / 2, radius / 2, Path.Direction.CW)
            }
            1 -> {
                path.addOval(0f, radius / 4, radius, radius * 3 / 4, Path.Direction.CW)
                path.addOval(radius / 4, 0f, radius * 3 / 4, radius, Path.Direction.CW)
            }
            2 -> {
                path.addOval(0f, radius * 2 / 5, radius, radius * 3 / 5, Path.Direction.CW)
            }
            3 -> {
                path.addCircle(0f, radius / 2, radius / 2, Path.Direction.CW)
                path.addCircle(radius / 2, 0f, radius / 2, Path.Direction.CW)
                path.addCircle(radius, radius / 2, radius / 2, Path.Direction.CW)
                path.addCircle(radius / 2, radius, radius / 2, Path.Direction.CW)
            }
        }
    }
}

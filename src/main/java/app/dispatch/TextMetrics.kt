package app.dispatch

import android.graphics.Paint

/**
 * Text baselines for canvas drawing: y plus a share of the paint's text size. A share of 0.351
 * centres digits and capitals on y; larger shares give the following lines of a block.
 */
object TextMetrics {
    @JvmStatic
    fun baseline(paint: Paint, share: Float, y: Float): Float = y + paint.textSize * share

    @JvmStatic
    fun baselineY(paint: Paint, share: Float, y: Float): Float = baseline(paint, share, y)

    @JvmStatic
    fun getBaseline(paint: Paint, share: Float, y: Float): Float = baseline(paint, share, y)

    @JvmStatic
    fun centeredBaseline(paint: Paint, share: Float, y: Float): Float = baseline(paint, share, y)

    @JvmStatic
    fun lineY(paint: Paint, share: Float, y: Float): Float = baseline(paint, share, y)
}

package gradients

import android.graphics.LinearGradient
import app.drag.HomeLayout
import callbacks.SuspendFunction

/**
 * Stores the shine gradients HomeLayout.createShineGradients builds for one shape: [kind] 4 is the
 * category square, 5 the one-cell rect, 6 the 2x1, 7 the 2x2, 8 the 4x2 and 9 the 4x4 rect. The
 * first gradient fills the shape, the second strokes its outline.
 */
class ShineGradientSetter(private val kind: Int) : SuspendFunction {
    override fun invoke(fill: LinearGradient, stroke: LinearGradient) {
        when (kind) {
            4 -> {
                HomeLayout.gradientT = fill
                HomeLayout.gradientS = stroke
            }
            5 -> {
                HomeLayout.defaultFillGradient = fill
                HomeLayout.defaultStrokeGradient = stroke
            }
            6 -> {
                HomeLayout.fillGradient2 = fill
                HomeLayout.strokeGradient2 = stroke
            }
            7 -> {
                HomeLayout.fillGradient4 = fill
                HomeLayout.strokeGradient4 = stroke
            }
            8 -> {
                HomeLayout.fillGradient8 = fill
                HomeLayout.strokeGradient8 = stroke
            }
            else -> {
                HomeLayout.fillGradient16 = fill
                HomeLayout.strokeGradient16 = stroke
            }
        }
    }
}

package graphics

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * Turns SVG path data (the outlines of icons, widgets, the dock and folder mosaics) into a [Path].
 */
object BiometricAuthCallback {
    @JvmStatic
    fun parsePath(pathData: String): Path = PathParser.createPathFromPathData(pathData)
}

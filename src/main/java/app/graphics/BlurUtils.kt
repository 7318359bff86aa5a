package app.graphics

import android.content.Context
import android.graphics.Bitmap

/**
 * Blurs bitmaps for the frosted backgrounds (home widgets, folders, panels): three box-blur passes
 * over the pixels, which come close to a gaussian blur of [radius] pixels.
 */
object BlurUtils {
    /** Returns a new blurred copy; [source] is left as it is. */
    @JvmStatic
    fun blur(context: Context?, source: Bitmap, radius: Float): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.toInt().coerceAtLeast(1)
        // Three passes of a box a third as wide as the radius.
        val box = (r / 3).coerceAtLeast(1)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlurHorizontal(pixels, buffer, width, height, box)
            boxBlurVertical(buffer, pixels, width, height, box)
        }
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, width, 0, 0, width, height)
        return out
    }

    private fun boxBlurHorizontal(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (y in 0 until h) {
            val row = y * w
            for (x in 0 until w) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in -r..r) {
                    val xx = (x + k).coerceIn(0, w - 1)
                    val c = src[row + xx]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                dst[row + x] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    private fun boxBlurVertical(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (x in 0 until w) {
            for (y in 0 until h) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in -r..r) {
                    val yy = (y + k).coerceIn(0, h - 1)
                    val c = src[yy * w + x]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                dst[y * w + x] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}

/*
 * Draws a recurring lightning strike over a weather scene: a screen flash plus a bolt sprite cut
 * from one bitmap, whose regions come from two JSON files. randomize sets the wait, position,
 * size, angle, sprite region, flash shape and alpha table for each strike. update counts the wait
 * down, then starts a strike and steps its timers each frame. draw reads the same shared state to
 * paint the current frame, so update and draw have to be called in step. release recycles the
 * bitmap, after which draw skips the bolt.
 */
package app.weather.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader

import androidx.core.graphics.withTranslation

import com.google.gson.Gson
import com.jalmebex.weather.item.ItemJsonThunder
import com.jalmebex.weather.item.WeatherModel

import launcher.security.RandomHolder

import utils.AssetTextReader

import java.io.IOException

class ThunderEffect(context: Context, model: WeatherModel) :
    WeatherEffect(model) {

    private val thunders: ArrayList<ItemJsonThunder>
    private val boltBitmap: Bitmap
    private val screenWidth: Int

    /**
     * Frames left to wait before the next strike; it only starts once this drops below zero.
     */
    private var delay = 0
    private var x = 0f
    private var y = 0f
    private var size = 0f
    private var angle = 0f
    private var thunderIndex = 0

    private var isActive = false
    /**
     * Index into the chosen flash alpha table; the flash is drawn only while this is below 14.
     */
    private var phase = 0
    /**
     * Index into boltAlphas, which also ends the strike: at 26, two frames after the bolt fades
     * out.
     */
    private var alphaStep = 0
    private var styleIndex = 0
    /**
     * 0 draws no flash, 1 a linear gradient over the screen, 2 a radial glow centred on the
     * strike.
     */
    private var gradientType = 0

    private val srcRect = Rect()
    private val dstRect = RectF()
    private val boltPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val alphasPrimary = intArrayOf(0, 50, 150, 200, 255, 255, 200, 150, 50, 0, 0, 0, 255, 0)
    private val alphasSecondary = intArrayOf(0, 50, 150, 200, 255, 255, 200, 150, 50, 0, 0, 0, 0, 0)
    private val alphasTertiary = intArrayOf(0, 255, 0, 0, 50, 150, 200, 255, 255, 200, 150, 50, 0, 0)
    private val boltAlphas = intArrayOf(
        10, 50, 150, 200, 255, 255, 255, 255, 255, 
        240, 225, 210, 195, 170, 155, 130, 115, 
        100, 85, 60, 45, 30, 15, 0
    )

    init {
        // The two lists are joined in order, and thunderIndex picks from the combined list.
        thunders = ArrayList(loadThunders(context, "thunder/thunder_y.json"))
        thunders.addAll(loadThunders(context, "thunder/thunder_b.json"))
        val assetManager = context.assets
        boltBitmap = try {
            val stream = assetManager.open("thunder/thunder.png")
            val bitmap: Bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
            bitmap
        } catch (e: IOException) {
            // If the asset can't be opened, a blank 10×10 bitmap is used, so drawing goes on
            // without a visible bolt.
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }
        screenWidth = context.resources.displayMetrics.widthPixels
        // This first call sets the wait before the first strike.
        randomize()
    }

    override fun release() {
        boltBitmap.recycle()
    }

    override fun draw(canvas: Canvas) {
        val p = boltPaint
        val dst = dstRect
        val src = srcRect

        if (isActive) {
            // Screen flash
            if (phase < alphasPrimary.size) {
                when (styleIndex) {
                    0 -> glowPaint.alpha = alphasPrimary[phase]
                    1 -> glowPaint.alpha = alphasSecondary[phase]
                    else -> glowPaint.alpha = alphasTertiary[phase]
                }

                when (gradientType) {
                    1 -> canvas.drawPaint(glowPaint)
                    // The radial shader is centred at the origin, so translating moves the glow's
                    // centre to (x, y).
                    2 -> canvas.withTranslation(x, y) {
                        canvas.drawPaint(glowPaint)
                    }
                }
            }

            // Lightning bolt, cut out of the sprite sheet
            if (alphaStep < boltAlphas.size && !boltBitmap.isRecycled) {
                canvas.withTranslation(x - size / 2, y) {
                    val item = thunders[thunderIndex]
                    val w = item.r - item.l
                    val h = item.b - item.t
                    src.set(item.l, item.t, item.r, item.b)
                    // The bolt fills the canvas width, and its height keeps the sprite's aspect
                    // ratio: a 100×300 region on a 1080-wide canvas is drawn 3240 tall.
                    dst.set(0f, 0f, canvas.width.toFloat(), canvas.width.toFloat() * h / w)

                    if (item.ro) {
                        // Regions marked ro are stored sideways in the sheet, so they get an extra
                        // quarter turn.
                        canvas.rotate(90 + angle, x - canvas.width / 2, y)
                    } else {
                        canvas.rotate(angle, x - canvas.width / 2, y)
                    }

                    p.alpha = boltAlphas[alphaStep]
                    canvas.drawBitmap(boltBitmap, src, dst, p)
                }
            }
        }
    }

    // Advances the running strike, or counts down until the next one starts.
    override fun update() {
        if (isActive) {
            phase++
            if (++alphaStep >= boltAlphas.size + 2) {
                isActive = false
            }
            return
        }

        // Starting at 200, the delay reaches -1 after 201 calls, and the 202nd call starts the
        // strike. The randomize call here picks this strike's look and also the wait that follows
        // it.
        if (delay < 0) {
            randomize()
            isActive = true
        } else {
            delay--
        }
    }

    private fun randomize() {
        val rng = RandomHolder.defaultSource
        delay = 200 + rng.randomBelow(150)
        // With screenWidth 1080, x starts at 270 plus a random offset bounded by 540.
        x = screenWidth / 4f + rng.randomBelow(screenWidth / 2)
        y = screenWidth / 4f + rng.randomBelow(screenWidth / 4)
        angle = 30f - rng.randomBelow(60)
        thunderIndex = rng.randomBelow(6)
        size = screenWidth / 4f + rng.randomBelow(screenWidth / 4)
        phase = 0
        alphaStep = 0
        gradientType = rng.randomBelow(3)

        val gradColors = intArrayOf(
            Color.parseColor("#eeffffff"),
            Color.parseColor("#7effffff"),
            Color.parseColor("#3effffff"),
            Color.parseColor("#05ffffff")
        )

        // For gradientType 0 the shader is left as it was, which is harmless, because draw paints
        // no flash in that case.
        if (gradientType == 1) {
            glowPaint.shader = LinearGradient(
                0f, 0f, 0f, 3f * screenWidth / 2f,
                gradColors, null, Shader.TileMode.CLAMP
            )
        } else if (gradientType == 2) {
            val radius = screenWidth / 4f + rng.randomBelow(screenWidth / 10)
            glowPaint.shader = RadialGradient(
                0f, 0f, radius, gradColors, null, Shader.TileMode.CLAMP
            )
        }
        styleIndex = rng.randomBelow(3)
    }

    companion object {
        private fun loadThunders(context: Context, path: String): ArrayList<ItemJsonThunder> {
            val json = AssetTextReader.readText(context, path)
            // Empty text and a null parse both give an empty list.
            if (json.isNotEmpty()) {
                val gson = Gson()
                val list: ArrayList<ItemJsonThunder>? = gson.fromJson(json, DecodeState().type)
                if (list != null) {
                    return list
                }
            }
            return ArrayList()
        }
    }
}

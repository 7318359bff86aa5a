/*
 * Fetches an image through Glide at about a sixth of the screen size, blurs it with radius 19 and
 * stores the result as the shared drawer's background. A non-empty URL is loaded; otherwise a
 * bundled drawable is used. Any exception falls back to decoding and blurring that drawable
 * directly. The Glide future is waited on, so callers must run this off the main thread.
 */
package app.drag

import app.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.graphics.BlurUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import kotlin.math.max

class BlurredIconLoader(private val url: String?, private val target: ImageView, private val state: WidgetDrawer) {

    fun load() {
        val ctx = state.context
        var succeeded = false
        var future: FutureTarget<Bitmap>? = null

        try {
            // For example, a 1080x2400 screen gives m = 180 and n = 400. The max(10, …) in the
            // request keeps each side at least 10 pixels.
            val m = (HomeLayout.screenWidth / 6f).toInt()
            val n = (m * HomeLayout.screenHeight / HomeLayout.screenWidth).toInt()

            val request = RequestOptions()
                .override(max(10, m), max(10, n))
                .centerCrop()

            val bitmap: Bitmap? = if (!url.isNullOrEmpty()) {
                Glide.with(target.context)
                    .asBitmap()
                    .load(url)
                    .apply(request)
                    .submit().also { future = it }.get()
            } else {
                Glide.with(target.context)
                    .asBitmap()
                    .load(R.drawable.default_image)
                    .apply(request)
                    .submit().also { future = it }.get()
            }

            val finalBitmap = bitmap ?: BitmapFactory.decodeResource(ctx.resources, R.drawable.default_image)!!
            state.background = BlurUtils.blur(ctx, finalBitmap, 19.0f)
            // A source bitmap decoded here is recycled once blurred and must not be used afterwards.
            if (bitmap == null) finalBitmap.recycle()
            succeeded = true
        } catch (e: Exception) {
            // Continue to fallback
        } finally {
            // Releases the Glide request whether loading succeeded or threw.
            future?.let { Glide.with(target.context).clear(it) }
        }

        if (!succeeded) {
            val fallbackBitmap = BitmapFactory.decodeResource(ctx.resources, R.drawable.default_image)!!
            state.background = BlurUtils.blur(ctx, fallbackBitmap, 19.0f)
            fallbackBitmap.recycle()
        }
    }
}

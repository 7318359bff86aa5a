/*
 * Loads and blurs a background bitmap on the IO dispatcher. Back on the calling context, it sets
 * that bitmap as a clamped, sixfold-scaled BitmapShader on the shared drawer's paint.
 */
package app.drag

import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlurShaderDrawer(private val url: String?, private val target: ImageView, private val state: WidgetDrawer) {

    suspend fun draw() {
        withContext(Dispatchers.IO) {
            BlurredIconLoader(url, target, state).load()
        }
        state.background?.let { bg ->
            // The background was loaded at a sixth of the screen width
            val sc = 6.0f
            state.shaderPaint.shader = BitmapShader(bg, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(Matrix().apply { postScale(sc, sc) })
            }
        }
        // Runs even when no background was set, so the callback follows every draw.
        state.dataSource.invoke()
    }
}

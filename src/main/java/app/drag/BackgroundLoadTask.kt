package app.drag

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine WidgetDrawer.loadBackground starts in its lifecycle scope: blurs the wallpaper
 * ([url], or the bundled image when empty) into the drawer's background shader. [completion] is
 * the continuation slot of the compiled lambda and is not used.
 */
class BackgroundLoadTask(
    val completion: Any?,
    private val target: ImageView,
    private val url: String?,
    private val drawer: WidgetDrawer
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        BlurShaderDrawer(url, target, drawer).draw()
        return Unit
    }
}

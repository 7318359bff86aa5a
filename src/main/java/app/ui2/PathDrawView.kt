/*
 * Records its window position on each layout. On each draw it hands path to the drawer's
 * clipped-background painter with negative offsets, so the drawer's coordinates line up with this
 * view. Nothing is drawn until setMyDrawManager supplies a drawer.
 */
package app.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import app.drag.HomeLayout
import app.drag.WidgetDrawer

/**
 * Draws [path] through [drawManager], offset by the view's position in the
 * window and by [shiftX], which is updated via [setTranX].
 */
class PathDrawView(context: Context) : View(context) {

    val path = Path()
    val location = IntArray(2)
    var drawManager: WidgetDrawer? = null
    var shiftX = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Refreshed only on layout, so moves without a layout pass are not reflected in offsetY.
        getLocationInWindow(location)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val manager = drawManager ?: return
        // Example: topPadding 24 and shiftX 10 give offsetX -34, and a view at window y 300 gets
        // offsetY -300.
        val offsetX = -HomeLayout.topPadding - shiftX
        val offsetY = -location[1].toFloat()
        manager.drawClippedBackground(canvas, path, offsetX, offsetY, -2)
    }

    fun setMyDrawManager(myDrawManager: WidgetDrawer) {
        drawManager = myDrawManager
        invalidate()
    }

    fun setTranX(tx: Float) {
        shiftX = tx
        invalidate()
    }
}

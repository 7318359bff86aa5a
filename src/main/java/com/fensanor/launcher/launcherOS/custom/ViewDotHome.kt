/*
 * Draws the home bottom indicator in two modes. While animating, it draws page dots inside a pill
 * filled with the WidgetDrawer's background. Otherwise it draws that background clipped to
 * homePath, then homeIconPath and the label. show switches to dot mode, rebuilds the pill only
 * when the page count changes, and schedules hideRunnable after 1500 ms when there is no bottom
 * inset. onLayout records the window location that onDraw uses to offset the shared background.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.PathParser
import app.dispatch.TextMetrics
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.home.HomeSetupAction
import app.launcher.tasks.TaskRunnable
import app.ui.ClickHandler

class ViewDotHome : View {
    var drawManager: WidgetDrawer? = null

    var animating = false
    var selectedIndex = 0

    var count = 0
    var textX = 0f

    var startX = 0f
    var firstDotOffset = 0f
    var dotSpacing = 0f
    var pillLeft = 0f
    var pillWidth = 0f
    var touchX = 0f
    val dotHandler = Handler(Looper.getMainLooper())
    var clickCallback: HomeSetupAction? = null
    val roundRectPath = android.graphics.Path()
    val homePath = android.graphics.Path()

    val homeIconPath =
        android.graphics.Path(PathParser.createPathFromPathData("M0 18.79c0 10.36 8.5 18.79 18.97 18.79 3.89 0 7.46-1.19 10.43-3.19l10.7 10.63c0.68 0.66 1.56 0.98 2.5 0.98 1.98 0 3.4-1.49 3.4-3.43 0-0.91-0.34-1.77-0.98-2.4L34.4 29.59c2.22-3.03 3.53-6.76 3.53-10.8C37.93 8.42 29.43 0 18.97 0 8.5 0 0 8.42 0 18.79Zm4.84 0c0-7.72 6.33-14 14.12-14 7.8 0 14.12 6.28 14.12 14 0 7.71-6.32 13.99-14.12 13.99-7.79 0-14.12-6.28-14.12-14Z"))
    var label = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnClickListener(ClickHandler(2, this))
    }

    /**
     * Each side gets a margin of firstDotOffset, with dotSpacing between dots, and the row is
     * centred on screenMinSize. With screenMinSize 1284 and 3 pages, w = 120 + 86 = 206 and startX
     * = 539. The corner radius is half the bar height, so the pill's ends are semicircles.
     */
    private fun setMax(max: Int) {
        count = max

        firstDotOffset = 60 * HomeLayout.screenMinSize / 1284f
        dotSpacing = 43 * HomeLayout.screenMinSize / 1284f
        val w = (firstDotOffset * 2 + (count - 1) * dotSpacing)
        startX = (HomeLayout.screenMinSize - w) / 2
        val m = HomeLayout.bottomBarHeight / 2f
        roundRectPath.reset()
        roundRectPath.addRoundRect(
            startX,
            0f,
            startX + w,
            HomeLayout.bottomBarHeight,
            m,
            m,
            android.graphics.Path.Direction.CW
        )
    }

    fun show(max: Int, currentPage: Int) {
        // The geometry depends only on the count, so it is rebuilt only when the page count
        // differs.
        if (count != max) {
            setMax(max)
        }
        // currentPage is 1-based: onDraw highlights the dot at index currentPage - 1.
        selectedIndex = currentPage
        // Removing the pending hide first makes repeated calls restart the 1500 ms timeout instead
        // of queuing several hides.
        dotHandler.removeCallbacks(hideRunnable)
        animating = true
        invalidate()
        // With a nonzero bottom inset, no hide is scheduled here, so the dots stay drawn.
        if (HomeLayout.bottomInset == 0) {
            dotHandler.postDelayed(hideRunnable, 1500)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                touchX = it.x
            }
        }
        return super.onTouchEvent(event)
    }

    fun setTranX(x: Float) {
        translationX = x
        // A redraw is needed because onDraw offsets the background by -translationX.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.drawManager?.let { drawManager ->
            drawManager.titlePaint.color = Color.WHITE
            if (animating) {
                // The offsets by -translationX and the window y from onLayout line the drawer's
                // background up with this view's position; location stays zero until the first
                // layout.
                drawManager.drawClippedBackground(
                    canvas,
                    roundRectPath,
                    -translationX,
                    -location[1].toFloat(),
                    -3
                )
                // page dots, the current page (1-based) fully opaque
                if (count > 0) {
                    repeat(count) {
                        drawManager.titlePaint.alpha = if (it == selectedIndex - 1) 255 else 90
                        canvas.drawPoint(
                            startX + firstDotOffset + it * dotSpacing,
                            height / 2f,
                            drawManager.titlePaint
                        )
                    }
                    // Reset so that later users of the shared paint draw fully opaque.
                    drawManager.titlePaint.alpha = 255
                }
            } else {
                drawManager.drawClippedBackground(
                    canvas,
                    homePath,
                    -translationX,
                    -location[1].toFloat(),
                    -3
                )
                drawManager.titlePaint.textAlign = Paint.Align.LEFT
                canvas.drawPath(homeIconPath, drawManager.titlePaint)
                canvas.drawText(
                    label,
                    textX,
                    TextMetrics.baseline(
                        drawManager.titlePaint,
                        0.351f,
                        (height / 2).toFloat()
                    ),
                    drawManager.titlePaint
                )
                drawManager.titlePaint.textAlign = Paint.Align.CENTER
            }
        }
    }

    val location = IntArray(2)
    /**
     * Refreshed on every layout so that onDraw follows the view's position within the window.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getLocationInWindow(location)
    }

    val hideRunnable = TaskRunnable(8, this)
}

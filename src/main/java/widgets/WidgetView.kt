package widgets

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.config.WidgetTouchResult
import kotlin.math.abs

/**
 * Shows another app's widget on a home page. While touch is disabled (edit mode) the touches go to
 * the item view around it; otherwise a long press on the widget is reported to [setItemTouchResult]'s
 * receiver, so the widget can be dragged like any item.
 */
class WidgetView(context: Context) : AppWidgetHostView(context) {
    private var enableTouch = true
    private var touchResult: WidgetTouchResult? = null
    private var downX = 0f
    private var downY = 0f
    private var longPressed = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val longPress = Runnable {
        longPressed = true
        touchResult?.onLongPress()
    }

    fun setEnableTouch(enabled: Boolean) {
        enableTouch = enabled
        if (!enabled) removeCallbacks(longPress)
    }

    fun setItemTouchResult(result: WidgetTouchResult?) {
        touchResult = result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableTouch) return true
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                longPressed = false
                removeCallbacks(longPress)
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop) removeCallbacks(longPress)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> removeCallbacks(longPress)
        }
        // After a long press the rest of the gesture no longer reaches the widget.
        return longPressed
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches taken while disabled are left to the item view around the widget.
        if (!enableTouch) return false
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPress)
        }
        val handled = longPressed || super.onTouchEvent(event)
        if (!handled) removeCallbacks(longPress)
        return handled
    }
}

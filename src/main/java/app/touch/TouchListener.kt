/*
 * Serves three touch targets chosen by kind. Kind 0 times taps on an HourlyForecastView, kind 1
 * pans a TouchImageView's matrix and detects clicks, and any other kind tracks click timing on a
 * SpinnerController. Kinds 0 and above 1 return false so the view still handles the event, while
 * kind 1 consumes every event after feeding it to the scale and gesture detectors.
 */
package app.touch

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.touch.StringDecodeState as ClickCallback
import app.spinner.SpinnerController
import com.fensanor.launcher.launcherOS.custom.TouchImageView
import com.jalmebex.weather.view.ViewWeather
import kotlin.math.abs

class TouchListener(val kind: Int, val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // Nothing is tracked while touchResult is null. A down event stores the time and
                // the raw screen coordinates, which are compared again on up or cancel.
                val b = target as HourlyForecastView
                val emojiCallback = b.touchResult
                if (emojiCallback != null) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        emojiCallback.javaClass
                        b.lastTime = System.currentTimeMillis()
                        b.touchStartX = event.rawX
                        b.touchStartY = event.rawY
                    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        // The thresholds are strict: lifting after 150 ms with 10 px of travel on
                        // each axis counts as a tap, while 200 ms or 15 px does not.
                        emojiCallback.javaClass
                        // a short touch that barely moved counts as a tap
                        if (System.currentTimeMillis() - b.lastTime < 200 && abs(event.rawX - b.touchStartX) < 15 && abs(event.rawY - b.touchStartY) < 15) {
                            (emojiCallback.view as ViewWeather).javaClass
                        }
                    }
                }
                return false
            }
            1 -> {
                val b = target as TouchImageView
                // Both detectors see every event before the pan logic runs, and the !! assumes
                // both were created beforehand.
                b.scaleDetector!!.onTouchEvent(event)
                b.gestureDetector!!.onTouchEvent(event)
                val point = PointF(event.x, event.y)
                // mode 1 = dragging, 0 = idle
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        b.last.set(point)
                        b.start.set(b.last)
                        b.mode = 1
                    }
                    // Lifting a second finger stops dragging, so later moves from a pinch no
                    // longer pan.
                    MotionEvent.ACTION_POINTER_UP -> b.mode = 0
                    MotionEvent.ACTION_UP -> {
                        b.mode = 0
                        // Travel of under 3 px on both axes since the down position counts as a
                        // click, for example 2 px right and 1 px down.
                        val xDiff = abs((point.x - b.start.x).toDouble()).toInt()
                        val yDiff = abs((point.y - b.start.y).toDouble()).toInt()
                        if (xDiff < 3 && yDiff < 3) {
                            b.performClick()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> if (b.mode == 1) {
                        // Movement on an axis is dropped when viewWidth or viewHeight times scale
                        // does not exceed contentWidth or contentHeight. fixTranslation then
                        // adjusts the moved matrix, and last is updated so that the next move
                        // measures from this point.
                        val deltaX = if (b.viewWidth * b.scale <= b.contentWidth) 0f else point.x - b.last.x
                        val deltaY = if (b.viewHeight * b.scale <= b.contentHeight) 0f else point.y - b.last.y
                        b.matrix!!.postTranslate(deltaX, deltaY)
                        b.fixTranslation()
                        b.last.set(point.x, point.y)
                    }
                }
                // The matrix is reapplied and the view redrawn after every event, not only after
                // moves.
                b.imageMatrix = b.matrix
                b.invalidate()
                return true
            }
            else -> {
                val b = target as SpinnerController
                if (event.action == MotionEvent.ACTION_UP) {
                    // get time delta in milliseconds since last view got clicked
                    val timeDelta = SystemClock.uptimeMillis() - b.lastClickTime
                    // A gap over 300 ms, or a negative one, clears isClicked before update, so
                    // update sees true only for an up within 300 ms of the previous one; ups 250
                    // ms apart, for example, leave it true.
                    if (timeDelta < 0 || timeDelta > 300) {
                        b.isClicked = false
                    }
                    b.update()
                    b.isClicked = true
                    b.lastClickTime = SystemClock.uptimeMillis()
                }
                return false
            }
        }
    }
}

/*
 * Each callback switches on kind and casts owner to the type that kind expects. Kind 0 uses a
 * GestureState for a vertical pull on the home pager, kinds 1 and 2 use grid panels for taps on
 * empty space, and kind 3 uses a TouchHolder for long presses and taps on an item. For kind 0,
 * GestureState.scrollState is a small state machine: onDown sets it to 1, and onScroll moves it to
 * 2 (horizontal) or 3 (vertical). onFling then acts only in state 3. An owner of the wrong type
 * for its kind throws ClassCastException.
 */
package app.ui2

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.config.ItemTouchCallback
import app.drag.HomeLayout
import app.home.HomeActionListener
import app.launcher.ui.AppGridPanel
import app.launcher.ui.SearchPanelView
import app.launcher.ui.TextGridPanel
import app.touch.TouchHolder
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView

/**
 * Gesture listener shared by several views: [kind] selects the behaviour
 * and [owner] is the object the gestures act on.
 */
class GestureHandler(
    val kind: Int,
    val owner: Any
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val s = owner as GestureState
                // State 1 means a touch has begun but no direction has been chosen yet.
                s.listener.updateOverlayState()
                s.scrollState = 1
                return true
            }
            // Kinds 0 and 3 report the down as handled; other kinds fall through to the default,
            // which returns false.
            3 -> return true
        }
        return super.onDown(e)
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (kind) {
            0 -> {
                val s = owner as GestureState
                val l = s.listener
                s.dragging = false
                // Only a drag already judged vertical is acted on; a horizontal one leaves the
                // pager's fling alone.
                if (s.scrollState != 3) return false
                val ydiff = e2.rawY - e1.rawY
                // Example: rawY 100 to 160 gives ydiff 60, which is over 20 and downward, so
                // focusSearch runs if startX is at least 0 and hideOverlay runs otherwise; 160 to
                // 100 hides the overlay. Movement of 20 px or less hides the overlay and returns
                // false.
                if (kotlin.math.abs(ydiff) > 20f) {
                    if (ydiff > 0f) if (s.startX >= 0f) l.focusSearch() else l.hideOverlay()
                    else l.hideOverlay()
                    return true
                }
                l.hideOverlay()
                return false
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        val event = e
        when (kind) {
            3 -> {
                super.onLongPress(event)
                // Acts only when the holder has a callback, then gives long-press haptic feedback
                // (constant 0) and reports the held item.
                val obj = (owner as TouchHolder).callback
                if (obj != null) {
                    val p = obj as ItemTouchCallback
                    (p.view as BaseView).let { it.performHapticFeedback(0); it.callbacks?.onPageItemHeld(it, p.item as ItemHome) }
                }
            }
            else -> super.onLongPress(event)
        }
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (kind) {
            0 -> {
                val s = owner as GestureState
                val l = s.listener
                val vp = s.pager
                // Direction is fixed once either axis moves more than 11 px. Example: dx 5, dy 15
                // is vertical, so the pager stops taking input, the state becomes 3, and
                // showFragment runs because dy is downward. dx 15, dy 5 keeps the pager swiping
                // with state 2. Below 11 px on both axes the state stays 1.
                if (s.scrollState == 1) {
                    s.dragging = true
                    val dx = e2.rawX - e1.rawX; val dy = e2.rawY - e1.rawY
                    if (kotlin.math.abs(dx) > 11f || kotlin.math.abs(dy) > 11f) {
                        if (kotlin.math.abs(dy) > kotlin.math.abs(dx)) {
                            vp.isUserInputEnabled = false; s.scrollState = 3
                            if (dy > 0f) l.showFragment()
                        } else { vp.isUserInputEnabled = true; s.scrollState = 2 }
                    }
                } else if (s.scrollState == 3) {
                    val diffY = e2.rawY - e1.rawY; s.touchX = diffY
                    val home = l.activity
                    if (home.initialized) {
                        val sp = home.searchPanel
                        sp.binding.scroll.scrollTo(0, 0)
                        // Example: screenMinSize 1000 and diffY 250 give alpha 0.5 and
                        // translationY 125. A diffY of 600 clamps to 1, and an upward pull clamps
                        // to 0.
                        val alpha = (diffY * 2f) / HomeLayout.screenMinSize
                        sp.alpha = if (alpha < 0f) 0f else if (alpha > 1f) 1f else alpha
                        sp.translationY = diffY / 2f
                    }
                }
                // Every state returns the default result, so the scroll is never reported as
                // consumed.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                val panel = owner as AppGridPanel
                // Only a tap that hits no child, meaning empty grid space, calls openPage(-1);
                // taps on items are left to the items.
                val child = (panel.holder.recycler as RecyclerView).findChildViewUnder(e.x, e.y)
                if (child == null) panel.itemLoader?.openPage(-1)
                return super.onSingleTapUp(e)
            }
            2 -> {
                val page = owner as TextGridPanel
                val child = (page.views.recycler as RecyclerView).findChildViewUnder(e.x, e.y)
                if (child == null) page.callback?.let { (it as HomeActionListener).clearPending() }
                return super.onSingleTapUp(e)
            }
            3 -> {
                val obj = (owner as TouchHolder).callback
                if (obj != null) {
                    val x = e.x; val y = e.y; val p = obj as ItemTouchCallback
                    // Selection needs bottomInset to equal 1 and the tap, in this view's local
                    // coordinates, to fall inside topLeftRect.
                    if (HomeLayout.bottomInset == 1 && HomeLayout.topLeftRect.contains(x, y))
                        (p.view as BaseView).let { it.callbacks?.onPageItemSelected(it, p.item as ItemHome) }
                }
                return super.onSingleTapUp(e)
            }
            else -> return super.onSingleTapUp(e)
        }
    }
}

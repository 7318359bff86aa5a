/*
 * Turns raw touch events into the bounce. The constructor takes over the view's touch listener,
 * onTouch turns finger moves into an offset applied as translationY, and a ValueAnimator brings
 * that offset back to zero. The touch path and the animator share state and offset. Each offset
 * change goes to updateListener and each state change to stateListener.
 */
package scrolleffect

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.scroll.ScrollEdges
import app.scroll.ScrollViewProvider
import s5.a_2
import s5.b_2

/**
 * Vertical overscroll bounce: pulling a view past the start or the end of its content drags it
 * along (at a third of the finger's way), and releasing it springs back. States: 0 idle, 1 dragged
 * past the start, 2 dragged past the end, 3 springing back.
 */
class ScrollEffectDecorator<T>(private val adapter: T) : View.OnTouchListener
        where T : ScrollEdges, T : ScrollViewProvider {
    var updateListener: a_2? = null
    var stateListener: b_2? = null

    var state = STATE_IDLE
        private set

    private val view: View = adapter.getView()
    private var lastY = 0f
    private var tracking = false
    private var offset = 0f
    private var animator: ValueAnimator? = null

    init {
        // Turns off the platform's own edge glow so it does not draw on top of the bounce.
        view.overScrollMode = View.OVER_SCROLL_NEVER
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
                tracking = true
                // Returning false lets the view handle the down itself, so taps and normal scrolls
                // still start.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // A move with no down seen first only records the position, so the first delta is
                // never measured from a stale lastY.
                if (!tracking) {
                    lastY = event.rawY
                    tracking = true
                    return false
                }
                val dy = event.rawY - lastY
                lastY = event.rawY
                // A new drag may start while springing back: the animator is cancelled and the
                // offset carries on from where the spring left it.
                if (state == STATE_IDLE || state == STATE_BOUNCE_BACK) {
                    val newState = when {
                        dy > 0 && adapter.canScrollBackward() -> STATE_DRAG_START_SIDE
                        dy < 0 && adapter.canScrollForward() -> STATE_DRAG_END_SIDE
                        else -> return false
                    }
                    animator?.cancel()
                    setState(newState)
                }
                // At a third of the finger's way: a 90 px pull moves the view 30 px.
                offset += dy / DRAG_RATIO
                // Dragged back past the resting point: the content scrolls normally again.
                if ((state == STATE_DRAG_START_SIDE && offset <= 0f) || (state == STATE_DRAG_END_SIDE && offset >= 0f)) {
                    offset = 0f
                    applyOffset()
                    setState(STATE_IDLE)
                    return false
                }
                applyOffset()
                // Consuming the move keeps the content from scrolling while it is dragged.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                // A release while idle or already springing falls through and returns false.
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack()
                    return true
                }
            }
        }
        return false
    }

    private fun bounceBack() {
        setState(STATE_BOUNCE_BACK)
        animator = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = BOUNCE_BACK_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                offset = it.animatedValue as Float
                applyOffset()
                // Switches to idle only if no new drag has taken over the state meanwhile.
                if (it.animatedFraction >= 1f && state == STATE_BOUNCE_BACK) setState(STATE_IDLE)
            }
            start()
        }
    }

    private fun applyOffset() {
        view.translationY = offset
        updateListener?.d(state, offset)
    }

    private fun setState(newState: Int) {
        val old = state
        state = newState
        // Listeners hear only real changes, so setting the same state twice is silent.
        if (old != newState) stateListener?.r(old, newState)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_DRAG_START_SIDE = 1
        const val STATE_DRAG_END_SIDE = 2
        const val STATE_BOUNCE_BACK = 3
        private const val DRAG_RATIO = 3f
        private const val BOUNCE_BACK_MS = 400L
    }
}

/*
 * DismissTask is a Runnable whose two constructors fix its mode and its two stored objects. In
 * mode 0 it reposts itself on each animation frame while the drag helper is still settling, then
 * reports the dismissal. In mode 1 it delivers a lifecycle event once, however often it runs.
 */
package app.dismiss

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.callback.EmojiCallback
import app.drag.SideSheetDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Runnable with two uses, chosen by [mode]: 0 keeps a swipe-dismiss animation settling and
 * reports the dismissal, 1 hands a lifecycle event to its registry once.
 */
class DismissTask : Runnable {
    val mode: Int
    /**
     * In mode 0 this is fixed at construction and decides whether onDismiss fires; in mode 1 it
     * records that the event has already been delivered.
     */
    var posted: Boolean
    val first: Any
    val second: Any

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        mode = 1
        first = registry
        second = event
        posted = false
    }

    constructor(
        behavior: SwipeDismissBehavior<*>,
        view: View,
        posted: Boolean,
    ) {
        mode = 0
        second = behavior
        first = view
        this.posted = posted
    }

    override fun run() {
        when (mode) {
            0 -> {
                val view = first as View
                val behavior = second as SwipeDismissBehavior<*>
                val stateHelper: SideSheetDragHelper? = behavior.a
                // Settling is true only when a helper exists and continueSettling returns true; a
                // null helper ends the loop at once.
                val settling = stateHelper != null && stateHelper.continueSettling()
                if (settling) {
                    // The task reposts itself, so it keeps running each animation frame until
                    // settling stops.
                    view.postOnAnimation(this)
                } else {
                    val wasDragging = posted
                    if (wasDragging) {
                        val callback: EmojiCallback? = behavior.b
                        if (callback != null) {
                            callback.onDismiss(view)
                        }
                    }
                }
            }
            else -> {
                // The event is dispatched only on the first run.
                if (!posted) {
                    (first as LifecycleRegistry).handleLifecycleEvent(second as Lifecycle.Event)
                    // Setting this after dispatch makes every later run do nothing.
                    posted = true
                }
            }
        }
    }
}

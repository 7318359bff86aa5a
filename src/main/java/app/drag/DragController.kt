/*
 * Holds the mutable state of a home-screen drag: the mode, the cell under the finger, the start
 * point and the centred folder drop area. It also installs a DragListener on the main view that
 * reads and updates this state. One long-press task is rescheduled on the main looper through
 * postDelayedCheck.
 */
package app.drag

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import app.dispatch2.TaskRunner
import app.home.HomeCallbacks

const val DRAG_MODE_NONE = 0
const val DRAG_MODE_PREVIEW = 1
const val DRAG_MODE_PREV_FOLDER = 2
const val DRAG_MODE_NEXT_FOLDER = 3
const val DRAG_MODE_DOCK_PIN = 4
const val DRAG_MODE_PAGE_APP = 5
const val DRAG_MODE_DISMISS = 6
const val DRAG_MODE_FOLDER_APP = 7

class DragController(vMain: View, val owner: HomeCallbacks) {

    var inGrid = false
    var dragMode = DRAG_MODE_NONE
    var bottomCount = 0
    var pendingDrag = false
    var downX = 0f
    var downY = 0f
    var dragCancelled = false

    var edgeScale = 1.0f
    var cellScale = 1.0f

    val gap = HomeLayout.cellGap.toInt()
    /**
     * This is the bottom of six grid rows below the top margin; page-grid hit tests need y below
     * it.
     */
    val limitY = (HomeLayout.cellSize + HomeLayout.cellGap) * 6 + HomeLayout.marginTop

    var lastCol = -1
    var lastRow = -1
    var col = -1
    var row = -1

    // Open folder area, centered on the screen
    val dropRect = RectF().also {
        val cellUnit = HomeLayout.screenWidth * 0.76636f
        val longUnit = 1086 * cellUnit / 984
        it.set(
            (HomeLayout.screenWidth - cellUnit) / 2, (HomeLayout.screenHeight - longUnit) / 2,
            (HomeLayout.screenWidth + cellUnit) / 2, (HomeLayout.screenHeight + longUnit) / 2
        )
    }

    val handler = Handler(Looper.getMainLooper())
    val longPressTask = TaskRunner(22, this)

    init {
        vMain.setOnDragListener(DragListener(this))
    }

    /**
     * Cancels any pending run first, so only the latest delay counts.
     */
    fun postDelayedCheck(delay: Int) {
        handler.removeCallbacks(longPressTask)
        handler.postDelayed(longPressTask, delay.toLong())
    }
}

package app.dispatch2

import androidx.viewpager2.widget.ViewPager2
import app.drag.DRAG_MODE_DISMISS
import app.drag.DRAG_MODE_NEXT_FOLDER
import app.drag.DRAG_MODE_NONE
import app.drag.DRAG_MODE_PREVIEW
import app.drag.DRAG_MODE_PREV_FOLDER
import app.drag.DragController
import app.drag.HomeLayout
import app.ui2.GestureState

/**
 * Delayed steps of the home screen's gestures, by kind.
 *
 * 3 (target GestureState) runs 100 ms after the finger lifts: a vertical pull that no fling
 * ended opens the search when pulled down a quarter of the screen, else the overlay closes.
 *
 * 22 (target DragController) runs when a dragged item stayed in one zone long enough: at a side
 * the folder or home pager turns a page (the item moves along on the home screen), outside an
 * open folder the folder closes, over a free cell the item moves there.
 */
class TaskRunner(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val state = target as GestureState
                if (state.scrollState == 3 && state.dragging) {
                    if (state.touchX > HomeLayout.screenMinSize / 4f) state.listener.focusSearch() else state.listener.hideOverlay()
                }
                state.dragging = false
                state.scrollState = 0
            }
            else -> {
                val controller = target as DragController
                val activity = controller.owner.activity
                when (controller.dragMode) {
                    DRAG_MODE_PREV_FOLDER, DRAG_MODE_NEXT_FOLDER -> {
                        val step = if (controller.dragMode == DRAG_MODE_PREV_FOLDER) -1 else 1
                        // Back to NONE, so staying at the side turns another page after the delay.
                        controller.dragMode = DRAG_MODE_NONE
                        if (controller.inGrid) {
                            val pager = activity.folderPopup().binding.e as ViewPager2
                            val next = pager.currentItem + step
                            if (next >= 0 && next < (pager.adapter?.itemCount ?: 0)) pager.currentItem = next
                        } else {
                            val pager = activity.binding.pager
                            val next = pager.currentItem + step
                            val pages = activity.launcherApp().startupManager.pages
                            // Only app pages take items, not the widget page (id 0) or the
                            // category page (id Int.MAX_VALUE).
                            if (next >= 0 && next < pages.size && pages[next].pageId != 0 && pages[next].pageId != Int.MAX_VALUE) {
                                pager.currentItem = next
                                val item = activity.selectedItem
                                if (item != null && activity.draggedView != null) activity.movePage(next, item)
                            }
                        }
                    }
                    DRAG_MODE_DISMISS -> {
                        controller.inGrid = false
                        activity.folderPopup().fadeOut()
                    }
                    DRAG_MODE_PREVIEW -> controller.owner.resizeWidget(controller.col, controller.row)
                }
            }
        }
    }
}

/*
 * Turns drag events on the main view into launcher actions, with DragController as shared state.
 * On start it records the touch point and, if the folder popup is shown, gives its page source the
 * selected item. On each move it waits until the finger has travelled a twentieth of the screen
 * width, then moves the dragged view. It picks a drag mode by region (folder drop area, edge
 * bands, dock strip or page grid) and schedules the controller's delayed check. On end it cancels
 * that check and either merges the item into the hovered item's folder or restores the dragged
 * view.
 */
package app.drag

import app.R
import android.os.Build
import android.view.DragEvent
import android.view.View
import app.home.HomeSetupAction
import app.launcher.ui.ShortcutItemView
import com.fensanor.launcher.launcherOS.view.page.PageApp
import com.fensanor.launcher.launcherOS.view.page.PageFolder
import com.fensanor.launcher.launcherOS.view.page.ViewBottom
import kotlin.math.absoluteValue

class DragListener(private val controller: DragController) : View.OnDragListener {

    /**
     * Every event returns true, so the view keeps receiving the drag; the early returns only skip
     * later checks within one move.
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        val s = controller.longPressTask
        val r = controller.handler
        val activity = controller.owner.activity

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Each drag starts in no mode and pending, and the start point is kept for the
                // move threshold.
                controller.dragMode = DRAG_MODE_NONE
                controller.pendingDrag = true
                controller.downX = event.x
                controller.downY = event.y
                // When that shown flag is false, the dragged view and its shadow are switched on
                // at once; the move branch repeats this unconditionally after the threshold.
                if ((activity.choreographerLazy.value as ShortcutItemView).shown.not()) {
                    activity.draggedView?.drag = true
                    activity.dragShadow?.apply {
                        this.shadowEnabled = true
                        // updateDragShadow is only called from API 24 onward.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            activity.binding.rootLayout.updateDragShadow(this)
                        }
                    }
                }
                // With the folder popup open, its page source gets the selected item and redraws
                // the current page. The folder view becomes lastView, which the folder-app branch
                // below dereferences.
                if (activity.folderPopup().shown) {
                    val state = activity.folderPopup()
                    val home = activity.selectedItem
                    state.pageSource?.apply {
                        this.home = home
                        onPageSelected(state.currentPage)
                    }
                    activity.lastView = state.folderView
                }
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                val dragToX = event.x
                val dragToY = event.y
                val startX = controller.downX
                val dropRect = controller.dropRect
                // Distances on each axis from the start point, used only for the start threshold.
                val gesturePadding = (dragToX - startX).absoluteValue
                val swipeGap = (dragToY - controller.downY).absoluteValue

                if (controller.pendingDrag) {
                    // The drag only really starts once the finger moved far enough
                    val gestureFloor = HomeLayout.screenWidth / 20
                    if (gesturePadding > gestureFloor || swipeGap > gestureFloor) {
                        controller.pendingDrag = false
                        activity.draggedView?.drag = true
                        activity.dragShadow?.apply {
                            this.shadowEnabled = true
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                activity.binding.rootLayout.updateDragShadow(this)
                            }
                        }
                        // Past the threshold, a shown edit page is hidden; otherwise the animator
                        // set starts only when there is no bottom inset.
                        if ((activity.choreographerLazy.value as ShortcutItemView).shown) {
                            activity.hideEditPage(HomeSetupAction(activity, 16))
                        } else if (HomeLayout.bottomInset == 0)
                            activity.animatorSet.start()
                    } else {
                        // Below the threshold the event is consumed with no other effect.
                        return true
                    }
                }

                val x = event.x
                val y = event.y
                activity.draggedView?.let { dragged ->
                    if (dragged.parent is PageApp) {
                        dragged.translationX = x - dragged.width / 2
                        dragged.translationY = y - dragged.height / 2
                    } else {
                        if (activity.binding.viewPager.currentItem == 0) {
                            activity.pageRegistry().pageAt(0)?.onDragTo(x.toInt(), y.toInt(), dragged)
                        }
                    }
                }

                // inGrid selects the open-folder layout; otherwise positions are tested against
                // the screen edges, dock and page grid.
                if (controller.inGrid) {
                    if (dropRect.contains(dragToX, dragToY)) {
                        controller.dragCancelled = false
                        // Inside the drop area, a band two side margins wide at each edge arms a
                        // previous or next page change after 700 ms. The mode check stops further
                        // moves inside the band from restarting that timer.
                        if (dragToX < dropRect.left + HomeLayout.marginSide * 2) {
                            if (controller.dragMode != DRAG_MODE_PREV_FOLDER) {
                                controller.dragMode = DRAG_MODE_PREV_FOLDER
                                controller.postDelayedCheck(700)
                                return true
                            }
                        } else if (dragToX > dropRect.right - HomeLayout.marginSide * 2) {
                            if (controller.dragMode != DRAG_MODE_NEXT_FOLDER) {
                                controller.dragMode = DRAG_MODE_NEXT_FOLDER
                                controller.postDelayedCheck(700)
                                return true
                            }
                        } else {
                            controller.dragMode = DRAG_MODE_FOLDER_APP
                            r.removeCallbacks(s)
                            // The offset into the drop area is divided by cellSize on both axes.
                            // For example, 250 px right and 130 px down with cellSize 120 gives
                            // col 2, row 1 and slot row * 3 + col = 5.
                            controller.col = ((dragToX - dropRect.left) / HomeLayout.cellSize).toInt()
                            controller.row = ((dragToY - dropRect.top) / HomeLayout.cellSize).toInt()
                            // moveHome is tried only on entering a new cell, so resting in one
                            // cell does not repeat it.
                            if (controller.col != controller.lastCol || controller.row != controller.lastRow) {
                                controller.lastCol = controller.col
                                controller.lastRow = controller.row
                                if (activity.selectedItem != null && activity.draggedView != null) {
                                    activity.lastView?.let { target ->
                                        val folder = target._itemHome!!.itemFolder!!
                                        // When this returns true, the current folder page is
                                        // refreshed.
                                        if (folder.moveHome(
                                                activity.folderPopup().currentPage,
                                                controller.row * 3 + controller.col,
                                                activity.selectedItem!!
                                            )
                                        ) {
                                            activity.folderPopup().refreshFolder(activity.folderPopup().currentPage)
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!controller.dragCancelled && controller.dragMode != DRAG_MODE_DISMISS) {
                        // This is reached outside the drop area only while dragCancelled is false
                        // and the mode is not yet dismiss. It arms the dismiss check once;
                        // re-entering the area clears dragCancelled.
                        controller.dragMode = DRAG_MODE_DISMISS
                        controller.postDelayedCheck(700)
                        return true
                    }
                } else {
                    // On the home layout the edge bands are one and a half side margins wide,
                    // measured from the screen edges.
                    if (dragToX < HomeLayout.marginSide * 1.5f) {
                        if (controller.dragMode != DRAG_MODE_PREV_FOLDER) {
                            controller.dragMode = DRAG_MODE_PREV_FOLDER
                            controller.postDelayedCheck(700)
                            return true
                        }
                    } else if (dragToX > HomeLayout.screenWidth - HomeLayout.marginSide * 1.5f) {
                        if (controller.dragMode != DRAG_MODE_NEXT_FOLDER) {
                            controller.dragMode = DRAG_MODE_NEXT_FOLDER
                            controller.postDelayedCheck(700)
                            return true
                        }
                    } else if (controller.bottomCount > 0) {
                        // The dock strip is edgeScale pixels tall and ends cellScale pixels above
                        // the screen bottom. For example, screenHeight 2400, cellScale 200 and
                        // edgeScale 300 accept y strictly between 1900 and 2200.
                        val dockBottom = HomeLayout.screenHeight - controller.cellScale
                        if (dragToY > dockBottom - controller.edgeScale && dragToY < dockBottom) {
                            if (controller.dragMode != DRAG_MODE_DOCK_PIN) {
                                controller.dragMode = DRAG_MODE_DOCK_PIN
                                // On first entry the item is pinned only if the dock's item count
                                // is not four, the dock lacks it and its spanArea is at most 1.
                                // The view is then removed from the pages and handed to the dock.
                                if (activity.selectedItem != null && activity.draggedView != null &&
                                    activity.launcherApp().startupManager.dockPage.arrItem.size != 4 &&
                                    !activity.launcherApp().startupManager.dockPage.arrItem.contains(activity.selectedItem!!) &&
                                    activity.selectedItem!!.spanArea <= 1
                                ) {
                                    activity.launcherApp().startupManager.removeView(activity.draggedView!!)
                                    activity.launcherApp().startupManager.dockPage.arrItem.add(activity.selectedItem!!)
                                    activity.draggedView!!.animate().cancel()
                                    activity.binding.viewBottom.onItemTouched(activity.draggedView!!)
                                }
                                r.removeCallbacks(s)
                            }
                            // While the selected item is in the dock, every move passes the x
                            // position to the dock with y 0.
                            if (activity.draggedView != null && activity.selectedItem != null &&
                                activity.launcherApp().startupManager.dockPage.arrItem.contains(activity.selectedItem)
                            ) {
                                activity.binding.viewBottom.onDragTo(
                                    dragToX.toInt(),
                                    0,
                                    activity.draggedView!!
                                )
                                return true
                            }
                        } else if (dragToY > HomeLayout.marginTop && dragToY < controller.limitY) {
                            // Moving from the dock strip up into the grid sends a docked item back
                            // to the current page if that page has room for its span. The mode is
                            // then cleared.
                            if (controller.dragMode == DRAG_MODE_DOCK_PIN) {
                                controller.dragMode = DRAG_MODE_NONE
                                val home = activity.selectedItem
                                if (home != null && activity.launcherApp().startupManager.dockPage.arrItem.contains(home)) {
                                    if (!activity.launcherApp().startupManager.pages[activity.binding.viewPager.currentItem].lacksRoomFor(home.spanArea)) {
                                        activity.movePage(
                                            activity.binding.viewPager.currentItem,
                                            home
                                        )
                                        activity.binding.viewBottom.setEditMode(true)
                                    }
                                }
                                r.removeCallbacks(s)
                            }
                            // Columns use cellSize alone, rows cellSize plus gap. For example,
                            // with marginSide 40, marginTop 200, cellSize 200 and gap 20, the
                            // point (470, 700) gives col 2, row 2.
                            controller.col =
                                ((dragToX - HomeLayout.marginSide) / HomeLayout.cellSize).toInt()
                            controller.row =
                                ((dragToY - HomeLayout.marginTop) / (HomeLayout.cellSize + controller.gap)).toInt()
                            // The offset inside the cell is tested against iconRect. Inside leads
                            // to page-app mode and a target view; outside clears the target and
                            // leads to preview mode.
                            val focusX = dragToX - HomeLayout.marginSide - controller.col * HomeLayout.cellSize
                            if (HomeLayout.iconRect.contains(
                                    focusX,
                                    dragToY - HomeLayout.marginTop - controller.row * (HomeLayout.cellSize + controller.gap)
                                )
                            ) {
                                // Work repeats only on a mode change or a new cell, so the 600 ms
                                // check is not pushed back on every move.
                                if (controller.dragMode != DRAG_MODE_PAGE_APP || controller.col != controller.lastCol || controller.row != controller.lastRow) {
                                    controller.dragMode = DRAG_MODE_PAGE_APP
                                    controller.lastCol = controller.col
                                    controller.lastRow = controller.row
                                    // A dragged view without an app item reschedules the
                                    // app-select runnable for 150 ms, with the cell stored as
                                    // sceneIndex and sceneOffset. The dragging flag limits this to
                                    // once until it is cleared.
                                    if (activity.draggedView?._itemHome?.itemApp == null) {
                                        if (!activity.dragging) {
                                            activity.dragging = true
                                            (activity.mainHandler.value as android.os.Handler).removeCallbacks((activity.appSelectManager.value as Runnable))
                                            activity.sceneIndex = controller.col
                                            activity.sceneOffset = controller.row
                                            (activity.mainHandler.value as android.os.Handler).postDelayed(
                                                (activity.appSelectManager.value as Runnable),
                                                150L
                                            )
                                        }
                                    } else {
                                        val atom = activity.pageRegistry().pageAt(activity.binding.viewPager.currentItem)
                                        if (atom is PageApp) {
                                            // Looks for a single-span view at this cell on the
                                            // current page; the result may be null and apply still
                                            // runs on it.
                                            atom.views.find {
                                                it._itemHome?.spanArea == 1 && it._itemHome?.locX == controller.col && it._itemHome?.locY == controller.row
                                            }.apply {
                                                // Hovering over the dragged view's own cell sets no
                                                // target and only reschedules the check.
                                                if (this == activity.draggedView) {
                                                    controller.postDelayedCheck(600)
                                                    return true
                                                }
                                                activity.lastView = this
                                                activity.lastView?.setSelectApp(true)
                                            }
                                        }
                                        // With no view at the cell, the same delayed app-select as
                                        // above is used; a found view clears dragging instead.
                                        if (activity.lastView == null) {
                                            if (!activity.dragging) {
                                                activity.dragging = true
                                                (activity.mainHandler.value as android.os.Handler).removeCallbacks((activity.appSelectManager.value as Runnable))
                                                activity.sceneIndex = controller.col
                                                activity.sceneOffset = controller.row
                                                (activity.mainHandler.value as android.os.Handler).postDelayed(
                                                    (activity.appSelectManager.value as Runnable),
                                                    150L
                                                )
                                            }
                                        } else {
                                            activity.dragging = false
                                        }
                                    }
                                    controller.postDelayedCheck(600)
                                    return true
                                }
                            } else {
                                (activity.mainHandler.value as android.os.Handler).removeCallbacks((activity.appSelectManager.value as Runnable))
                                // Outside the icon area, pending app-select is cancelled and any
                                // highlighted target cleared. Preview mode is then armed with a
                                // 140 ms delay, but only on a mode or cell change.
                                activity.dragging = false
                                activity.lastView?.setSelectApp(false)
                                activity.lastView = null
                                if (controller.dragMode != DRAG_MODE_PREVIEW || controller.col != controller.lastCol || controller.row != controller.lastRow) {
                                    controller.dragMode = DRAG_MODE_PREVIEW
                                    controller.lastCol = controller.col
                                    controller.lastRow = controller.row
                                    controller.postDelayedCheck(140)
                                    return true
                                }
                            }
                        } else {
                            // Positions outside both the dock strip and the grid rows only cancel
                            // the pending check.
                            r.removeCallbacks(s)
                            return true
                        }
                    }
                }
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Cancelled first, so no delayed action runs after the drag ends.
                r.removeCallbacks(s)
                // The folder page source drops its item and redraws the current page, undoing the
                // start step.
                activity.folderPopup().apply {
                    this.pageSource?.home = null
                    this.pageSource?.onPageSelected(this.currentPage)
                }
                if (activity.draggedView != null) {
                    activity.draggedView?.drag = false
                    // A highlighted target with the folder popup closed means a drop onto an item,
                    // and the dragged view leaves the page. The item then joins the target's
                    // folder, or a folder from mergeIntoFolder replaces the target item on the
                    // current page.
                    if (activity.lastView != null && !activity.folderPopup().shown) {
                        activity.lastView!!._itemHome?.apply {
                            activity.launcherApp().startupManager.removeView(activity.draggedView!!)
                            if (this.itemFolder != null) {
                                this.itemFolder!!.addHome(activity.selectedItem!!)
                            } else {
                                val folder = mergeIntoFolder(
                                    activity.getString(R.string.folder_default_name),
                                    activity.selectedItem!!
                                )
                                activity.launcherApp().startupManager.pages[activity.binding.viewPager.currentItem].addItem(
                                    folder
                                )
                                activity.launcherApp().startupManager.removeFromPages(this)
                                activity.lastView!!.item = folder
                            }
                        }
                        activity.lastView?.setSelectApp(false)
                        activity.lastView = null
                    } else {
                        // Without a target, a view in the dock or a folder page fades back in over
                        // 250 ms. Otherwise moveToItem(true) runs only when the pager is past page
                        // 0.
                        if (activity.draggedView?.parent is ViewBottom || activity.draggedView?.parent is PageFolder) {
                            activity.draggedView?.alpha = 0f
                            activity.draggedView?.animate()?.alpha(1f)?.setDuration(250L)?.start()
                        } else {
                            if (activity.binding.viewPager.currentItem > 0)
                                activity.draggedView?.moveToItem(true)
                        }
                    }
                }
                // Both are cleared at every drag end, so the next drag starts without a stale view
                // or item.
                activity.draggedView = null
                activity.selectedItem = null
            }
        }
        return true
    }
}

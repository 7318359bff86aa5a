/*
 * Shows a dock page: a row of icon views (BaseView) centred across a background shape drawn by a
 * PathDrawView. setDataPage builds one view per entry in itemPage.arrItem. setEditMode drops stale
 * views and sets each remaining view's horizontal offset. onDragTo maps a drag x position to a
 * slot, and reorder keeps `views` and itemPage.arrItem in the same order. `width` drives both the
 * layout and the drag slots; it is set in init and recomputed in onPageShown.
 */
package com.fensanor.launcher.launcherOS.view.page

import app.ui2.PathDrawView
import app.drag.BitmapCache
import app.drag.WidgetDrawer
import app.drag.HomeLayout.cellSize
import app.drag.HomeLayout.fitPathToRect
import app.drag.HomeLayout.screenMinSize
import app.drag.HomeLayout.setting
import app.launcher.page.PageLayout
import app.launcher.page.ViewBottomRemover
import app.adapter2.DelegatingAdapter
import graphics.BiometricAuthCallback.parsePath
import app.callback.Callback

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.view.BaseView

class ViewBottom(context: Context, attrs: AttributeSet?) : PageLayout(context, attrs) {
    /**
     * Added first in init and sized to match the parent, so it sits under every icon view added
     * later.
     */
    private val pathView: PathDrawView = PathDrawView(context)
    override fun onLayoutChanged() {
        pathView.invalidate()
    }

    /**
     * Dock width in pixels. Slot positions are measured from its midpoint.
     */
    private var width = 0F
    /**
     * Icon views in slot order; index 0 is the leftmost slot.
     */
    private val views = ArrayList<BaseView>()

    init {
        addView(pathView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Example: with screenMinSize 1284, width is 1200, or 1212 when setting.isBig is true.
        width =
            screenMinSize *
                    (if (setting.isBig) 1212 else 1200) /
                    1284
    }

    /**
     * Takes in a view dragged onto the dock; a view already in the list is ignored. Its horizontal
     * position is set by the setEditMode call at the end, which animates every icon into place.
     */
    override fun onItemTouched(baseView: BaseView) {
        if (views.contains(baseView))
            return
        views.add(baseView)
        baseView.resetTransform()
        baseView.setViewOnBottom(true)
        baseView.setShowLabel(false)
        addView(baseView, cellSize.toInt(), cellSize.toInt())
        baseView.translationY =
            screenMinSize *
                    (if (setting.isBig) 23 else 33) /
                    1284
        setEditMode(true)
    }

    override fun onScroll(dx: Float, dy: Float) {
        views.forEach { child ->
            child.applyWobble(dx, dy)
        }
    }

    /**
     * Fades out views showing either swapped item and redraws folder views. If source is null, a
     * view whose _itemHome is null also counts as a match.
     */
    override fun swapItems(target: ItemHome, source: ItemHome?) {
        views.forEach { child ->
            if (child._itemHome == target || child._itemHome == source) {
                child.fadeOut(ViewBottomRemover(this, child, 1))
            } else if (child._itemHome?.itemFolder != null) {
                child.redraw()
            }
        }
    }

    override fun bindPageResources(pageResult: Callback, bitmapCache: BitmapCache, myDrawManager: WidgetDrawer) {
        super.bindPageResources(pageResult, bitmapCache, myDrawManager)
        pathView.setMyDrawManager(myDrawManager)
    }

    /**
     * With fewer than two icons there is nothing to reorder. Example with width 1200 and cellSize
     * 200: three icons give slot edges at 500 and 700; four or more give edges at 400, 600 and
     * 800. Only slots 0 to 3 can be chosen here.
     */
    override fun onDragTo(x: Int, y: Int, vDrag: BaseView) {
        if (views.size < 2) return
        var isMoved = false
        if (views.size == 2) {
            isMoved = if (x < width / 2) {
                reorder(vDrag, 0)
            } else {
                reorder(vDrag, 1)
            }
        } else if (views.size == 3) {
            val middleOfX = width / 2
            val spaceItem = cellSize
            isMoved =
                if (x < middleOfX - spaceItem * 0.5f) {
                    reorder(vDrag, 0)
                } else if (x < middleOfX - spaceItem * 0.5f + spaceItem) {
                    reorder(vDrag, 1)
                } else {
                    reorder(vDrag, 2)
                }
        } else {
            val middleOfX = width / 2
            val spaceItem = cellSize
            isMoved =
                if (x < middleOfX - spaceItem) reorder(vDrag, 0)
                else if (x < middleOfX - spaceItem + spaceItem) reorder(vDrag, 1)
                else if (x < middleOfX - spaceItem + spaceItem * 2) reorder(vDrag, 2)
                else reorder(vDrag, 3)
        }
        // Slides the icons to their new slots only when reorder changed the order.
        if (isMoved) {
            setEditMode(true)
        }
    }

    /**
     * Rebuilds every icon view from the page data. bitmapCache must already be set, or the !!
     * below throws.
     */
    override fun setDataPage(itemPage: ItemPage) {
        super.setDataPage(itemPage)


        //remove current views
        views.forEach { view ->
            if (indexOfChild(view) != -1) {
                removeView(view)
            }
        }
        views.clear()

        for (i in itemPage.arrItem) {
            val view = BaseView(context, null)
            view.setViewOnBottom(true)
            view.setShowLabel(false)
            view.setDrawCaches(myDrawManager, bitmapCache!!, DelegatingAdapter(this))
            view.item = i
            view.updateDragMode()
            view.resetTransform()
            addView(view, cellSize.toInt(), cellSize.toInt())
            view.translationY = if (setting.isBig) {
                screenMinSize * 23 / 1284
            } else {
                screenMinSize * 33 / 1284
            }
            views.add(view)
        }
        // false places the new icons at once, with no animation.
        setEditMode(false)
    }

    /**
     * Runs two pruning passes before layout. First it drops views that are no longer children of
     * this layout.
     */
    override fun setEditMode(isEditMode: Boolean) {
        val tempRemove = ArrayList<BaseView>()
        this.views.forEach { view ->
            if (indexOfChild(view) == -1)
                tempRemove.add(view)
        }
        if (tempRemove.isNotEmpty())
            views.removeAll(tempRemove.toSet())

        // Next, views whose item has left itemPage.arrItem fade out. They are removed from the
        // list at once, so the layout below leaves no gap for them.
        itemPage?.let { itemPage ->
            val arrToBeRemoved = ArrayList<BaseView>()
            views.forEach { baseView ->
                if (itemPage.arrItem.contains(baseView._itemHome).not()) {
                    arrToBeRemoved.add(baseView)
                }
            }
            if (arrToBeRemoved.isNotEmpty()) {
                arrToBeRemoved.forEach { view ->
                    if (indexOfChild(view) != -1) {
                        view.fadeOut(ViewBottomRemover(this, view, 0))
                    }
                }
                views.removeAll(arrToBeRemoved.toSet())
            }
        }

        // Lay the icons out side by side, centered in the dock
        views.forEachIndexed { count, child ->
            val animValue: Float = when (views.size) {
                1 -> {
                    (width - cellSize) / 2
                }
                2 -> {
                    val middleOfX = width / 2
                    middleOfX - cellSize + cellSize * count
                }
                3 -> {
                    val middleOfX = width / 2
                    val spaceItem = cellSize
                    middleOfX - spaceItem * 1.5f + spaceItem * count
                }
                else -> {
                    val middleOfX = width / 2
                    val spaceItem = cellSize
                    middleOfX - spaceItem * 2 + spaceItem * count
                }
            }
            // In edit mode the icons slide over 250 ms; otherwise they jump into place.
            if (isEditMode) {
                child.animate().translationX(animValue).setDuration(250).start()
            } else {
                child.translationX = animValue
            }
        }
    }

    /**
     * Recomputes width in case setting.isBig changed. It then rebuilds the background outline and
     * scales it into a rect based on screenMinSize; with screenMinSize 1284 the rect is 1200 by
     * 318, or 1212 by 332 when isBig is true.
     */
    override fun onPageShown() {
        val myItemSetting: ItemSetting = setting
        width =
            screenMinSize * (if (myItemSetting.isBig) 1212 else 1200) /
                    1284
        val path = pathView.path
        // Clears the old outline first, so showing the page again does not add a second copy.
        path.reset()

        val rect = RectF()
        if (myItemSetting.isBig) {
            val pathRect =
                "M140.97 4.1c-3.37-3.37-8.03-4.1-14.6-4.1H32.52 18.4c-6.3 0-11 0.74-14.35 4.12C0.7 7.5 0 12.17 0 18.55v2.67c0 6.63 0.69 11.32 4.03 14.67C7.4 39.27 12.06 40 18.6 40h107.77c6.57 0 11.25-0.73 14.6-4.11 3.34-3.37 4.03-8.04 4.03-14.67v-2.46c0-6.64-0.69-11.3-4.03-14.66Z"
            path.addPath(parsePath(pathRect))
            rect.set(0F, 0F, 1212 * screenMinSize / 1284, 332 * screenMinSize / 1284)
        } else {
            val pathRect =
                "M149.76 4.3C146.22 0.77 141.3 0 134.4 0H34.22 19.36C12.73 0 7.78 0.78 4.26 4.32 0.75 7.85 0 12.75 0 19.43v1.72c0 6.96 0.72 11.87 4.24 15.37C7.78 40.07 12.7 41 19.58 41H134.4c6.91 0 11.84-0.93 15.36-4.48C153.28 33 154 28.11 154 21.15v-1.5c0-6.95-0.72-11.83-4.24-15.35Z"
            path.addPath(parsePath(pathRect))
            rect.set(0F, 0F, 1200 * screenMinSize / 1284, 318 * screenMinSize / 1284)
        }
        fitPathToRect(path, rect)
        pathView.invalidate()
        views.forEach { view ->
            view.translationY = if (setting.isBig) {
                screenMinSize * 23 / 1284
            } else {
                screenMinSize * 33 / 1284
            }
            view.refreshLayout()
        }
    }

    /**
     * Updates each icon's drag mode when the page is hidden.
     */
    override fun onPageHidden() {
        views.forEach { child ->
            child.updateDragMode()
        }
    }

    /**
     * Passes each icon view to refreshWidgetArea when the page is reset.
     */
    override fun onPageReset() {
        views.forEach { child -> refreshWidgetArea(child) }
    }

    /**
     * Redraws the view showing the removed item. It also redraws a folder view whose first page
     * held the item; later folder pages are not checked.
     */
    override fun onItemRemoved(item: ItemHome) {
        views.forEach { child ->
            if (child._itemHome == item) {
                child.redraw()
            } else if (child._itemHome?.itemFolder != null && child._itemHome?.itemFolder?.pages?.isNotEmpty() == true) {
                if (child._itemHome?.itemFolder?.pages!![0].arrItem.contains(item)) {
                    child.redraw()
                }
            }
        }
    }

    /**
     * A view with no widget is looked up as -1, so it is redrawn only if -1 is among the requested
     * types.
     */
    override fun redrawWidgets(vararg arrType: Int) {
        views.forEach { baseView ->
            if (arrType.contains(baseView._itemHome?.itemMyWidget?.type ?: -1)) {
                baseView.redraw()
            }
        }
    }

    /**
     * Example: views [A, B, C], move A to slot 2. Removing A gives [B, C]; 2 is clamped to at most
     * 2, and A is inserted there, giving [B, C, A]. The page data gets the same change, so
     * currentView._itemHome must not be null. Returns false when the view is already at the
     * requested slot.
     */
    fun reorder(currentView: BaseView, newPosition: Int): Boolean {
        val currentPosition = views.indexOf(currentView)

        if (currentPosition == newPosition) return false

        views.remove(currentView)
        val realNewPosition = newPosition.coerceAtMost(views.size)
        views.add(realNewPosition, currentView)

        itemPage?.let { itemPage ->
            itemPage.arrItem.remove(currentView._itemHome)
            itemPage.arrItem.add(realNewPosition, currentView._itemHome!!)
        }

        return true
    }

    /**
     * Shifts both this layout and the background outline by the same offset, so the outline
     * follows the icons.
     */
    fun setTranX(tranX: Float) {
        this.translationX = tranX
        this.pathView.setTranX(tranX)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows a folder page's items as square views on a grid three columns wide. setDataPage clears the
 * children and folderViews, builds one view per item through createItemView, which adds each view
 * as a child, and then calls setEditMode(false) to place them all at once. setEditMode drops from
 * folderViews any view that is no longer a child, then computes each position from its list index,
 * animating the move over 250 ms in edit mode.
 */
package com.fensanor.launcher.launcherOS.view.page

import android.content.Context
import android.util.AttributeSet
import app.config.ConfigHolder
import app.drag.HomeLayout
import app.launcher.page.PageLayout
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.BaseView

class PageFolder(context: Context, attrs: AttributeSet?) : PageLayout(context, attrs) {

    /**
     * Holds the item views in grid order; setEditMode trims it to views that are still children of
     * this layout.
     */
    val folderViews = mutableListOf<BaseView>()

    override fun setDataPage(itemPage: ItemPage) {
        super.setDataPage(itemPage)
        removeAllViews()
        folderViews.clear()

        for (item in itemPage.arrItem) {
            folderViews.add(createItemView(item))
        }
        setEditMode(false)
    }

    override fun onDragTo(x: Int, y: Int, vDrag: BaseView) {}

    override fun onItemTouched(baseView: BaseView) {}

    override fun setEditMode(isEditMode: Boolean) {
        val removeList = mutableListOf<BaseView>()
        for (view in folderViews) {
            // A view detached from this layout elsewhere is dropped here, so its index no longer
            // takes a grid slot.
            if (indexOfChild(view) == -1) {
                removeList.add(view)
            }
        }
        if (!removeList.isEmpty()) {
            folderViews.removeAll(removeList)
        }

        // Offsets are scaled from a 1284 px reference size
        val padTop = 72 * HomeLayout.screenMinSize / 1284f
        val padLeft = 51 * HomeLayout.screenMinSize / 1284f
        val padSpace = HomeLayout.screenMinSize * 24 / 1284f

        // Three items per row
        for ((i, view) in folderViews.withIndex()) {
            // Example: with screenMinSize 1284 the pads are 72, 51 and 24 px, so index 4 lands in
            // column 1, row 1, at x = cellSize + 51 and y = cellSize + 24 + 72.
            val posX = (i % 3) * HomeLayout.cellSize + padLeft
            val posY = (HomeLayout.cellSize + padSpace) * (i / 3) + padTop
            if (isEditMode) {
                view.animate().translationX(posX).translationY(posY).setDuration(250).start()
            } else {
                view.x = posX
                view.y = posY
            }
        }
    }

    override fun redrawWidgets(vararg types: Int) {}

    override fun onPageShown() {}

    override fun onPageHidden() {}

    override fun onPageReset() {}

    fun createItemView(item: ItemHome): BaseView {
        val baseView = BaseView(context, null)
        // bitmapCache must be set before any item view is built, because the !! throws otherwise.
        baseView.setDrawCaches(myDrawManager, bitmapCache!!, ConfigHolder(4, this))
        baseView.item = item
        baseView.updateDragMode()
        val size = HomeLayout.cellSize.toInt()
        baseView.resetTransform()
        addView(baseView, size, size)
        return baseView
    }

    fun updateDragState(item: ItemHome?) {
        if (item == null) return
        for (view in folderViews) {
            // Only the view whose item equals the given one is flagged as dragging; a null item
            // leaves every flag unchanged.
            view.drag = view._itemHome == item
        }
    }

    override fun onScroll(progress: Float, currentOffset: Float) {
        for (view in folderViews) {
            view.applyWobble(progress, currentOffset)
        }
    }

    override fun onLayoutChanged() {}

    override fun onItemRemoved(itemHome: ItemHome) {}

    override fun swapItems(itemHome: ItemHome, target: ItemHome?) {}
}

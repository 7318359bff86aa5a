/*
 * Manages the item views shown on one app page and passes page events on to each of them. `views`
 * is the page's own list of those views, and every callback walks it in list order. `setDataPage`
 * rebuilds the list from the page's items. `onItemTouched` attaches one view at a size set by its
 * span area. `setEditMode` prunes the list so that only views still attached to this layout, and
 * whose item is still on the page, stay. It then asks the survivors to move to their item
 * positions.
 */
package com.fensanor.launcher.launcherOS.view.page

import app.ui.ClickHandler
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.BaseView
import app.drag.HomeLayout
import app.ui2.LongClickDispatcher
import app.launcher.page.PageAppViewRemover
import app.launcher.page.PageLayout

class PageApp(context: Context, attrs: AttributeSet) : PageLayout(context, attrs) {

    /**
     * Every callback iterates this list, which may differ from the layout's children:
     * `setDataPage` fills it without calling `addView`, and `setEditMode` drops entries that are
     * not children.
     */
    val views = ArrayList<BaseView>()

    init {
        setOnLongClickListener(LongClickDispatcher(this, 3))
        setOnClickListener(ClickHandler(24, this))
    }

    /**
     * Passes the same x/y offset to every tracked view's wobble, so all items on the page react to
     * one scroll together.
     */
    override fun onScroll(x: Float, y: Float) {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().applyWobble(x, y)
        }
    }

    fun createItemView(item: ItemHome): BaseView = createItemViewFor(this, item, 0)

    override fun onDragTo(x: Int, y: Int, vDrag: BaseView) {
        // Don't support drag-drop.
    }

    /**
     * The base class stores the page before the views are cleared, so later callbacks such as
     * `setEditMode` can read `itemPage`. The list is then rebuilt with one view per entry of
     * `arrItem`, in the same order.
     */
    override fun setDataPage(itemPage: ItemPage) {
        super.setDataPage(itemPage)

        removeAllViews()
        views.clear()

        val iter = itemPage.arrItem.iterator()

        while (iter.hasNext()) {
            val item = iter.next()
            views.add(createItemView(item))
        }
    }

    /**
     * The containment check makes a repeat touch of an already tracked view a no-op, so a view is
     * never added or laid out twice.
     */
    override fun onItemTouched(baseView: BaseView) {
        if (views.contains(baseView)) {
            return
        }

        views.add(baseView)

        baseView.setViewOnBottom(false)
        baseView.setShowLabel(true)
        baseView.setViewOnPageWidget(false)

        // Layout size follows the item's span area
        val iSize = HomeLayout.cellSize.toInt()
        // Width and height come from the shared cell metrics. For example, with `cellSize` 100,
        // span 1 gives 100x100, span 2 gives 200x100, span 4 gives 200 by `stepX`, span 8 gives
        // 400 by `stepX`, and any other span gives 400 by `stepY`.
        addView(baseView, when (baseView._itemHome!!.spanArea) {
            1 -> RelativeLayout.LayoutParams(iSize, iSize)
            2 -> RelativeLayout.LayoutParams(iSize * 2, iSize)
            4 -> RelativeLayout.LayoutParams(iSize * 2, HomeLayout.stepX.toInt())
            8 -> RelativeLayout.LayoutParams(iSize * 4, HomeLayout.stepX.toInt())
            else -> RelativeLayout.LayoutParams(iSize * 4, HomeLayout.stepY.toInt())
        })

        // Running the edit-mode pass right after the add prunes stale entries and moves every
        // remaining view, including the new one, to its item position.
        setEditMode(true)
    }

    override fun updateLocationInWindow() {
        super.updateLocationInWindow()

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            // Each view gets the page's horizontal window position with a vertical offset of 0.
            // Because super runs first, the views see `locPage` after the base class has handled
            // the call.
            iterator.next().setDragPosition(locPage[0].toFloat(), 0f)
        }
    }


    override fun swapItems(itemHome: ItemHome, aItemTouch: ItemHome?) {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            // Views for either of the two swapped items fade out and are removed through
            // `PageAppViewRemover`. Every other view moves to its item, and folder views are
            // redrawn first.
            if (view._itemHome != itemHome && view._itemHome != aItemTouch) {
                if (view._itemHome?.itemFolder != null) {
                    view.redraw()
                }

                view.moveToItem(true)
            } else {
                view.fadeOut(PageAppViewRemover(this, view, 1))
            }
        }
    }

    override fun onLayoutChanged() {
        val iterator = views.iterator()

        while (iterator.hasNext()) {
            var itemHome: BaseView = iterator.next()

            itemHome.invalidate()
        }
    }

    /**
     * Redraws the view of the removed item itself, plus any folder view whose first page contains
     * that item. Items on later folder pages are not checked.
     */
    override fun onItemRemoved(itemHome: ItemHome) {
        val iterator = views.iterator()

        while (iterator.hasNext()) {
            val view: BaseView = iterator.next()
            if (view._itemHome == itemHome) {
                view.redraw()
            } else if (view._itemHome?.itemFolder != null) {
                val pages = view._itemHome?.itemFolder?.pages
                if (pages != null && !pages.isEmpty()) {
                    val items = view._itemHome?.itemFolder?.pages!![0].arrItem
                    if (items.contains(itemHome)) {
                        view.redraw()
                    }
                }

            }
        }
    }

    override fun onPageShown() {
        val iterator = views.iterator()

        while (iterator.hasNext()) {
            val view: BaseView = iterator.next()

            view.refreshLayout()
        }

    }

    override fun onPageHidden() {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().updateDragMode()
        }
    }

    override fun onPageReset() {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            refreshWidgetArea(iterator.next())
        }
    }

    // Redraws the views whose widget type is one of the given types; items without a widget count as -1
    override fun redrawWidgets(vararg widgetTypes: Int) {
        val iterator = views.iterator()

        while (iterator.hasNext()) {
            val view = iterator.next()
            // An item with no widget counts as type -1, so passing -1 also redraws widgetless
            // views.
            val widgetType = view._itemHome?.itemMyWidget?.type ?: -1
            // With an empty argument list, nothing matches and no view is redrawn.
            if (widgetType in widgetTypes) {
                view.redraw()
            }
        }

    }

    /**
     * Runs in three steps: drop views that are no longer children of this layout, then drop views
     * whose item is no longer in the current page's `arrItem`, then move the survivors. The
     * requested mode value itself is not used here.
     */
    override fun setEditMode(aEditMode: Boolean) {
        var hs = ArrayList<BaseView>()

        var nViews=views.size

        var v: BaseView
        var i = 0
        if(i<nViews) do {
            v = views[i]
            if(indexOfChild(v) == -1){
                hs.add(v)
            }
            ++i
        }while (i<nViews)

        if (!hs.isEmpty()) {

            // Converting to a set makes each removal a hash lookup instead of a scan of the list.
            views.removeAll(hs.toSet())
        }

        // When no page is set yet, the item-membership pass is skipped and only detached views are
        // pruned.
        val page = itemPage
        if (page != null) {
            hs = ArrayList<BaseView>()

            nViews=views.size

            i=0
            if(i<nViews) do {
                v = views[i]
                if(!page.arrItem.contains(v._itemHome)){
                    hs.add(v)
                }
                ++i
            }while (i<nViews)

            if (!hs.isEmpty()) {

                nViews=hs.size

                i=0
                if(i<nViews) do {
                    v = hs[i]
                    // Only views still attached are faded out. All of them leave `views` at the
                    // end of this branch, without waiting for the fade to finish.
                    if(indexOfChild(v) != -1){
                        v.fadeOut(PageAppViewRemover(this, v, 0))
                    }
                    ++i
                }while (i<nViews)
                views.removeAll(hs.toSet())
            }
        }

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().moveToItem(true)
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

}

/*
 * Hosts widget item views on a scrolling page whose layout is inflated and bound in init.
 * itemViews holds the views in display order: setDataPage rebuilds it from the page's items,
 * onItemTouched appends a view, swapItems removes one, and onDragTo moves the dragged view to the
 * slot it hovers over. Each of these ends in setEditMode, which renumbers view ids from list order
 * and asks rlWidget to rearrange its children.
 */
package com.fensanor.launcher.launcherOS.view.page

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import binding.ViewPageWidgetHolder
import app.drag.HomeLayout
import app.launcher.page.PageLayout
import app.launcher.page.PageWidgetClickListener
import app.launcher.tasks.TaskRunnable
import app.ui2.LongClickDispatcher
import util.ViewUtils
import app.R
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.fragment.widget.ViewPageWidget
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom

class PageWidget(context: Context, attrs: AttributeSet?) : PageLayout(context, attrs) {
    private val viewHolder: ViewPageWidgetHolder
    private val itemViews = ArrayList<BaseView>()
    val binding: ViewPageWidgetHolder get() = viewHolder
    val widgetViews: ArrayList<BaseView> get() = itemViews
    private val hitRect = Rect()
    /**
     * Time of the last reorder in onDragTo, used to allow at most one move per second.
     */
    private var lastMoveTime = 0L

    companion object {
        const val START_INDEX: Int = 0
    }

    init {
        val inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.view_page_widget, this, false)
        addView(inflatedView)

        // A missing child view is reported by its resource name
        val missingView = { id: Int ->
            NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
            )
        }
        // findChildViewById yields null for an absent id, and init then throws with that id's
        // resource name instead of going on with a partial holder.
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.ll_widget_page)
            ?: throw missingView(R.id.ll_widget_page)
        val rlWidget = ViewBindings.findChildViewById<ViewPageWidget>(inflatedView, R.id.rl_widget)
            ?: throw missingView(R.id.rl_widget)
        val scrollView = ViewBindings.findChildViewById<MyScrollView>(inflatedView, R.id.scroll_view_widget)
            ?: throw missingView(R.id.scroll_view_widget)
        val textCustom = ViewBindings.findChildViewById<TextCustom>(inflatedView, R.id.tv_edit_widget)
            ?: throw missingView(R.id.tv_edit_widget)
        viewHolder = ViewPageWidgetHolder(linearLayout, rlWidget, scrollView, textCustom)

        // Margin
        val lp = viewHolder.rlWidget.layoutParams as LinearLayout.LayoutParams
        // The cast requires rlWidget to sit in a LinearLayout; this side margin is also the offset
        // that onDragTo subtracts from x.
        val sidePadding = HomeLayout.sideMargin.toInt()
        lp.setMargins(sidePadding, 0, sidePadding, 0)

        val lp2 = viewHolder.scrollView.layoutParams as RelativeLayout.LayoutParams
        lp2.setMargins(
            0,
            (resources.getDimension(R.dimen.margin_top_scroll_view_page_widget) + HomeLayout.statusBarHeight).toInt(),
            0,
            0
        )

        viewHolder.rlWidget.arrViews = itemViews
        // The container and the edit label use the same listener type, told apart by the indices
        // START_INDEX and START_INDEX + 1.
        linearLayout.setOnClickListener(
            PageWidgetClickListener(
                this,
                START_INDEX
            )
        )

        linearLayout.setOnLongClickListener(
            LongClickDispatcher(
                this,
                4
            )
        )

        viewHolder.textCustom.setOnClickListener(
            PageWidgetClickListener(
                this,
                START_INDEX + 1
            )
        )
    }

    override fun setDataPage(itemPage: ItemPage) {
        super.setDataPage(itemPage)
        viewHolder.rlWidget.removeAllViews()
        itemViews.clear()

        for (item in itemPage.arrItem) {
            val itemView = addItemView(item, false, true, viewHolder.rlWidget)
            itemView.setViewOnBottom(false)
            itemView.setShowLabel(true)
            itemView.setViewOnPageWidget(true)
            itemView.resetTransform()
            itemViews.add(itemView)
        }
        // Here setEditMode only renumbers and rearranges; this class never reads its argument.
        setEditMode(true)
    }

    override fun canOpenSearch(): Boolean {
        // Search may open only when the scroll view is at the top; the result is also kept in
        // openSearch.
        openSearch = viewHolder.scrollView.scrollY == 0
        return openSearch
    }

    override fun onDragTo(x: Int, y: Int, vDrag: BaseView) {
        // Moves are throttled: after a reorder at t = 5000 ms, a drag event at 5600 ms is ignored
        // and one at 6000 ms is handled.
        if (System.currentTimeMillis() - lastMoveTime < 1000) return
        for (itemView in itemViews) {
            hitRect.let { rect ->
                itemView.getHitRect(rect)
                // x is shifted by sideMargin, the left margin set on rlWidget in init, to match
                // the parent coordinates that getHitRect fills in.
                if (rect.contains((x - HomeLayout.sideMargin).toInt(), y)) {
                    if (itemView == vDrag) return
                    lastMoveTime = System.currentTimeMillis()
                    // indexOf gives -1 when vDrag is not in itemViews; the range check then skips
                    // the move, but lastMoveTime and setEditMode still run.
                    val fromIndex = itemViews.indexOf(vDrag)
                    val toIndex = itemViews.indexOf(itemView)
                    if (fromIndex != toIndex) {
                        if (
                            fromIndex in 0 until itemViews.size &&
                            toIndex in 0 until itemViews.size
                        ) {
                            // Example: in [A, B, C, D], dragging A over C removes A to get [B, C,
                            // D] and inserts at 2, giving [B, C, A, D]; dragging D over B gives
                            // [A, D, B, C].
                            val view = itemViews.removeAt(fromIndex)
                            if (fromIndex > toIndex) {
                                itemViews.add(toIndex, view)
                            } else {
                                itemViews.add(toIndex, view)
                            }
                        }
                    }
                    setEditMode(true)
                    return
                }
            }
        }
    }

    override fun onItemTouched(baseView: BaseView) {
        // A view already in the list is ignored, so a repeated touch never adds it twice.
        if (itemViews.contains(baseView)) return
        itemViews.add(baseView)
        baseView.setViewOnBottom(false)
        baseView.setShowLabel(true)
        baseView.setViewOnPageWidget(true)
        baseView.resetTransform()
        val defaultSize = HomeLayout.cellSize.toInt()
        // Size follows spanArea: 1 is one cell square, 2 is two cells wide, 4 and 8 are two and
        // four cells wide at stepX tall, and any other value is four wide at stepY tall; a null
        // item throws.
        val params = when (baseView._itemHome!!.spanArea) {
            1 -> RelativeLayout.LayoutParams(defaultSize, defaultSize)
            2 -> RelativeLayout.LayoutParams(defaultSize * 2, defaultSize)
            4 -> RelativeLayout.LayoutParams(defaultSize * 2, HomeLayout.stepX.toInt())
            8 -> RelativeLayout.LayoutParams(defaultSize * 4, HomeLayout.stepX.toInt())
            else -> RelativeLayout.LayoutParams(defaultSize * 4, HomeLayout.stepY.toInt())
        }
        viewHolder.rlWidget.addView(baseView, params)
        setEditMode(true)
    }

    override fun setEditMode(isEditMode: Boolean) {
        // Ids run from 1 to n in list order, so every reorder or removal shows up in the ids
        // before rlWidget rearranges.
        for ((index, view) in itemViews.withIndex()) {
            view.setId(index + 1)
        }
        viewHolder.rlWidget.rearrangeViews()
    }

    override fun onScroll(progress: Float, currentOffset: Float) {
        for (view in itemViews) {
            view.applyWobble(progress, currentOffset)
        }
    }

    override fun updateLocationInWindow() {
        super.updateLocationInWindow()
        // Each view gets the page's window x from locPage and the current vertical scroll offset.
        for (view in itemViews) {
            view.setDragPosition(
                locPage[0].toFloat(),
                viewHolder.scrollView.scrollY.toFloat()
            )
        }
    }

    override fun onPageShown() {
        for (view in itemViews) {
            view.refreshLayout()
        }
    }

    override fun onPageHidden() {
        for (view in itemViews) {
            view.updateDragMode()
        }
        // With no bottom inset the edit label is shown and scaled to full size; otherwise it
        // shrinks to zero over 250 ms and then runs the task.
        if (HomeLayout.bottomInset == 0) {
            ViewUtils.show(viewHolder.textCustom)
            val textCustom = viewHolder.textCustom
            textCustom.animate().scaleX(1f).scaleY(1f).setDuration(250).withEndAction(null)
                .start()
        } else {
            val textCustom = viewHolder.textCustom
            textCustom.animate().scaleX(0f).scaleY(0f).setDuration(250)
                .withEndAction(TaskRunnable(27, this)).start()
        }
    }

    /**
     * target is not read; the view holding itemHome leaves both rlWidget and itemViews, and when
     * no view holds it only the renumbering in setEditMode runs.
     */
    override fun swapItems(itemHome: ItemHome, target: ItemHome?) {
        // Remove from itemViews
        itemViews.firstOrNull { it._itemHome == itemHome }?.let { view ->
            viewHolder.rlWidget.run {
                if (indexOfChild(view) != -1) removeView(view)
            }
            itemViews.remove(view)
        }
        setEditMode(true)
    }

    override fun onItemRemoved(itemHome: ItemHome) {
    }

    override fun redrawWidgets(vararg types: Int) {
        for (view in itemViews) {
            // Views without a widget type map to -1, which matches only when -1 is among the
            // requested types.
            if (types.contains(view._itemHome?.itemMyWidget?.type ?: -1)) {
                view.redraw()
            }
        }
    }

    override fun onPageReset() {
        for (view in itemViews) {
            refreshWidgetArea(view)
        }
    }

    override fun onLayoutChanged() {
        for (view in itemViews) {
            view.invalidate()
        }
    }
}

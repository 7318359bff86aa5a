/*
 * Gives launcher pages a common base: an abstract RelativeLayout whose subclasses handle drag,
 * scroll, edit mode and visibility, while this class creates item views and embeds app widget
 * hosts. bindPageResources must run before addItemView, which reads bitmapCache with !! and also
 * uses myDrawManager and pageResult. addItemView sizes each BaseView by spanArea, can animate it
 * in, and for widget items replaces any earlier host view.
 */
package app.launcher.page

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.callback.Callback
import app.config.ConfigHolder as PageViewAction
import app.config.WidgetTouchResult
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.home.HomeActionListener
import widgets.WidgetView as WidgetHostView
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageApp

// Base layout for launcher pages holding item and widget views.
abstract class PageLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    // ========== Custom Fields ==========
    var bitmapCache: BitmapCache? = null
    /**
     * The widget branch of addItemView needs this to be a HomeActionListener, since it casts it to
     * reach the activity's widget manager and host.
     */
    var pageResult: Callback? = null
    var myDrawManager: WidgetDrawer? = null
    var itemPage: com.fensanor.launcher.launcherOS.data.item.ItemPage? = null

    // ========== Abstract Methods ==========
    abstract fun onDragTo(x: Int, y: Int, view: BaseView)
    abstract fun onItemTouched(view: BaseView)
    abstract fun onScroll(deltaX: Float, deltaY: Float)
    abstract fun swapItems(fromItem: ItemHome, toItem: ItemHome?)
    abstract fun onLayoutChanged()
    abstract fun onItemRemoved(item: ItemHome)
    abstract fun setEditMode(enabled: Boolean)
    abstract fun onPageShown()
    abstract fun onPageHidden()
    abstract fun redrawWidgets(vararg widgetTypes: Int)
    abstract fun onPageReset()

    // ========== Internal State ==========
    val locPage = IntArray(2)
    var openSearch: Boolean = true

    // ========== Functions ==========
    open fun canOpenSearch(): Boolean = openSearch

    open fun updateLocationInWindow() {
        getLocationInWindow(locPage)
    }

    open fun bindPageResources(result: Callback, cache: BitmapCache, drawManager: WidgetDrawer) {
        bitmapCache = cache
        pageResult = result
        myDrawManager = drawManager
    }

    open fun setDataPage(page: ItemPage) {
        itemPage = page
    }

    fun addItemView(
        itemHome: ItemHome,
        forceScale: Boolean,
        shouldAnimate: Boolean,
        parent: ViewGroup
    ): BaseView {
        val baseView = BaseView(context, null)
        baseView.setDrawCaches(myDrawManager, bitmapCache!!, PageViewAction(3, this))
        baseView.item = itemHome
        baseView.updateDragMode()

        val cellSizePx = HomeLayout.cellSize.toInt()

        // Example: with HomeLayout.cellSize 120.7 a cell is 120 px, so spanArea 2 gives 240 by
        // 120. Spans 4 and 8 take their height from stepX, and any other value gets 4 cells by
        // stepY.
        val layoutParams = when (itemHome.spanArea) {
            1 -> RelativeLayout.LayoutParams(cellSizePx, cellSizePx)
            2 -> RelativeLayout.LayoutParams(cellSizePx * 2, cellSizePx)
            4 -> RelativeLayout.LayoutParams(cellSizePx * 2, HomeLayout.stepX.toInt())
            8 -> RelativeLayout.LayoutParams(cellSizePx * 4, HomeLayout.stepX.toInt())
            else -> RelativeLayout.LayoutParams(cellSizePx * 4, HomeLayout.stepY.toInt())
        }

        parent.addView(baseView, layoutParams)
        baseView.moveToItem(forceScale)

        if (shouldAnimate) {
            // The scale-and-fade animation runs only when the view is already attached; otherwise
            // the view is shown at full size and opacity at once.
            if (baseView.isAttachedToWindow) {
                baseView.alpha = 0f
                baseView.scaleX = 0.3f
                baseView.scaleY = 0.3f
                baseView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(360)
                    .start()
            } else {
                baseView.alpha = 1f
                baseView.scaleX = 1f
                baseView.scaleY = 1f
            }
        }

        // Only items whose itemMyWidget type is 100 get a hosted widget, and only once pageResult
        // is set; idWidget must then be non-null.
        val isWidget = itemHome.itemMyWidget?.type == 100
        if (isWidget && pageResult != null) {
            val activity = (pageResult as HomeActionListener).activity
            val info = activity.appWidgetManager!!.getAppWidgetInfo(itemHome.itemMyWidget?.idWidget!!)
            val host = activity.appWidgetHost

            // Span 4 uses midRect and span 8 uses rightRect; every other span, 1 and 2 included,
            // uses farRightRect.
            val area = when (itemHome.spanArea) {
                4 -> HomeLayout.midRect
                8 -> HomeLayout.rightRect
                else -> HomeLayout.farRightRect
            }

            // An earlier host view still inside the BaseView is removed first, so the new one is
            // not added next to it.
            baseView.widget?.let {
                if (baseView.indexOfChild(it) != -1) baseView.removeView(it)
            }

            val widgetId = itemHome.itemMyWidget?.idWidget!!
            baseView.widget = host.createView(
                baseView.context.applicationContext,
                widgetId,
                info
            ) as WidgetHostView?

            baseView.widget?.setAppWidget(widgetId, info)

            // The host is sized to the rect, centred horizontally and moved down by the rect's top
            // edge.
            val params = RelativeLayout.LayoutParams(area.width().toInt(), area.height().toInt())
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params.setMargins(0, area.top.toInt(), 0, 0)
            baseView.addView(baseView.widget, params)

            baseView.updateIconSize()
            baseView.widget?.setItemTouchResult(WidgetTouchResult(baseView, itemHome))
        }

        return baseView
    }
    companion object {
        // Animates the new view unless bit 4 of flags is set.
        @JvmStatic
        fun createItemViewFor(pageView: PageApp, itemData: ItemHome, flags: Int): BaseView {
            // Example: flags 5 has the 4 bit set, so the view appears without animation; flags 3
            // lacks it, so the view animates. The page itself is the parent.
            val canEdit = (flags and 4) == 0
            return pageView.addItemView(itemData, false, canEdit, pageView)
        }

        @JvmStatic
        fun refreshWidgetArea(view: BaseView) {
            val itemHome = view._itemHome
            itemHome?.itemMyWidget?.let { widgetInfo ->
                if (widgetInfo.isAnim) {
                    // Here spans 1 and 2 use mainRect and leftRect, while addItemView places those
                    // spans in farRightRect.
                    val rect = when (itemHome.spanArea) {
                        1 -> HomeLayout.mainRect
                        2 -> HomeLayout.leftRect
                        4 -> HomeLayout.midRect
                        8 -> HomeLayout.rightRect
                        else -> HomeLayout.farRightRect
                    }
                    val invalidateRect = Rect()
                    // roundOut widens the float rect outward to whole pixels. postInvalidate can
                    // be called from a thread other than the UI thread.
                    rect.roundOut(invalidateRect)
                    view.getViewDraw().postInvalidate(
                        invalidateRect.left, invalidateRect.top,
                        invalidateRect.right, invalidateRect.bottom
                    )
                }
            }
        }

    }

}

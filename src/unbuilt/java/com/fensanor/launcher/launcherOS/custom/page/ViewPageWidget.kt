/*
 * Shows the items of one home page as a vertical stack of views inside a scrolling RelativeLayout,
 * where a size-4 item may share a row with the next one. updatePage brings the base class's view
 * list (getArrView) in line with the page's items, and addHomeView builds, sizes and numbers each
 * new view. Every updatePage ends in relayoutViews, which chains the views by their ids with
 * RelativeLayout rules. The layout transition set in init animates those moves.
 */
package com.fensanor.launcher.launcherOS.custom.page

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import bottom.BaseBottomView
import bottom.PageWidgetListener
import bottom.PageWidgetLongClickListener
import app.R
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.custom.icon.BaseView
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import home.BaseWeatherActivity
import home.EndActionRunnable
import icons.ViewMyWidget
import utils.DisplayUtils

class ViewPageWidget(context: Context, attrs: AttributeSet) : BaseBottomView(context, attrs) {
    var needsRefresh = false
    var visible = true
    /**
     * Starts at 10 and grows by one per added view, so every child gets a distinct id for
     * relayoutViews to target with its rules.
     */
    var nextViewId = 10
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val refreshTask = EndActionRunnable(this, 12)
    val rlWidget: RelativeLayout
    val scrollView: MyScrollView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_page_widget, this)
        val foundWidget: View = findViewById(R.id.widgetLayout)
        val relativeLayout = foundWidget as RelativeLayout
        this.rlWidget = relativeLayout
        val layoutTransition = LayoutTransition()
        // Type 4 is LayoutTransition.CHANGING, so children also animate when relayoutViews moves
        // them.
        layoutTransition.enableTransitionType(4)
        relativeLayout.layoutTransition = layoutTransition
        val foundScroll: View = findViewById(R.id.scrollView)
        val myScrollView = foundScroll as MyScrollView
        this.scrollView = myScrollView
        myScrollView.setMyScrollTouch(BaseWeatherActivity(this, 8))
        // Padding on every side is a 25th of the screen width, e.g. 43 px at 1080 px.
        val pixelSize = resources.displayMetrics.widthPixels / 25
        relativeLayout.setPadding(pixelSize, pixelSize, pixelSize, pixelSize)
        relativeLayout.setOnClickListener(PageWidgetListener(this, 0))
        val longClickListener = PageWidgetLongClickListener(this, 1)
        relativeLayout.setOnLongClickListener(longClickListener)
    }

    /**
     * Mode 0 rebuilds all views without animation. Mode 1 only drops views whose item left the
     * page. Mode 2 clears every view's cached drawings and then adds views for new items. Mode 3
     * only adds views for new items. Items are matched with ==, and any other mode just stores the
     * page and relayouts.
     */
    override fun updatePage(itemPage: ItemPage, mode: Int) {
        setItemPage(itemPage)
        when (mode) {
            0 -> {
                getArrView().clear()
                rlWidget.removeAllViews()
                for (itemHome in itemPage.getItems()) {
                    addHomeView(itemHome, false)
                }
            }
            1 -> {
                // Dropped views are collected and removed after the loop, so the list does not
                // change while it is iterated.
                val arrayList = ArrayList<BaseView>()
                for (baseView in getArrView()) {
                    var attached = false
                    for (allView in itemPage.getItems()) {
                        if (allView == baseView.getItemHome()) {
                            attached = true
                            break
                        }
                    }
                    if (!attached) {
                        if (rlWidget.indexOfChild(baseView) != -1) {
                            rlWidget.removeView(baseView)
                        }
                        arrayList.add(baseView)
                    }
                }
                if (!arrayList.isEmpty()) {
                    val arrView = getArrView()
                    arrView.removeAll(arrayList)
                }
            }
            2, 3 -> {
                if (mode == 2) {
                    for (baseView2 in getArrView()) {
                        val viewDraw = baseView2.getViewDraw()
                        viewDraw.cachedContent = null
                        viewDraw.cachedOverlay = null
                        viewDraw.invalidate()
                    }
                }
                val allView2 = itemPage.getItems()
                for (itemHome2 in allView2) {
                    var found = false
                    for (baseView in getArrView()) {
                        if (itemHome2 == baseView.getItemHome()) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        // New items animate in only when this page is already attached to a
                        // window.
                        addHomeView(itemHome2, isAttachedToWindow())
                    }
                }
            }
        }
        relayoutViews()
    }

    /**
     * addView sets only width and height, so the new view stays unplaced until relayoutViews adds
     * its rules.
     */
    fun addHomeView(itemHome: ItemHome, animation: Boolean) {
        var baseView: BaseView
        // One cell is 23% of the screen width, e.g. 248 px at 1080 px.
        val sw = resources.displayMetrics.widthPixels * 23 / 100
        val context = getContext()
        val widthPixels = context.resources.displayMetrics.widthPixels
        val h = DisplayUtils.getScreenHeight(context)
        val sh = widthPixels * 23 / 100
        // ph is the screen height left after an 8%-of-width margin, six cells and 43.1% of the
        // width, divided by 6. For 2340 by 1080 px that gives (2340-86-1488-465.48)/6 ≈ 50.1
        // before the call and the truncation to Int.
        val ph = com.bumptech.glide.c_2.f(0.0f, (h - (widthPixels * 8 / 100) - (sh * 6) - (widthPixels * 43.1f / 100)) / 6).toInt()
        val x = itemHome.getSpanX() * sw
        // x and y become width and height. Size-8 items span spanY cells plus a ph gap between
        // rows, e.g. spanY 2 with ph 50 gives 248*2+50 = 546 px. Every other item is a square of
        // spanX cells, e.g. 496 px for spanX 2.
        val y = if (itemHome.getSizeType() == 8) {
            itemHome.getSpanY() * sw + (itemHome.getSpanY() - 1) * ph
        } else {
            x
        }
        val itemWidget = itemHome.getItemMyWidget()
        // A widget view is used only when the item holds a widget whose id is not -1.
        if (itemWidget != null && itemWidget.getWidgetId() != -1) {
            baseView = ViewMyWidget(getContext())
        } else {
            baseView = BaseView(getContext())
        }
        baseView.applySetting(getItemSetting())
        baseView.setItem(itemHome)
        baseView.resetTranslation()
        val viewDraw = baseView.getViewDraw()
        viewDraw.needAnimation = false
        viewDraw.invalidate()
        baseView.setOnClickListener(PageWidgetListener(this, 1))
        val clickHost = PageWidgetListener(this, 2)
        baseView.setLongClickListener(clickHost)
        baseView.setStatus(getGetStatus())
        val i = nextViewId
        baseView.setId(i)
        nextViewId = i + 1
        getArrView().add(baseView)
        rlWidget.addView(baseView, x, y)
        if (animation) {
            baseView.playEntranceAnimation()
        }
        // Only widget views are reported, after they are in the layout, and only if a click
        // callback is set.
        if (baseView is ViewMyWidget) {
            getOnItemHomeClick()?.onWidgetAdded(baseView, itemHome)
        }
    }

    // Chains the views below each other; a size-4 item may take the next item beside it.
    fun relayoutViews() {
        // isPreviousItemShortRow is true when the next small item must go below the previous view
        // instead of beside it.
        var previousView: BaseView? = null
        var isPreviousItemShortRow = true
        var relativeParams: RelativeLayout.LayoutParams
        if (getItemPage() == null) {
            return
        }
        val itemPage = getItemPage()
        if (itemPage != null) {
            // Views follow the page's item order. Items without a view are skipped and leave
            // previousView unchanged.
            for (itemHome in itemPage.getItems()) {
                var currentView: BaseView? = null
                val it: Iterator<BaseView> = getArrView().iterator()
                while (true) {
                    if (!it.hasNext()) {
                        break
                    }
                    val next = it.next()
                    if (next.getItemHome() == itemHome) {
                        currentView = next
                        break
                    }
                }
                if (currentView != null) {
                    relativeParams = currentView.layoutParams as RelativeLayout.LayoutParams
                    var isShortRow = false
                    if (previousView != null) {
                        // Rule 3 is BELOW, 6 is ALIGN_TOP and 17 is END_OF. Items of size 8 or
                        // more always go below and close the row.
                        isShortRow = itemHome.getSizeType() < 8
                        if (!isShortRow) {
                            relativeParams.addRule(3, previousView.getId())
                            isShortRow = true
                        } else {
                            val itemHome2 = previousView.getItemHome()!!
                            // Three size-4 items A, B and C show how this works. A starts with the
                            // flag false, so B goes beside A and sets the flag true. C then goes
                            // below B and clears the flag, which pairs small items two per row.
                            if (itemHome2.getSizeType() != 4 || isPreviousItemShortRow) {
                                relativeParams.removeRule(6)
                                relativeParams.removeRule(17)
                                relativeParams.addRule(3, previousView.getId())
                                isShortRow = false
                            } else {
                                relativeParams.removeRule(3)
                                relativeParams.addRule(6, previousView.getId())
                                relativeParams.addRule(17, previousView.getId())
                            }
                        }
                    } else {
                        // The first view loses all chaining rules and sits at the top. A first
                        // item above size 4 keeps the next small item out of its row.
                        relativeParams.removeRule(3)
                        relativeParams.removeRule(17)
                        relativeParams.removeRule(6)
                        isShortRow = itemHome.getSizeType() > 4
                    }
                    val listLayoutParams: ViewGroup.LayoutParams = relativeParams
                    currentView.setLayoutParams(listLayoutParams)
                    isPreviousItemShortRow = isShortRow
                    previousView = currentView
                }
            }
        }
    }

    override fun onFocusChanged(hasFocus: Boolean) {
    }

    /**
     * Does nothing while the page is detached from a window.
     */
    override fun refreshViews() {
        if (isAttachedToWindow()) {
            for (baseView in getArrView()) {
                baseView.refreshIfDrawn()
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

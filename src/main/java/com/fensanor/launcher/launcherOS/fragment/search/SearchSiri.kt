/*
 * Shows up to eight app icons from arrAllApp in a fixed grid of BaseView cells, with a title and a
 * see-all label. Construction checks the layout's required children, keeps the label in an
 * EmojiCallback used as binding, sizes every cell to HomeLayout.cellSize and gives the label a
 * ClickHandler. refresh reads arrAllApp: it hides the section for a null or empty list and
 * otherwise shows one cell per app. setUp hands the drawing helpers to every cell, and filter only
 * toggles visibility.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import app.R
import app.ui2.ItemActionListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import emoji.EmojiCallback
import app.callback.Callback
import search.SearchBase as SearchBaseView
import app.ui.ClickHandler
import views.ViewUtils

class SearchSiri(context: Context, attrs: AttributeSet?): SearchBaseView(context, attrs) {
    /**
     * Apps to display, assigned from outside. refresh reads it, and a null or empty value hides
     * the section.
     */
    var arrAllApp: ArrayList<ItemHome>? = null
    val binding: EmojiCallback
    /**
     * Set true in init and again by each refresh, together with resetting the label to see_all.
     */
    var showing = true
    /**
     * Exactly eight cells, in layout order v0 to v7; refresh indexes them 0 to 7.
     */
    val itemViews: Array<BaseView>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_siri, this, false)
        addView(view)

        // Required child views of the inflated layout; a missing one fails like a generated view binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_siri) == null) throw missingView(R.id.rl_siri)
        if (ViewBindings.findChildViewById<Space>(view, R.id.space) == null) throw missingView(R.id.space)
        val textCustom = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_more) ?: throw missingView(R.id.tv_more)
        if (ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title) == null) throw missingView(R.id.tv_title)
        val widgetView1 = ViewBindings.findChildViewById<BaseView>(view, R.id.v0) ?: throw missingView(R.id.v0)
        val widgetView2 = ViewBindings.findChildViewById<BaseView>(view, R.id.v1) ?: throw missingView(R.id.v1)
        val widgetView3 = ViewBindings.findChildViewById<BaseView>(view, R.id.v2) ?: throw missingView(R.id.v2)
        val widgetView4 = ViewBindings.findChildViewById<BaseView>(view, R.id.v3) ?: throw missingView(R.id.v3)
        val widgetView5 = ViewBindings.findChildViewById<BaseView>(view, R.id.v4) ?: throw missingView(R.id.v4)
        val widgetView6 = ViewBindings.findChildViewById<BaseView>(view, R.id.v5) ?: throw missingView(R.id.v5)
        val widgetView7 = ViewBindings.findChildViewById<BaseView>(view, R.id.v6) ?: throw missingView(R.id.v6)
        val widgetView8 = ViewBindings.findChildViewById<BaseView>(view, R.id.v7) ?: throw missingView(R.id.v7)
        view as ConstraintLayout

        val callback = EmojiCallback()
        callback.view = textCustom
        binding = callback
        showing = true
        itemViews = arrayOf(
            widgetView1,
            widgetView2,
            widgetView3,
            widgetView4,
            widgetView5,
            widgetView6,
            widgetView7,
            widgetView8
        )

        // toInt truncates cellSize, so a cell size of 120.7 gives cells 120 wide and 120 high.
        for (i in itemViews.indices) {
            val itemView = itemViews[i]
            val params = itemView.layoutParams
            params.width = HomeLayout.cellSize.toInt()
            params.height = HomeLayout.cellSize.toInt()
            itemView.layoutParams = params
        }

        (binding.view as TextCustom).setOnClickListener(ClickHandler(17, this))
    }

    override fun filter(query: String) {
        // Visibility depends only on the query, so a non-empty query shows the section even after
        // refresh hid it for an empty app list.
        ViewUtils.setVisible(this, query.isNotEmpty())
    }

    override fun refresh() {
        val apps = arrAllApp
        if (apps.isNullOrEmpty()) {
            ViewUtils.hide(this)
            return
        }

        showing = true
        (binding.view as TextCustom).setText(R.string.see_all)

        ViewUtils.show(this)
        // Example: with five apps, cells 0 to 4 are shown and filled and cells 5 to 7 are hidden.
        // Apps beyond the eighth are never shown.
        for (i in 0 until 8) {
            if (i >= arrAllApp!!.size) {
                ViewUtils.hide(itemViews[i])
            } else {
                ViewUtils.show(itemViews[i])
                // A cell's item is assigned only when it differs by equals from the app at that
                // index, so an unchanged list leaves the cells untouched.
                if (itemViews[i].item != arrAllApp!![i]) {
                    itemViews[i].item = arrAllApp!![i]
                }
            }
        }
    }

    /**
     * super.setUp runs first. Then each cell gets the draw manager, the bitmap cache and an
     * ItemActionListener wrapping customAction and pageResult.
     */
    override fun setUp(pageResult: Callback, myDrawManager: WidgetDrawer, bitmapCache: BitmapCache, customAction: () -> Any?) {
        super.setUp(pageResult, myDrawManager, bitmapCache, customAction)
        itemViews.forEach {
            it.setDrawCaches(myDrawManager, bitmapCache, ItemActionListener(customAction, pageResult, 1))
        }
    }
}

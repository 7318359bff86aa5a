/*
 * Search result section that lists three search history entries while the query is empty. refresh
 * loads the stored history, reverses it, and hides the section when there is none, and filter
 * fills the three slots only for an empty query. Tapping a slot replays that entry through
 * pageResult, and the clear button wipes the stored history and then refreshes.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewItemSearchHistory
import com.fensanor.launcher.launcherOS.item.ItemSearch
import com.jalmebex.weather.view.TextCustom
import app.home.HomeActionListener
import app.util2.LauncherUtils
import java.util.Collections
import search.SearchBase
import utils.ViewUtils

class SearchHistory(context: Context, attrs: AttributeSet) :
    SearchBase(context, attrs) {
    val historyViews: Triple<ViewItemSearchHistory, ViewItemSearchHistory, ViewItemSearchHistory>

    var history: ArrayList<ItemSearch>? = null

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_search_history, this, false)
        addView(rootView)

        val tvClear = ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_clear)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_clear)}")
        ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
        val history1 = ViewBindings.findChildViewById<ViewItemSearchHistory>(rootView, R.id.v1)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v1)}")
        val history2 = ViewBindings.findChildViewById<ViewItemSearchHistory>(rootView, R.id.v2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v2)}")
        val history3 = ViewBindings.findChildViewById<ViewItemSearchHistory>(rootView, R.id.v3)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v3)}")
        ViewBindings.findChildViewById<View>(rootView, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line)}")

        historyViews = Triple(
            history1,
            history2,
            history3
        )

        // refresh reloads the history after clearing, so the slots and the visibility follow the
        // stored state.
        tvClear.setOnClickListener {
            LauncherUtils.searchHistory(context).clearHistory()
            refresh()
        }

        // Each slot reads history when tapped, so a slot beyond the list size gets null and
        // selectSearch ignores it.
        history1.setOnClickListener {
            selectSearch(history?.getOrNull(0))
        }
        history2.setOnClickListener {
            selectSearch(history?.getOrNull(1))
        }
        history3.setOnClickListener {
            selectSearch(history?.getOrNull(2))
        }
    }

    /**
     * The section appears only for an empty query with a non-empty history, and typing anything
     * hides it. With two entries the third slot is set to null.
     */
    override fun filter(query: String) {
        if(query.isNotEmpty() || history == null || history!!.isEmpty()) {
            ViewUtils.hide(this)
            return
        }

        ViewUtils.show(this)
        val (vItem1, vItem2, vItem3) = historyViews

        vItem1.setItemHistory(history?.getOrNull(0))
        vItem2.setItemHistory(history?.getOrNull(1))
        vItem3.setItemHistory(history?.getOrNull(2))
    }

    override fun refresh() {
        // history is replaced by the loaded list, which is then reversed in place, so its order is
        // the reverse of the stored order.
        history = LauncherUtils.searchHistory(context).loadHistory()

        // newest entries first
        history?.let {
            Collections.reverse(it)
        }

        ViewUtils.hideIf(this, history == null || history!!.isEmpty())
    }

    fun selectSearch(itemSearch: ItemSearch?) {
        if (itemSearch != null) {
            // Type 0 opens a frequent setting using the entry's action; any other type runs a web
            // search with that type and the entry's name. When pageResult is null, nothing
            // happens.
            if (itemSearch.type == 0)
                (pageResult as HomeActionListener?)?.openFrequentSetting(itemSearch.action)
            else
                (pageResult as HomeActionListener?)?.webSearch(itemSearch.type, itemSearch.name)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}

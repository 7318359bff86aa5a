/*
 * Loads every city from JSON and narrows the list as the user types into the search box. onCreate
 * binds the views, sets a cancelled result up front, and starts a coroutine that fills items and
 * then calls filterCities with an empty query to fill the adapter's sorted list. Each text change
 * goes through a SearchTextWatcher. filterCities brings the sorted list in line with the query by
 * adding, refreshing or removing items in one batch.
 */
package com.fensanor.launcher.launcherOS.ui

import app.R
import app.ui.adapter.PageAdapter
import app.adapter.CallbackAdapter
import app.ui2.SearchTextWatcher
import text.removeUnicode

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import com.fensanor.launcher.launcherOS.utils.JsonUtils
import com.jalmebex.weather.view.TextCustom

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.launch

import citypicker.CityPickerBinding

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView

/**
 * Returns the chosen city as the "type_setting" extra with RESULT_OK. Every other exit leaves
 * RESULT_CANCELED.
 */
class ActivityPickCity : BaseLibActivity() {
    lateinit var binding: CityPickerBinding
    /**
     * Full city list; it stays empty until the loading coroutine fills it.
     */
    val items = ArrayList<ItemTimeShow>()
    // A picked city goes back as JSON under "type_setting" with RESULT_OK, and the screen closes
    // (CallbackAdapter.onTimeShowSelected).
    @Suppress("UNCHECKED_CAST")
    val adapter = PageAdapter(items as ArrayList<Any>, CallbackAdapter(7, this))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pick_city, null, false)
        // id tracks each lookup, so the thrown exception names the first view not found.
        var id = R.id.edt_search
        val searchEdit = ViewBindings.findChildViewById(view, R.id.edt_search) as EditText?
        if (searchEdit != null) {
            id = R.id.im_clear
            // The im_clear image is bound as backButton and only finishes, leaving the
            // RESULT_CANCELED set earlier.
            val backButton = ViewBindings.findChildViewById(view, R.id.im_clear) as ImageView?
            if (backButton != null) {
                id = R.id.layout_search_city
                if ((ViewBindings.findChildViewById(view, R.id.layout_search_city) as ConstraintLayout?) != null) {
                    id = R.id.rv_city
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_city) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.tv_cancel
                        val cancelText = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextCustom?
                        if (cancelText != null) {
                            val root = view as ConstraintLayout
                            binding = CityPickerBinding(root, searchEdit, backButton, recyclerView, cancelText)
                            setContentView(root)
                            BaseLibActivity.applyWindowInsets(binding.root as ConstraintLayout)
                            // Cancelled is the default result, so a system back press or the clear
                            // button returns no city.
                            setResult(Activity.RESULT_CANCELED)

                            (binding.cancelText as TextCustom).setOnClickListener {
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }

                            (binding.backButton as ImageView).setOnClickListener {
                                finish()
                            }

                            (binding.searchEdit as EditText).addTextChangedListener(SearchTextWatcher(this, 3))

                            (binding.recyclerView as RecyclerView).adapter = adapter
                            (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)

                            lifecycleScope.launch {
                                // The load runs in lifecycleScope, so it is cancelled if the
                                // activity is destroyed before it completes.
                                val list = JsonUtils(this@ActivityPickCity).readAllCityJson(this@ActivityPickCity)
                                // items is replaced as a whole, and then an empty query passes
                                // every city into the sorted list.
                                items.clear()
                                items.addAll(list)
                                filterCities(this@ActivityPickCity, "")
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun filterCities(city: ActivityPickCity, query: String) {
            val adapter = city.adapter
            adapter.query = query
            val sortedList = adapter.source as SortedList<ItemTimeShow>
            // The SortedList merges its change notifications between begin and end; the finally
            // block closes the batch even if a cast or callback throws.
            sortedList.beginBatchedUpdates()
            try {
                @Suppress("UNCHECKED_CAST")
                val iterator: Iterator<ItemTimeShow> = adapter.items.iterator() as Iterator<ItemTimeShow>
                while (iterator.hasNext()) {
                    val item: ItemTimeShow = iterator.next()
                    // An item matches on an empty query, or when its label, as is or after
                    // removeUnicode, contains the query, as is or after removeUnicode, ignoring
                    // case; for example "par" matches "Paris".
                    if (query.isEmpty() ||
                        item.label.removeUnicode().contains(query, true) ||
                        item.label.contains(query, true) ||
                        item.label.removeUnicode().contains(query.removeUnicode(), true) ||
                        item.label.contains(query.removeUnicode(), true)
                    ) {
                        // indexOf returns -1 when the item is absent, so a match is added once and
                        // updated in place on later calls, and repeating a query leaves membership
                        // unchanged.
                        if (sortedList.indexOf(item) == -1) {
                            sortedList.add(item)
                        } else {
                            sortedList.updateItemAt(sortedList.indexOf(item), item)
                        }
                    } else {
                        // A non-matching item is removed only if it is present, so items already
                        // filtered out are left alone.
                        if (sortedList.indexOf(item) != -1) {
                            sortedList.remove(item)
                        }
                    }
                }
            } finally {
                sortedList.endBatchedUpdates()
            }
        }
    }
}

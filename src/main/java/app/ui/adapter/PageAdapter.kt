/*
 * Binds either the cards of a home page or a list of city search results, depending on the
 * constructor that set mode. Mode 0 shows ItemHome entries from items in CardViewHolder cards.
 * Each card gets the widget drawer, the bitmap cache and an AdsHelper built from the page
 * callback. Mode 1 reads its rows from a SortedList kept in source. It highlights the query text
 * inside each city label and reports clicks to resultHolder through CityClickListener.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import app.adapter.CallbackAdapter
import app.drag.BitmapCache
import app.drag.WidgetDrawer
import app.helper.AdsHelper
import app.page.Callback
import search.SearchText as SearchHighlighter
import app.util.ViewUtils
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import java.util.ArrayList

/**
 * Adapter for page items and city search results.
 */
class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val mode: Int
    /**
     * resultHolder, source and query change meaning with mode. In mode 0 they hold the
     * WidgetDrawer, the BitmapCache and the page Callback. In mode 1 they hold the
     * CallbackAdapter, the SortedList and the search text.
     */
    val resultHolder: Any
    val source: Any
    var query: Any
    val items: ArrayList<Any>

    /**
     * mode 0: page items
     */
    constructor(callback: Callback, bitmapCache: BitmapCache, widgetDrawer: WidgetDrawer) {
        mode = 0
        resultHolder = widgetDrawer
        source = bitmapCache
        this.query = callback
        // Page items start empty and are added to items by the caller.
        items = ArrayList()
    }

    /**
     * mode 1: city search results
     */
    constructor(itemsCities: ArrayList<Any>, resultHolder: CallbackAdapter) : super() {
        mode = 1
        items = itemsCities
        this.resultHolder = resultHolder
        // In mode 1, rows come from this SortedList and items is only held. MultiTypeDiffCallback
        // serves as the list's callback.
        @Suppress("UNCHECKED_CAST")
        source = SortedList(ItemTimeShow::class.java as Class<Any>, MultiTypeDiffCallback(this, 1))
        // query must stay a String in mode 1, because onBindViewHolder casts it. Labels stay plain
        // while it is empty.
        query = ""
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            // Mode 1 counts the SortedList rather than items, so the two sizes can differ.
            1 -> (source as SortedList<*>).size()
            else -> {
                (source as SortedList<*>).size()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as CardViewHolder
                val item = items[position]
                item as ItemHome
                val widgetDrawer = resultHolder as WidgetDrawer
                val bitmapCache = source as BitmapCache
                // A new AdsHelper is created on every bind, built from the page Callback held in
                // query.
                val adsHelper = AdsHelper(7, query as Callback)
                holder.let {
                    val card = it.card
                    card.setDrawCaches(widgetDrawer, bitmapCache, adsHelper)
                    card.item = item
                    card.resetTransform()
                }
            }
            else -> {
                holder as TitleHolder
                val source = source as SortedList<*>
                val item = source.get(position) as ItemTimeShow
                val search = query as String
                // The last row hides its divider. For example, with 4 results, position 3 hides
                // it.
                val lastPosition = position == source.size() - 1
                val resultHolder = resultHolder as CallbackAdapter
                holder.let {
                    val label = it.label
                    if (search.isEmpty()) {
                        label.setTextColor(Color.parseColor("#F1A33C"))
                        label.text = item.getLabel()
                    } else {
                        // The search text is normalized before its matches are highlighted inside
                        // the label.
                        val cs = SearchHighlighter.normalize(search)
                        val cs2 = item.getLabel()
                        val spanString = SearchHighlighter.highlight(Color.parseColor("#F1A33C"), cs2, cs)
                        label.text = spanString
                        // Keeps the RGB of the accent color and sets its alpha to 0x64, which is
                        // 100 of 255. So 0xFFF1A33C becomes 0x64F1A33C for the label's base color.
                        label.setTextColor(Color.parseColor("#F1A33C") and 0xFFFFFF or 0x64000000)
                    }
                    // Clicks report the ItemTimeShow to resultHolder through CityClickListener
                    // mode 1, while CityTimeAdapter uses mode 0.
                    it.itemView.setOnClickListener(CityClickListener(resultHolder, item, 1))
                    ViewUtils.hideIf(it.divider, lastPosition)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val layout = R.layout.row_card
                val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                CardViewHolder(view)
            }
            else -> {
                // Mode 1 uses the same row layout that CityTimeAdapter inflates, held here by
                // TitleHolder.
                TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_weather_place, parent, false))
            }
        }
    }
}

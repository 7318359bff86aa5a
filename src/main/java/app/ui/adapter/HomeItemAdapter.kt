/*
 * Shows home items as rows with an icon and a title, filtered and highlighted by a search string.
 * applyFilter stores the string, then adds, updates or removes entries of items inside one batch.
 * MultiTypeDiffCallback type 0 turns those changes into this adapter's notify calls.
 * onBindViewHolder then reads the stored filter to colour each title, takes the icon from the
 * BitmapCache or loads it in the background, and sends clicks through ItemClickHandler type 0.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.E0_2
import androidx.recyclerview.widget.W_2
import androidx.recyclerview.widget.x0_2
import app.drag.BitmapCache
import app.home.HomeMultiAction
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import search.SearchText
import util.ViewUtils
import java.util.ArrayList

class HomeItemAdapter(
    private val bitmapCache: BitmapCache?,
    private val callback: HomeMultiAction?
) : W_2() {
    @Suppress("UNCHECKED_CAST")
    val items = E0_2(ItemHome::class.java as Class<Any>, MultiTypeDiffCallback(this, 0))
    /**
     * Null or empty means plain white titles with no highlighting; only applyFilter sets it.
     */
    var filter: String? = null

    override fun getItemCount(): Int {
        return items.size()
    }

    override fun onBindViewHolder(holder: x0_2, position: Int) {
        (holder as ItemHolder).let { h ->
            val localFilter = filter
            val item = items.get(position) as ItemHome
            val isLast = position == items.size() - 1
            val icon = h.icon
            val title = h.title
            val cache = bitmapCache
            val cb = callback
            // Only the last position passes true, e.g. with 5 items only position 4.
            ViewUtils.setHidden(h.container, isLast)
            if (localFilter.isNullOrEmpty()) {
                title.setTextColor(Color.WHITE)
                title.text = item.title
            } else {
                title.text = SearchText.highlight(
                    Color.WHITE,
                    item.title,
                    SearchText.normalize(localFilter)
                )
                // Set after the highlighted text; white masked with 0x64FFFFFF keeps alpha 0x64,
                // i.e. 100 of 255.
                title.setTextColor(Color.WHITE and 0x64FFFFFF)
            }
            // The tag records which item this holder shows, so the async callback below can tell
            // whether the holder was rebound meanwhile.
            icon.tag = item
            // Binding needs a non-null bitmapCache and callback; the !! here and at the click
            // listener throw otherwise.
            if (cache!!.getBitmap(item) != null) {
                icon.setImageBitmap(cache.getBitmap(item))
            } else {
                val context = icon.context.applicationContext
                item.loadBitmapAsync(context, cache) {
                    // post queues the update on the icon view's UI thread.
                    h.icon.post {
                        // The cache is read again here, and the icon is left unchanged if the load
                        // stored no bitmap or the holder now shows another item.
                        if (h.icon.tag === item && cache.getBitmap(item) != null) {
                            h.icon.setImageBitmap(cache.getBitmap(item))
                        }
                    }
                }
            }
            // ItemClickHandler type 0 casts cb to (ImageView, ItemHome) -> Unit and calls it with
            // this holder's icon and the item.
            h.itemView.setOnClickListener(ItemClickHandler(cb!!, h, item, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): x0_2 {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_home_page, parent, false)
        return ItemHolder(v)
    }

    fun applyFilter(filter: String, items: ArrayList<ItemHome>) {
        // Stored before the batch so rows rebound from the resulting notifications highlight the
        // new filter.
        this.filter = filter
        this.items.beginBatchedUpdates()
        // The finally block ends the batch even when the loop throws.
        try {
            for (item in items) {
                // An item is dropped only when the filter is non-empty and neither the raw nor the
                // normalized title contains the raw or normalized filter, ignoring case. E.g. with
                // filter "ma", "Maps" stays and "Clock" is removed. Entries already in the list
                // but absent from the argument are left untouched.
                if (filter.isNotEmpty() &&
                    !SearchText.normalize(item.title).contains(filter, true) &&
                    !item.title.contains(filter, true) &&
                    !SearchText.normalize(item.title).contains(SearchText.normalize(filter), true) &&
                    !item.title.contains(SearchText.normalize(filter), true)
                ) {
                    // indexOf guards the remove, so items already absent are skipped.
                    if (this.items.indexOf(item) != -1) {
                        this.items.remove(item)
                    }
                } else if (this.items.indexOf(item) == -1) {
                    // Items not yet in the list are added, while present ones are updated at their
                    // current index.
                    this.items.add(item)
                } else {
                    // Replaces the stored entry with this instance at the index indexOf found.
                    this.items.updateItemAt(this.items.indexOf(item), item)
                }
            }
        } finally {
            this.items.endBatchedUpdates()
        }
    }
}

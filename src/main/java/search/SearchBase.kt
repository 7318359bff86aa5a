package search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.callback.Callback
import app.drag.BitmapCache
import app.drag.WidgetDrawer

/**
 * One section of the search panel (apps, contacts, calculator, history, settings …). The panel
 * hands every section the page callback and the drawing caches once (setUp), refreshes them each
 * time it opens, and passes each typed query to filter.
 */
abstract class SearchBase(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var pageResult: Callback? = null
    var drawManager: WidgetDrawer? = null
    var bitmapCache: BitmapCache? = null

    /** Shows what matches the query (already lowercased), or hides the section. */
    abstract fun filter(query: String)

    /** Runs each time the panel opens, before anything is typed. */
    abstract fun refresh()

    /**
     * Keeps the page callback and the caches; sections with item cells also hand [onItemTap] (run
     * before an item of the section opens) to their cells.
     */
    open fun setUp(pageResult: Callback, myDrawManager: WidgetDrawer, bitmapCache: BitmapCache, onItemTap: () -> Any?) {
        this.pageResult = pageResult
        this.drawManager = myDrawManager
        this.bitmapCache = bitmapCache
    }
}

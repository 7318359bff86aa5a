/*
 * Reports whether a RecyclerView sits at its top or bottom edge, and hands it over as the view the
 * overscroll effect moves.
 */
package scrolladapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollEdges
import app.scroll.ScrollViewProvider

/** Lets a vertical overscroll effect act on a RecyclerView. */
class RecyclerViewScrollAdapter(private val recyclerView: RecyclerView) : ScrollEdges, ScrollViewProvider {
    /**
     * True at the bottom edge, when nothing more lies below.
     */
    override fun canScrollForward(): Boolean = !recyclerView.canScrollVertically(1)

    override fun canScrollBackward(): Boolean = !recyclerView.canScrollVertically(-1)

    override fun getView(): View = recyclerView
}

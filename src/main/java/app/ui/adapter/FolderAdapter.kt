package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.Callback
import app.drag.BitmapCache
import app.drag.WidgetDrawer
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.page.PageFolder

/**
 * Adapter of an open folder's pager: one PageFolder per page of the folder. A bound page gets the
 * shared callback, bitmap cache and draw manager, then its data page; the item being dragged
 * (home) is marked on it.
 */
class FolderAdapter(
    val items: ArrayList<ItemPage>,
    val drawManager: WidgetDrawer,
    val bitmapCache: BitmapCache,
    val pageResult: Callback,
    var home: ItemHome?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = PageFolder(parent.context, null)
        // ViewPager2 needs pages that fill it.
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder.itemView as PageFolder
        page.bindPageResources(pageResult, bitmapCache, drawManager)
        page.setDataPage(items[position])
        page.updateDragState(home)
    }

    /** Rebinds the page at position. */
    fun e(position: Int) = notifyItemChanged(position)

    /** The shown page is rebound, so it marks the current dragged item. */
    fun onPageSelected(position: Int) {
        if (position in items.indices) notifyItemChanged(position)
    }

    class PageHolder(page: PageFolder) : RecyclerView.ViewHolder(page)
}

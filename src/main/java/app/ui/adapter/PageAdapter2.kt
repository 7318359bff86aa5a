package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.callback.Callback
import app.drag.BitmapCache
import app.drag.WidgetDrawer
import app.launcher.page.PageLayout
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.page.PageCategory

/**
 * Adapter of the home pager: one page view per entry of [pageList] (the launcher model's pages). The page with id
 * 0 is the widget page, the page with id Int.MAX_VALUE the category page, every other page an app page. A bound
 * page gets the shared callback, bitmap cache and draw manager, then its data page.
 */
class PageAdapter2(
    val pageList: ArrayList<ItemPage>,
    val contentLayout: RelativeLayout,
    val drawManager: WidgetDrawer,
    val bitmapCache: BitmapCache,
    val pageResult: Callback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = pageList.size

    override fun getItemViewType(position: Int): Int = when (pageList[position].pageId) {
        0 -> TYPE_WIDGET
        Int.MAX_VALUE -> TYPE_CATEGORY
        else -> TYPE_APP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_WIDGET -> R.layout.home_page_widget
            TYPE_CATEGORY -> R.layout.home_page_category
            else -> R.layout.home_page_app
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // ViewPager2 needs pages that fill it.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder.itemView as PageLayout
        page.bindPageResources(pageResult, bitmapCache, drawManager)
        if (page is PageCategory) {
            page.setViewGroup(contentLayout)
        }
        page.setDataPage(pageList[position])
    }

    /** Rebinds every page after the model's page list was replaced. */
    fun reloadPages() {
        notifyDataSetChanged()
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_WIDGET = 0
        const val TYPE_APP = 1
        const val TYPE_CATEGORY = 2
    }
}

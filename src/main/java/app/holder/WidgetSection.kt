package app.holder

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.drag.BitmapCache
import app.item.model.WidgetData
import app.item.model.WidgetGroup

/**
 * Adapter of the widget panel's list: one cell per widget group (the launcher's own widgets, then
 * the apps that offer widgets), icon and name, in the groups' order. sortedItems holds the groups
 * shown; items all groups, for searches (searchMode). A tap passes the group to the listener,
 * which shows the group's widgets.
 */
class WidgetSection(
    context: Context,
    private val light: Boolean,
    private val bitmapCache: BitmapCache,
    @JvmField val listener: OnWidgetClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told which group (and widget) was tapped. */
    fun interface OnWidgetClickListener {
        fun onItemClick(group: WidgetGroup, widget: WidgetData?)
    }

    @JvmField
    val items = ArrayList<WidgetGroup>()

    @JvmField
    val sortedItems: SortedList<WidgetGroup> = SortedList(WidgetGroup::class.java, object : SortedListAdapterCallback<WidgetGroup>(this) {
        override fun compare(a: WidgetGroup, b: WidgetGroup): Int = a.order - b.order

        override fun areContentsTheSame(a: WidgetGroup, b: WidgetGroup): Boolean = a.provider.packageName == b.provider.packageName

        override fun areItemsTheSame(a: WidgetGroup, b: WidgetGroup): Boolean = a.provider.packageName == b.provider.packageName
    })

    /** True while a search filters the shown groups. */
    @JvmField
    var searchMode = false

    private val density = context.resources.displayMetrics.density

    /** Shows all groups. */
    fun setGroups(groups: List<WidgetGroup>) {
        items.clear()
        items.addAll(groups)
        sortedItems.replaceAll(groups)
    }

    override fun getItemCount(): Int = sortedItems.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pad = (12 * density).toInt()
        val cell = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (56 * density).toInt()
        cell.addView(ImageView(parent.context), LinearLayout.LayoutParams(size, size))
        cell.addView(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(if (light) Color.BLACK else Color.WHITE)
            maxLines = 1
        })
        return GroupHolder(cell)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = sortedItems.get(position)
        val cell = holder.itemView as LinearLayout
        val icon = cell.getChildAt(0) as ImageView
        val label = cell.getChildAt(1) as TextView
        label.text = group.home.getTitle()
        val bitmap = bitmapCache.getBitmap(group.home)
        if (bitmap != null && !bitmap.isRecycled) {
            icon.setImageBitmap(bitmap)
        } else {
            icon.setImageDrawable(null)
            // Only apps have icons to load; the launcher's own groups stay without one.
            if (group.home.itemApp != null) group.home.loadBitmapAsync(cell.context.applicationContext, bitmapCache) {
                val index = sortedItems.indexOf(group)
                if (index != SortedList.INVALID_POSITION) notifyItemChanged(index)
            }
        }
        cell.setOnClickListener { listener.onItemClick(group, null) }
    }

    class GroupHolder(cell: LinearLayout) : RecyclerView.ViewHolder(cell)
}

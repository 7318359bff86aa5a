package app.widget

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drag.HomeLayout
import app.home.DispatchLambda
import app.item.model.WidgetData
import app.item.model.WidgetGroup
import app.launcher.ui.WidgetPanelView
import app.ui.adapter.MultiTypeAdapter
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget

/**
 * Fills the preview area of the widget panel. For the launcher's own groups (type 1 to 4) a row of previews, one per
 * style; for an app, one row per widget of [group] (or only [selected] when one was picked): its preview image and
 * label. A tap hands the picked item to the panel (DispatchLambda 7), which places it when it closes.
 */
open class WidgetGridBuilder(
    val panel: WidgetPanelView,
    val container: LinearLayout,
    val group: WidgetGroup,
    val selected: WidgetData?,
) {
    fun build() {
        val context = container.context
        val density = context.resources.displayMetrics.density
        // Opening a group starts afresh: only a tap on an app widget picks one.
        panel.currentGroup = group
        panel.selectedWidget = null
        val add = DispatchLambda(7, panel)
        if (group.type in 1..4) {
            // One preview per style the group's renderer draws (WidgetDrawer), each two cells square.
            val items = ArrayList<ItemHome>()
            for (style in 0 until STYLES[group.type]) {
                val widget = ItemMyWidget(group.home.getTitle(), 0, group.type, style)
                if (group.type == 2) widget.fillDefaultTimeShows()
                items.add(ItemHome(spanX = 2, spanY = 2, itemMyWidget = widget))
            }
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            list.adapter = MultiTypeAdapter(items, add, 3)
            container.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            return
        }
        val widgets = if (selected != null) listOf(selected) else group.widgets
        for (widget in widgets) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val pad = (8 * density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            val preview = ImageView(context).apply {
                adjustViewBounds = true
                setImageDrawable(widget.preview)
            }
            row.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (120 * density).toInt()))
            val label = TextView(context).apply {
                text = widget.label
                gravity = Gravity.CENTER
            }
            row.addView(label)
            row.setOnClickListener {
                panel.selectedWidget = widget
                // An app widget (type 100) takes two cells across when it fits them, else the page's width.
                val spanX = if (widget.info.minWidth <= HomeLayout.cellSize * 2) 2 else 4
                add(ItemHome(spanX = spanX, spanY = 2, itemMyWidget = ItemMyWidget(widget.label.toString(), 0, 100)))
            }
            container.addView(row)
        }
    }

    companion object {
        /** Styles each of the launcher's widget types draws: weather 19, clock 16, battery 7, calendar 15. */
        private val STYLES = intArrayOf(0, 19, 16, 7, 15)
    }
}

/** The preview area for one picked widget of a group. */
class ShortcutGridBuilder(panel: WidgetPanelView, container: LinearLayout, group: WidgetGroup, selected: WidgetData) :
    WidgetGridBuilder(panel, container, group, selected)

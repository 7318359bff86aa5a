package app.widget

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.item.model.WidgetData
import app.item.model.WidgetGroup
import app.launcher.ui.WidgetPanelView

/**
 * Fills the preview area of the widget panel with one row per widget of [group] (or only [selected] when one was
 * picked): its preview image and label. Tapping a row selects that widget on the panel.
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
                panel.currentGroup = group
                panel.selectedWidget = widget
            }
            container.addView(row)
        }
    }
}

/** The preview area for one picked widget of a group. */
class ShortcutGridBuilder(panel: WidgetPanelView, container: LinearLayout, group: WidgetGroup, selected: WidgetData) :
    WidgetGridBuilder(panel, container, group, selected)

package app.launcher.ui

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the widget panel's two-column grid ([kind] 0): every widget group takes one column, so two groups
 * share a row.
 */
class WidgetItemAdapter(val kind: Int, val panel: WidgetPanelView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

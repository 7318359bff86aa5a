package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A cell of the widget panel's list (WidgetSection); a tap on it (ClickHandler 18) opens its group. */
class WidgetHolder(view: View, val section: WidgetSection) : RecyclerView.ViewHolder(view) {
    /** Position of the cell's group among the groups the section shows. */
    fun key(): Int = bindingAdapterPosition
}

package app.weather

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one hour of the hourly forecast list; [cell] is the TabCell built in code. */
class HourViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var cell: View? = null
}

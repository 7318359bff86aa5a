/*
 * Holds the nested RecyclerView of a category row bound by MultiTypeAdapter lapse 1.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x0_2
import app.R

class RecyclerHolder(itemView: View) : x0_2(itemView) {
    val list = itemView.findViewById<RecyclerView>(R.id.list)
}

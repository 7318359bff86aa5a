/*
 * Holds the icon, title and container views of a home row, looked up once when HomeItemAdapter
 * creates the holder.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.x0_2
import app.R

class ItemHolder(itemView: View) : x0_2(itemView) {
    val icon = itemView.findViewById<ImageView>(R.id.icon)
    val title = itemView.findViewById<TextView>(R.id.tvName)
    val container = itemView.findViewById<View>(R.id.container)
}

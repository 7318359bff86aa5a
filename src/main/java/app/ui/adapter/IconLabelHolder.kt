/*
 * Holds the icon and label views of a grid cell, which MixedItemAdapter mode 1 fills with an icon
 * pack entry.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.jalmebex.weather.view.TextCustom

class IconLabelHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.icon)
    val label: TextCustom = view.findViewById(R.id.label)

}

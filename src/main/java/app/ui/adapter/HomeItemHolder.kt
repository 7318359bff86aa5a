/*
 * Holds the title, icon and remove-button views of a home row, which MixedItemAdapter mode 0 binds
 * to hide and launch actions.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.jalmebex.weather.view.TextCustom

class HomeItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: TextCustom = view.findViewById(R.id.title)
    val icon: ImageView = view.findViewById(R.id.icon)
    val removeButton: ImageView = view.findViewById(R.id.remove)

}

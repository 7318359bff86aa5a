package app.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R

/** Row of the widget preview list (item_page): the preview image and the mark shown over it. */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val primaryImage: ImageView = view.findViewById(R.id.im_preview)
    val secondaryImage: View = view.findViewById(R.id.im_preview_mark)
}

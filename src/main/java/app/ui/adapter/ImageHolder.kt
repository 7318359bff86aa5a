/*
 * Holds the thumbnail ImageView of a wallpaper row bound by MultiTypeAdapter lapse 2.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.x0_2
import app.R

class ImageHolder(itemView: View) : x0_2(itemView) {
    val image = itemView.findViewById<ImageView>(R.id.imgThumb)
}

/*
 * Holds a picture thumbnail whose ImageView is resized once, when the holder is created.
 */
package app.ui.adapter

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.x0_2
import app.drag.HomeLayout
import app.R

class SquareImageHolder(itemView: View) : x0_2(itemView) {
    val image = itemView.findViewById<ImageView>(R.id.imgPhoto)

    init {
        // three columns, each keeping the screen's aspect ratio
        val res: Resources = image.resources
        // The image's parent must be a LinearLayout, or this cast fails.
        val params = image.layoutParams as LinearLayout.LayoutParams
        // E.g. a 1080 by 1920 screen with 30 px padding gives width (1080 - 30) / 3 = 350 and
        // height 350 * 1920 / 1080, truncated to 622.
        params.width = (HomeLayout.screenWidth - res.getDimension(R.dimen.default_padding)).toInt() / 3
        params.height = (params.width * HomeLayout.screenHeight / HomeLayout.screenWidth).toInt()
        image.layoutParams = params
    }
}

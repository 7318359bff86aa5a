/*
 * Holds a title row's TextCustom label and its container view as divider, and styles the
 * R.id.image view through ViewUtils.styleIcon on creation.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.x0_2
import app.R
import com.jalmebex.weather.view.TextCustom
import util.ViewUtils

class TitleHolder(itemView: View) : x0_2(itemView) {
    val label = itemView.findViewById<TextCustom>(R.id.text)
    val divider = itemView.findViewById<View>(R.id.container)

    init {
        ViewUtils.styleIcon(itemView.findViewById<View>(R.id.image))
    }
}

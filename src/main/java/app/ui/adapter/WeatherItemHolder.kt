/*
 * Holds the text label, image and container views of one row, looked up once when the holder is
 * created.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.x0_2
import app.R
import com.jalmebex.weather.view.TextCustom

class WeatherItemHolder(itemView: View) : x0_2(itemView) {
    val label = itemView.findViewById<TextCustom>(R.id.text)
    val image = itemView.findViewById<ImageView>(R.id.image)
    val container = itemView.findViewById<View>(R.id.container)
}

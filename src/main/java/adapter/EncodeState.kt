package adapter

import android.view.View
import android.widget.ImageView
import com.jalmebex.weather.view.TextCustom

/** Views of one result row (home_item_app, home_item_other): icon, name and the divider below. */
class EncodeState(
    val imAvatar: ImageView,
    val tvName: TextCustom,
    val divider: View
)

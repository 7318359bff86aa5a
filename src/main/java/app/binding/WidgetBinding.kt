package app.binding

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.jalmebex.weather.view.TextCustom

/** The views of view_widget_setting (the settings card of a home widget) that WidgetSettingView uses. */
class WidgetBinding(
    val card: CardView,
    val icon: ImageView,
    val list: RecyclerView,
    val toggle: ViewSwitch,
    val title: TextCustom,
    val kind: Int
)

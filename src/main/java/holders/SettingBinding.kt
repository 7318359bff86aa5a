package holders

import android.view.View
import com.jalmebex.weather.view.TextCustom

/** Views of one settings result row: its name and the divider below it. */
class SettingBinding(
    val drawerMenuSetting: TextCustom,
    val kind: Int,
    val divider: View
)

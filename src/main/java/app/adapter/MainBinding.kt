package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.fensanor.launcher.launcherOS.admob.admob.NativeView
import com.fensanor.launcher.launcherOS.admob.custom.ViewAppOther
import com.fensanor.launcher.launcherOS.custom.ViewMainSetting
import com.jalmebex.weather.view.TextCustom

/**
 * The settings hub's view binding (MainActivity): the views of its layout the screen works with.
 */
class MainBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bannerManager: BannerManager,
    @JvmField val actionIcon: ImageView,
    @JvmField val firstSetting: ViewMainSetting,
    @JvmField val secondSetting: ViewMainSetting,
    /** The clock format row (12 h / 24 h). */
    @JvmField val clockText: ViewMainSetting,
    @JvmField val fourthSetting: ViewMainSetting,
    @JvmField val fifthSetting: ViewMainSetting,
    @JvmField val sixthSetting: ViewMainSetting,
    @JvmField val seventhSetting: ViewMainSetting,
    @JvmField val eighthSetting: ViewMainSetting,
    @JvmField val ninthSetting: ViewMainSetting,
    @JvmField val tenthSetting: ViewMainSetting,
    @JvmField val appOther: ViewAppOther,
    @JvmField val appOtherTitle: TextCustom,
    @JvmField val updateShortText: TextCustom,
    @JvmField val updateButton: TextCustom,
    @JvmField val updateText: TextCustom,
    @JvmField val separator: View,
    @JvmField val eleventhSetting: ViewMainSetting,
    @JvmField val nativeView: NativeView,
    @JvmField val twelfthSetting: ViewMainSetting,
    @JvmField val thirteenthSetting: ViewMainSetting,
)

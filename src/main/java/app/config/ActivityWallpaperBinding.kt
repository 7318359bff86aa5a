package app.config

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.ViewPager2
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.google.android.material.tabs.TabLayout
import com.jalmebex.weather.view.TextCustom

/**
 * A view binding of two layouts of one shape (a root and seven views): the wallpaper screen
 * (ActivityWallpaper) and the other-app dialog (AppAdView). Each constructor fills the fields of its own
 * layout; the other layout's fields stay unset.
 */
class ActivityWallpaperBinding {
    val root: ConstraintLayout

    // the wallpaper screen
    lateinit var group: Group
    lateinit var backButton: ImageView
    lateinit var saveButton: ImageView
    lateinit var tabLayout: TabLayout
    lateinit var pickButton: TextCustom
    lateinit var bannerManager: BannerManager
    lateinit var viewPager: ViewPager2

    // the other-app dialog
    lateinit var icon: ImageView
    lateinit var openButton: TextCustom
    lateinit var cancelButton: TextCustom
    lateinit var message: TextCustom
    lateinit var title: TextCustom
    lateinit var topLine: View
    lateinit var bottomLine: View

    constructor(
        root: MotionLayout, group: Group, backButton: ImageView, saveButton: ImageView, tabLayout: TabLayout,
        pickButton: TextCustom, bannerManager: BannerManager, viewPager: ViewPager2,
    ) {
        this.root = root
        this.group = group
        this.backButton = backButton
        this.saveButton = saveButton
        this.tabLayout = tabLayout
        this.pickButton = pickButton
        this.bannerManager = bannerManager
        this.viewPager = viewPager
    }

    constructor(
        root: ConstraintLayout, icon: ImageView, openButton: TextCustom, cancelButton: TextCustom,
        message: TextCustom, title: TextCustom, topLine: View, bottomLine: View,
    ) {
        this.root = root
        this.icon = icon
        this.openButton = openButton
        this.cancelButton = cancelButton
        this.message = message
        this.title = title
        this.topLine = topLine
        this.bottomLine = bottomLine
    }
}

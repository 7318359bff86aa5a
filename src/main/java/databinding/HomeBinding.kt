package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.fensanor.launcher.launcherOS.custom.ViewBgBlur
import com.fensanor.launcher.launcherOS.custom.ViewDotHome
import com.fensanor.launcher.launcherOS.custom.ViewEditHome
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import com.fensanor.launcher.launcherOS.view.page.ViewBottom

/**
 * View binding of the home screen layout (activity_home): ActivityHome looks the views up and fills these fields.
 * The other names are the ones the home helpers read the same views under.
 */
class HomeBinding(val kind: Int) {
    lateinit var root: RelativeLayout
    lateinit var background: ImageView
    lateinit var blur: ViewBgBlur
    lateinit var container: RelativeLayout
    lateinit var titleLeft: TextView
    lateinit var titleRight: TextView
    lateinit var bottomBar: ViewBottom
    lateinit var editHome: ViewEditHome
    lateinit var dimView: View
    lateinit var dotHome: ViewDotHome
    lateinit var fragment: ViewShowFragment
    lateinit var pager: ViewPager2

    val rootLayout get() = root
    val imageBackground get() = background
    val viewBgBlur get() = blur
    val contentLayout get() = container
    val tvEditStart get() = titleLeft
    val tvEditEnd get() = titleRight
    val viewBottom get() = bottomBar
    val bottomView get() = bottomBar
    val editHomeView get() = editHome
    val viewDotHome get() = dotHome
    val viewShowFragment get() = fragment
    val showFragment get() = fragment
    val viewPager get() = pager
}

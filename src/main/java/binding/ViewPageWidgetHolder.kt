/*
 * Bundles the widget page's root, widget view, scroll view and edit text, and exposes two of them
 * again under second names.
 */
package binding

import android.widget.LinearLayout
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.fragment.widget.ViewPageWidget
import com.jalmebex.weather.view.TextCustom

/** The views of view_page_widget (the widget page) that PageWidget uses. */
class ViewPageWidgetHolder(
    val root: LinearLayout,
    val rlWidget: ViewPageWidget,
    val scrollView: MyScrollView,
    val textCustom: TextCustom
) {
    /**
     * Each read returns rlWidget itself, so both names always refer to the same view.
     */
    val pageWidget: ViewPageWidget get() = rlWidget
    val tvEdit: TextCustom get() = textCustom
}

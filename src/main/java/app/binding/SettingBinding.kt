package app.binding

import android.widget.TextView

/**
 * Two parts held together, by kind: 2 the widget panel's owner (the home screen, then the panel),
 * 10 the test screen's root layout and its test view, 12 a text grid (panel) and its title.
 */
class SettingBinding(first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) {
    /** The first part; for the widget panel, the home screen. */
    @JvmField
    val home: Any? = first

    val first: Any? get() = home
    val host: Any? get() = home
    val root: Any? get() = home
    val layoutTest: Any? get() = second

    // Text grid panel (kind 12): the grid, then its title
    val recyclerView: Any? get() = home
    val recycler: Any? get() = home
    val tvTitle: TextView get() = second as TextView
}

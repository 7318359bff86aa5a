package app.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fensanor.launcher.launcherOS.custom.ColorSeekBar
import com.fensanor.launcher.launcherOS.custom.ViewModeRecent

/**
 * The looked-up views of one screen or row, in the order they were bound; kind tells which layout
 * built it. Each screen reads the slots under its own names (below), and casts them where the
 * name is not typed.
 */
class SearchBarBinding private constructor(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val colorSeekBar: Any?,
    @JvmField val h: Any?,
    @JvmField val kind: Int,
) {
    /** Theme settings panel: root, arrow, hidden group, options, panel, two colour bars, preview. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?) : this(a, b, c, d, e, f, g, h, 0)

    /** Search bar: root, edit text, mic, icon, container, label, close. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?) : this(a, b, c, d, e, f, g, null, 1)

    /** Six views of a screen or row, and the layout's kind. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, kind: Int) : this(a, b, c, d, e, f, null, null, kind)

    // Theme settings panel
    val root: View get() = a as View
    val arrow: ImageView get() = b as ImageView
    val hiddenGroup: View get() = c as View
    val optionsContainer: ViewGroup get() = d as ViewGroup
    val panel: View get() = e as View
    val seekBar: ColorSeekBar get() = f as ColorSeekBar
    val seekColor: ColorSeekBar get() = colorSeekBar as ColorSeekBar
    val modeRecent: ViewModeRecent get() = h as ViewModeRecent

    // Contact row
    val avatarView: Any? get() = a
    val acronymView: Any? get() = d
    val titleView: Any? get() = e
    val imCall: Any? get() = b
    val imMessage: Any? get() = c
    val divider: Any? get() = f

    // Search bar
    val editText: Any? get() = b
    val mic: Any? get() = c
    val icon2: Any? get() = d
    val container: Any? get() = e
    val label: Any? get() = f
    val close: Any? get() = colorSeekBar

    // Hidden apps screen
    val backButton: Any? get() = b
    val recyclerView: Any? get() = c
    val emptyText: Any? get() = d
    val bannerManager: Any? get() = e
    val emptyImage: Any? get() = f
}

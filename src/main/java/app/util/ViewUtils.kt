package app.util

import android.util.TypedValue
import android.view.View

/**
 * Visibility helpers of the launcher's views. Hidden means GONE unless the name says invisible.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun makeVisible(view: View) = show(view)

    /** Makes a panel visible before it fades in. */
    @JvmStatic
    fun prepare(view: View) = show(view)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun remove(view: View) = hide(view)

    /** Hidden but still taking its place in the layout. */
    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Gone when hidden is true, else visible. */
    @JvmStatic
    fun hideIf(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = hideIf(view, hidden)

    @JvmStatic
    fun goneIf(view: View, hidden: Boolean) = hideIf(view, hidden)

    /** Visible when visible is true, else gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = hideIf(view, !visible)

    @JvmStatic
    fun visibleIf(view: View, visible: Boolean) = hideIf(view, !visible)

    /** The dragged view stays in place but is not drawn until the drop. */
    @JvmStatic
    fun onDragStart(view: View) = invisible(view)

    @JvmStatic
    fun onDragEnd(view: View) = show(view)

    /** Title rows reuse the place row layout, whose delete icon they don't show. */
    @JvmStatic
    fun styleIcon(view: View) = hide(view)

    /** The theme's touch ripple as background. */
    @JvmStatic
    fun applyRipple(view: View) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
    }
}

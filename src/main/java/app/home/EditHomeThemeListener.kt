/*
 * Handles a click in one of two ways, fixed by the mode given at construction: mode 0 opens the
 * widget panel, and any other mode shows the edit-home card. Before showing the card, it sets the
 * edit view's state to -1 and colours the card, its texts and its three icons to match the current
 * light or dark setting. It then animates the card up to full size and opacity.
 */
package app.home

import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.drag.HomeLayout
import app.util.ViewUtils
import com.fensanor.launcher.launcherOS.ActivityHome

class EditHomeThemeListener(
    private val activity: ActivityHome,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.openWidgetPanel()
            else -> {
                val viewEditHome = activity.binding.editHomeView
                val b = viewEditHome.binding
                viewEditHome.state = -1

                // Light theme: white card with dark text and untinted icons
                if (HomeLayout.setting.isLightTheme()) {
                    b.card.setCardBackgroundColor(Color.WHITE)
                    b.title.setTextColor(Color.BLACK)
                    b.subtitle.setTextColor(Color.BLACK)
                    b.label.setTextColor(Color.BLACK)
                    b.iconA.clearColorFilter()
                    b.iconB.clearColorFilter()
                    b.iconC.clearColorFilter()
                } else {
                    // Dark theme: a dark grey card with white text, and the icons tinted white so
                    // they contrast with the dark background.
                    b.card.setCardBackgroundColor(Color.parseColor("#212121"))
                    b.title.setTextColor(Color.WHITE)
                    b.subtitle.setTextColor(Color.WHITE)
                    b.label.setTextColor(Color.WHITE)
                    b.iconA.setColorFilter(Color.WHITE)
                    b.iconB.setColorFilter(Color.WHITE)
                    b.iconC.setColorFilter(Color.WHITE)
                }

                ViewUtils.show(b.root)
                // Scale and alpha go to 1 from whatever values the card holds now, over 250 ms
                // with a decelerating curve; the interpolator is set on the animator that the
                // chain returns.
                b.card.animate().scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(250).interpolator = DecelerateInterpolator(1.5f)
                // animate() hands back the same animator configured above, so this starts that
                // animation straight away.
                b.card.animate().start()
            }
        }
    }
}

package bindings

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalmebex.weather.view.TextCustom

/**
 * Views of edit_home: the card with three rows (icon and text each) and the two lines between the
 * rows.
 */
class EditHomeBinding(
    val root: ConstraintLayout,
    val card: CardView,
    val iconA: ImageView,
    val iconB: ImageView,
    val iconC: ImageView,
    val title: TextCustom,
    val subtitle: TextCustom,
    val label: TextCustom,
    val lineA: View,
    val lineB: View
)

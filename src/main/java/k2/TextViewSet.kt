package k2

import android.widget.TextView

/**
 * The nine texts of layout_test, in the order LayoutTest looks them up: three buttons, the three
 * value labels, three more buttons.
 */
class TextViewSet(
    val testDown: TextView,
    val test1Down: TextView,
    val test2Down: TextView,
    val testLabel: TextView,
    val test1Label: TextView,
    val test2Label: TextView,
    val testUp: TextView,
    val test1Up: TextView,
    val test2Up: TextView
)

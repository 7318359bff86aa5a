/*
 * Visibility shorthands: GONE hides a view and frees its layout space, unlike INVISIBLE.
 */
package extensions

import android.view.View

/** Visibility shorthands for views. */
fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

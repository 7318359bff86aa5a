package ext

import android.view.View

/** Shows the view, or removes it from the layout. */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/** Fades the view out (the category page while edit mode is on). */
fun View.animHide() {
    animate().alpha(0f).setDuration(190).start()
}

/** Fades the view back in. */
fun View.animShow() {
    animate().alpha(1f).setDuration(190).start()
}

/** Fades the icon out while the folder it stands for opens over it. */
fun View.animOpen() {
    animate().alpha(0f).setDuration(250).start()
}

package app.scroll

import android.view.View

/** The view an overscroll effect moves. */
interface ScrollViewProvider {
    fun getView(): View
}

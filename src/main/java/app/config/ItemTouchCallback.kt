package app.config

import android.view.View

/** The item view (a BaseView) and its item that a touch gesture is on. */
class ItemTouchCallback(val view: View, val item: Any?)

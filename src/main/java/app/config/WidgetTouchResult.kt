package app.config

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView

/**
 * Given to the hosted app widget of [view]: a long press on the widget is reported like a long
 * press on the item itself, so the widget can be dragged.
 */
class WidgetTouchResult(val view: BaseView, val item: ItemHome) {
    fun onLongPress() {
        view.callbacks?.onPageItemHeld(view, item)
    }
}

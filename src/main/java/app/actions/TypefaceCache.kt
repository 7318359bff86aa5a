package app.actions

import android.graphics.RectF
import android.view.View
import callbacks.ViewCallbacks
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView

/**
 * Item callbacks of a preview that only shows items (kind 4, the test screen): taps and long
 * presses do nothing there. Also the tab indicator bounds of the tab strips.
 */
class TypefaceCache(@JvmField val kind: Int) : ViewCallbacks {

    companion object {
        /** The indicator spans the whole tab, in the strip's coordinates; no tab gives an empty rect. */
        @JvmStatic
        fun getTabBounds(tabLayout: Any?, tab: View?): RectF =
            if (tab == null) RectF() else RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
    }

    override fun bindPageItem(view: BaseView?, home: ItemHome?) {
    }

    override fun onPageItemSelected(view: BaseView?, home: ItemHome?) {
    }

    override fun onPageItemHeld(view: BaseView?, home: ItemHome?) {
    }
}

/*
 * Implements the Handler2 callbacks by reading and changing the home activity's binding, pager,
 * search panel and drag state directly. updateOverlayState computes the activity's initialized
 * flag. focusSearch, showFragment and hideOverlay do nothing while that flag is false, so it has
 * to be refreshed before they run. resizeWidget snaps a drop cell to the selected item's span and
 * moves the item within the current page's data.
 */
package app.home

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.drag.HomeLayout
import app.util.Handler2
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.ActivityHome
import com.jalmebex.weather.item.WeatherModel

class HomeCallbacks(val activity: ActivityHome) : Handler2 {

    override fun onWeatherUpdated(myWeather: WeatherModel) {
        HomeLayout.updateWeatherGradients(myWeather)
        ActivityHome.refreshPages(activity)
    }

    override fun updateOverlayState() {
        // The flag is false whenever the bottom inset is nonzero. Otherwise it is true only if the
        // fragment container is not visible and the current page does not report that search
        // cannot open; a missing page (null) counts as allowing search.
        val topFilled = HomeLayout.bottomInset != 0
        activity.initialized = if (topFilled) false else {
            !((activity.binding.fragment.visibility == View.VISIBLE) ||
                    activity.pageRegistry().getPage(activity.binding.pager.currentItem)?.canOpenSearch() == false)
        }
    }

    override fun focusSearch() {
        if (activity.initialized) {
            val searchView = activity.searchPanel.apply {
                animate().alpha(1f).translationY(0f).setDuration(250)
                    .setInterpolator(DecelerateInterpolator(2f)).start()
            }
            searchView.binding.all.binding.edtSearch.requestFocus()
            LauncherUtils.showKeyboard(
                searchView.binding.all.context,
                searchView.binding.all.binding.edtSearch,
            )
        }
    }

    override fun showFragment() {
        if (activity.initialized) {
            activity.binding.fragment.show(
                activity.searchPanel,
                true,
            )
        }
    }

    override fun onDismiss() = Unit

    override fun openPage(index: Int) {
        // The edit page is hidden before the index check, so a call with -1 only closes it.
        activity.hideEditPage(null)
        if (index == -1) return
        // The pager is offset by one: page index 0 selects pager item 1.
        activity.binding.pager.setCurrentItem(index + 1, true)
    }

    override fun hideOverlay() {
        if (activity.initialized) activity.hideEditPage(null)
    }

    override fun resizeWidget(x: Int, y: Int) {
        // Dragging is cleared first, so it ends even when one of the checks below returns early.
        activity.dragging = false
        // Pager item 0 is never edited, and nothing moves unless both a dragged view and a
        // selected item are set.
        if (activity.binding.pager.currentItem == 0 || activity.draggedView == null || activity.selectedItem == null) return
        val pages = activity.launcherApp().startupManager.pages
        val page = pages[activity.binding.pager.currentItem]
        // The selected item must belong to the current page's items, or the drop is ignored.
        if (!page.arrItem.contains(activity.selectedItem)) return
        // Span 1 keeps the column, span 2 snaps to column 0 or 2 (x=3 gives 2, x=1 gives 0), and
        // any wider span anchors at column 0.
        val targetX = when (activity.selectedItem!!.spanX) {
            1 -> x
            2 -> if (x >= 2) 2 else 0
            else -> 0
        }
        // Span 1 keeps the row, span 2 snaps to row 0, 2 or 4 (y=3 gives 2, y=5 gives 4), and
        // other spans go to row 0 or 2.
        val targetY = when (activity.selectedItem!!.spanY) {
            1 -> y
            2 -> if (y < 2) 0 else if (y >= 4) 4 else 2
            else -> if (y < 2) 0 else 2
        }
        if (targetX == activity.selectedItem!!.locX && targetY == activity.selectedItem!!.locY) return
        page.moveItem(targetX, targetY, activity.selectedItem!!)
        // A bound page view is redrawn by re-entering edit mode; otherwise the adapter is told to
        // rebind that pager position.
        val pageView = activity.pageRegistry().getPage(activity.binding.pager.currentItem)
        if (pageView != null) {
            pageView.setEditMode(true)
        } else {
            activity.pageAdapter().notifyItemChanged(activity.binding.pager.currentItem)
        }
    }
}

/*
 * Moves the launcher's home screen, a folder's page dots or a group of other pager callbacks in
 * step with a ViewPager2, choosing the behaviour from a kind number fixed at construction. The
 * single owner object is cast on every event to what the kind needs: the home activity for kind 0,
 * a list of callbacks for kind 1, a folder panel otherwise. For the home screen, scrolling slides
 * the bottom bar and home dots off at either end and fades in the blur to match. Selecting a page
 * refreshes the last category page and the dots, and may jump back from the last page.
 */
package app.home

import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.custom.ViewDotFolder
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import app.drag.HomeLayout as LauncherConfig
import app.launcher.ui.FolderPopupView as FolderPanelView
import comparators.IntComparator
import androidx.viewpager2.widget.ViewPager2
import android.view.KeyEvent
import java.util.ArrayList
import java.util.ConcurrentModificationException

// Kind 0 drives the home screen, kind 1 forwards every event to a list of callbacks,
// any other kind updates the dots of a folder.
class HomePageChangeListener : ViewPager2.OnPageChangeCallback {
    /**
     * Holds the home activity, the folder panel or the callback list; a mismatch with kind only
     * fails, as a ClassCastException, when an event arrives.
     */
    private val owner: Any
    /**
     * Chooses the branch in all three callbacks; only kind 1 reacts to scroll state changes.
     */
    private val kind: Int

    /**
     * The caller must pass an owner of the matching type for kind, since no check is made here.
     */
    constructor(callback: KeyEvent.Callback, kind: Int) : super() {
        this.kind = kind
        owner = callback
    }

    /**
     * Builds the forwarding form: kind 1 with an empty list sized for three callbacks.
     */
    constructor() : super() {
        kind = 1
        owner = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (this.kind) {
            0 -> {
                val activity = owner as ActivityHome
                var _j = 0
                // Page positions in the window are refreshed on every scroll frame, before any
                // translation is applied.
                activity.pageAdapter().pageList.size.let { sz ->
                    while (_j < sz) { activity.pageRegistry().getPage(_j)?.updateLocationInWindow(); _j++ }
                }
                val actualPos = position.toFloat() + positionOffset
                // Index of the last page that scrolls normally; scrolling past it pushes the
                // bottom bar out. With 5 pages and bottomInset 0 this is 3, otherwise 4.
                val lastRealPos = if (LauncherConfig.bottomInset == 0) activity.pageAdapter().pageList.size - 2 else activity.pageAdapter().pageList.size - 1
                // With 5 pages and bottomInset 0: position 0, offset 0.25 gives 0.75 of the screen
                // width to the right; position 3, offset 0.4 gives actualPos 3.4 and -0.4 of the
                // width.
                val translationX = when {
                    actualPos < 1.0f    -> LauncherConfig.screenWidth * (1 - positionOffset)
                    actualPos > lastRealPos -> LauncherConfig.screenWidth * (lastRealPos - actualPos)
                    else                -> 0.0f
                }
                activity.binding.viewBottom.setTranX(translationX)
                activity.binding.viewDotHome.setTranX(translationX)
                // The blur grows as the bar leaves: 0 when it sits in place, 1 once it is a full
                // screen width away.
                val alpha = Math.abs(translationX) / LauncherConfig.screenWidth
                activity.binding.viewBgBlur.setAlpha(alpha)
            }
            1 -> {
                try {
                    val arrListener = owner as ArrayList<*>
                    val _sz = arrListener.size
                    var _i = 0
                    // Size is read once, so every callback present at the start is called in list
                    // order.
                    while (_i < _sz) { (arrListener[_i] as ViewPager2.OnPageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels); _i++ }
                } catch (ignored: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ignored)
                }
            }
            else -> { }
        }
    }

    override fun onPageSelected(position: Int) {
        when (this.kind) {
            0 -> {
                val activity = owner as ActivityHome
                // Keeps the drag controller's page index equal to the selected page.
                activity.dragController().bottomCount = position
                // Leaving the last page locks its hidden-apps category again (drawn is cleared);
                // landing on it refills the recent and frequent icons.
                if (position != activity.pageAdapter().pageList.size - 1) {
                    val i = activity.pageRegistry().getPage(activity.pageAdapter().pageList.size - 1)
                    if (i is PageCategory) {
                        val z = i.binding.category100
                        if (z.drawn) { z.drawn = false; z.invalidate() }
                    }
                } else {
                    val i2 = activity.pageRegistry().getPage(activity.pageAdapter().pageList.size - 1)
                    if (i2 is PageCategory) {
                        val iVar = i2
                        val holder = iVar.binding
                        val small = holder.categoryMinus3
                        val smallApps = iVar.itemPage?.allApps
                        val smallIcons = small.items
                        smallIcons.clear()
                        // Both rows are refilled from the same app list: the first 4 ordered by
                        // IntComparator(19), and below the first 15 by IntComparator(18); a null
                        // itemPage throws at the !! here.
                        smallIcons.addAll(smallApps!!.sortedWith(IntComparator(19)).take(4))
                        small.invalidate()
                        val large = holder.categoryMinus2
                        val largeApps = iVar.itemPage?.allApps
                        val largeIcons = large.items
                        largeIcons.clear()
                        largeIcons.addAll(largeApps!!.sortedWith(IntComparator(18)).take(15))
                        large.invalidate()
                    }
                }
                // Dots count only pages 1 to size-2. With 6 pages, page 3 shows as one of 4 dots;
                // the first and last pages leave the dots unchanged.
                if (position in 1 until activity.pageAdapter().pageList.size - 1) {
                    activity.binding.viewDotHome.show(activity.pageAdapter().pageList.size - 2, position)
                }
                // When bottomInset is 1, landing on the last page snaps back to the one before it
                // without animation, after the refill above has already run.
                if (LauncherConfig.bottomInset == 1 && position == activity.pageAdapter().pageList.size - 1) {
                    activity.binding.viewPager.setCurrentItem(activity.pageAdapter().pageList.size - 2, false)
                }
            }
            1 -> {
                try {
                    val arrListener = owner as ArrayList<*>
                    val _sz = arrListener.size
                    var _i = 0
                    while (_i < _sz) { (arrListener[_i] as ViewPager2.OnPageChangeCallback).onPageSelected(position); _i++ }
                } catch (ignored: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ignored)
                }
            }
            else -> {
                val folder = owner as FolderPanelView
                val dots = folder.binding.viewDotFolder as ViewDotFolder
                val adapter = folder.folderAdapter
                // A folder without an adapter reports zero items to the dots.
                dots.setState(position, if (adapter != null) adapter.items.size else 0)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (this.kind) {
            1 -> {
                try {
                    val arrListener = owner as ArrayList<*>
                    val _sz = arrListener.size
                    var _i = 0
                    while (_i < _sz) { (arrListener[_i] as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state); _i++ }
                } catch (ignored: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ignored)
                }
            }
            else -> { /* no state tracking */ }
        }
    }
}

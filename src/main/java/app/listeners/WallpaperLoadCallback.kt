/*
 * Handles results for the wallpaper screen. Action 0 receives the loaded category list, closes the
 * loading dialog, and either shows the empty-state group or wires the pager to the tab strip.
 * Action 1 receives a tapped wallpaper and opens the preview screen with its large image address;
 * a callback with action 1 is given to the pager's adapter.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fensanor.launcher.launcherOS.ui.ActivityWallpaper
import com.fensanor.launcher.launcherOS.ui.ShowWallpaperActivity
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemCategory
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemWallpaper
import app.tabs.WallpaperTabMediator
import app.tabs.TabLayoutPageListener
import app.tabs.TabPagerSelector
import app.tabs.TabAdapterObserver
import app.ui.adapter.MultiTypeAdapter
import java.util.ArrayList

class WallpaperLoadCallback(private val owner: ActivityWallpaper, private val action: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?) :Any? {
        val activity = owner
        return when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ItemCategory>
                val wallpapers = activity.listWallpaper
                if (activity.loadingDialog.isShowing) {
                    activity.loadingDialog.dismiss()
                }
                // Items are appended, not replaced, so each call adds to whatever earlier calls
                // left in listWallpaper.
                wallpapers.addAll(list)
                // Emptiness is checked on the combined list, so an empty result still builds the
                // pager if earlier items exist.
                if (wallpapers.isEmpty()) {
                    activity.binding.group.visibility = View.VISIBLE
                } else {
                    activity.binding.viewPager.adapter = MultiTypeAdapter(wallpapers,
                        WallpaperLoadCallback(activity,1) as Any?, 1)


                    activity.binding.tabLayout.addOnTabSelectedListener(WallpaperTabListener())

                    val tabLayout = activity.binding.tabLayout
                    val viewPager = activity.binding.viewPager
                    // Each tab shows the name of the category at the same position.
                    val mediator = WallpaperTabMediator(tabLayout, viewPager, WallpaperResultCallback(activity, 0))
                    // Attach the mediator so that tabs and pages stay in sync
                    if (mediator.attached) {
                        throw IllegalStateException("TabLayoutMediator is already attached")
                    }
                    // The steps below must keep this order: the adapter is read only after
                    // viewPager.adapter is set above, the page callback, tab listener and data
                    // observer are registered before populateTabs builds the tabs, and
                    // setScrollPosition runs last so the indicator starts on the current page.
                    mediator.adapter = viewPager.adapter
                    val adapter = mediator.adapter
                        ?: throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
                    mediator.attached = true
                    viewPager.registerOnPageChangeCallback(TabLayoutPageListener(tabLayout))
                    tabLayout.addOnTabSelectedListener(TabPagerSelector(viewPager, 1))
                    adapter.registerAdapterDataObserver(TabAdapterObserver(mediator))
                    mediator.populateTabs()
                    tabLayout.setScrollPosition(viewPager.currentItem, 0.0f, true, true)
                }
                Unit
            }
            else -> {
                val wallpaper = value as ItemWallpaper
                val intent = Intent(activity, ShowWallpaperActivity::class.java)
                // imgLarge may be null; the safe call then puts a null extra.
                val imgLarge = wallpaper.imgLarge
                // Dropbox share links are turned into direct-download links
                intent.putExtra("type_setting", imgLarge?.replace("www.dropbox", "dl.dropboxusercontent"))
                activity.startActivity(intent)
                Unit
            }
        }
    }
}

/*
 * Marks a tab's custom TabView selected or unselected as the selection changes; tabs without a
 * custom view are skipped, and any other custom view type makes the cast throw.
 */
package app.listeners

import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import app.ui2.TabView

class WallpaperTabListener : OnTabSelectedListener {

    override fun onTabReselected(tab: Tab) {}

    override fun onTabSelected(tab: Tab) {
        val view = tab.customView ?: return
        (view as TabView).setTabSelected(true)
    }

    override fun onTabUnselected(tab: Tab) {
        val view = tab.customView ?: return
        (view as TabView).setTabSelected(false)
    }
}

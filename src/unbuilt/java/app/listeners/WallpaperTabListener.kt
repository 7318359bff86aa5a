package app.listeners

import app.tabs.Tab
import app.tabs.TabSelectedListener
import com.fensanor.launcher.launcherOS.custom.TabCustom

/**
 * Tabs without a custom view are ignored, and reselecting a tab does nothing.
 */
class WallpaperTabListener : TabSelectedListener {

    override fun onTabReselected(tab: Tab) {}

    override fun onTabSelected(tab: Tab) {
        val view = tab.customView ?: return
        (view as TabCustom).setTabSelected(true)
    }

    override fun onTabUnselected(tab: Tab) {
        val view = tab.customView ?: return
        (view as TabCustom).setTabSelected(false)
    }
}

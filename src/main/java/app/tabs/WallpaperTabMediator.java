/*
 * Builds one tab per adapter item of a ViewPager2, titling each from the host activity's wallpaper
 * list at the same index, then selects the tab matching the pager's page. TabAdapterObserver calls
 * populateTabs on every adapter change, so the whole strip is rebuilt each time.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.WallpaperResultCallback;
import app.ui2.TabView;

import com.google.android.material.tabs.TabLayout;
import com.fensanor.launcher.launcherOS.ui.ActivityWallpaper;

public final class WallpaperTabMediator {
    /**
     * Null means no tabs; populateTabs then only clears the strip.
     */
    public RecyclerView.Adapter<?> adapter;
    public boolean attached;
    public final WallpaperResultCallback host;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public WallpaperTabMediator(TabLayout tabLayout, ViewPager2 viewPager2, WallpaperResultCallback wallpaperResultCallback) {
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
        this.host = wallpaperResultCallback;
    }

    public void populateTabs() {
        this.tabLayout.removeAllTabs();
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            int count = currentAdapter.getItemCount();
            // The activity's wallpaper list must hold at least as many entries as the adapter
            // reports, since each index is read from it.
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                ActivityWallpaper activity = this.host.getActivity();
                // Each tab shows a custom view titled with its wallpaper category.
                TabView tabView = new TabView(activity);
                // setCustomView also refreshes the tab's view.
                tab.setCustomView(tabView);
                String title = activity.getListWallpaper().get(i).getName();
                if (title == null) {
                    title = "";
                }
                tabView.setTextTab(title);
                // Added unselected; the selection is settled once after the loop.
                this.tabLayout.addTab(tab, false);
            }
            if (count > 0) {
                int tabCount = this.tabLayout.getTabCount() - 1;
                // Clamped to the last tab, e.g. pager on page 5 with 3 tabs selects tab 2; nothing
                // is reselected if that tab is already selected.
                int min = Math.min(this.pager.getCurrentItem(), tabCount);
                if (min != this.tabLayout.getSelectedTabPosition()) {
                    this.tabLayout.selectTab(this.tabLayout.getTabAt(min), true);
                }
            }
        }
    }
}

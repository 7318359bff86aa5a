/*
 * Keeps a TabLayout's indicator and selection in step with a ViewPager2 by remembering the last
 * two scroll states, where ViewPager2 uses 0 for idle, 1 for dragging and 2 for settling.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends ViewPager2.OnPageChangeCallback {
    public int currentState;
    public int previousState;
    /**
     * Held weakly so the callback does not keep the tab strip alive; each callback does nothing
     * once it is cleared.
     */
    public final WeakReference<TabLayout> tabLayoutRef;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
        this.currentState = 0;
        this.previousState = 0;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        this.previousState = this.currentState;
        this.currentState = i;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout != null) {
            int i3 = this.currentState;
            // A jump settling from idle (2 after 0) updates neither tab text nor indicator here;
            // settling after a drag (2 after 1) updates both.
            tabLayout.setScrollPosition(i, f, i3 != 2 || this.previousState == 1, (i3 == 2 && this.previousState == 0) ? false : true);
        }
    }

    @Override
    public void onPageSelected(int i) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout == null || tabLayout.getSelectedTabPosition() == i || i >= tabLayout.getTabCount()) {
            return;
        }
        int i2 = this.currentState;
        // Moves the indicator with the selection only when idle or on a jump settling from idle;
        // during a drag onPageScrolled has already moved it.
        tabLayout.selectTab(tabLayout.getTabAt(i), i2 == 0 || (i2 == 2 && this.previousState == 0));
    }
}

package app.tabs;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves a pager to the position of a tab. Kind 0 drives a {@link ViewPager}, any other kind a
 * {@link ViewPager2}.
 */
public final class TabPagerSelector implements TabLayout.OnTabSelectedListener {
    /**
     * Must match the type of target: 0 needs a ViewPager, any other value a ViewPager2, or the
     * cast in onTabReselected throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup target;

    public TabPagerSelector(ViewGroup group, int i) {
        this.kind = i;
        this.target = group;
    }

    private void ignoreTabOnViewPager(TabLayout.Tab tab) {
    }

    private void ignoreTabAgainOnViewPager(TabLayout.Tab tab) {
    }

    private void ignoreTabOnViewPager2(TabLayout.Tab tab) {
    }

    private void ignoreTabAgainOnViewPager2(TabLayout.Tab tab) {
    }

    /**
     * Selecting a tab moves the pager to that tab's position; unselecting leaves it where it is.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabReselected(tab);
    }

    /**
     * A reselected tab moves the pager to that tab's position.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        switch (kind) {
            case 0:
                ((ViewPager) this.target).setCurrentItem(tab.getPosition());
                return;
            default:
                ((ViewPager2) this.target).setCurrentItem(tab.getPosition(), true);
                return;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}

package app.tabs;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves a pager to the position of a tab. Kind 0 drives a {@link ViewPager}, any other kind a
 * {@link ViewPager2}.
 */
public final class TabPagerSelector implements CipherState {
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

    private void ignoreTabOnViewPager(WeatherFormatter weatherFormatter) {
    }

    private void ignoreTabAgainOnViewPager(WeatherFormatter weatherFormatter) {
    }

    private void ignoreTabOnViewPager2(WeatherFormatter weatherFormatter) {
    }

    private void ignoreTabAgainOnViewPager2(WeatherFormatter weatherFormatter) {
    }

    /**
     * Selecting or unselecting a tab leaves the pager where it is.
     */
    @Override
    public void onTabSelected(WeatherFormatter weatherFormatter) {
        int kind = this.kind;
    }

    /**
     * Only a reselected tab moves the pager, to that tab's position.
     */
    @Override
    public void onTabReselected(WeatherFormatter weatherFormatter) {
        switch (kind) {
            case 0:
                ((ViewPager) this.target).setCurrentItem(weatherFormatter.position);
                return;
            default:
                ((ViewPager2) this.target).b(weatherFormatter.position, true);
                return;
        }
    }

    @Override
    public void onTabUnselected(WeatherFormatter weatherFormatter) {
        int kind = this.kind;
    }
}

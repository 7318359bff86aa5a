package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.TabItemView;

/** Moves a tab strip's indicator from one tab to the next as the animation runs. */
public final class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabItemView strip;
    public final View currentTab;
    public final View nextTab;

    public IndicatorAnimationListener(TabItemView strip, View currentTab, View nextTab) {
        this.strip = strip;
        this.currentTab = currentTab;
        this.nextTab = nextTab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        strip.updateIndicator(currentTab, nextTab, animation.getAnimatedFraction());
    }
}

// Stand-in for androidx.dynamicanimation's duration-scale listener (spring.DurationScaleListener, renamed),
// reached only by TaskRunnable's library case 24. Called members only.
package spring;

import android.animation.ValueAnimator;

public class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    @Override
    public void onChanged(float scale) {
    }
}

/*
 * Drives one of three views on each ValueAnimator frame, choosing by the integer mode. In mode 0
 * it steps every particle of a ViewAnimBg and redraws it. In mode 1 it moves a ViewSwitch's
 * progress 0.05 per frame toward its enabled or disabled end; on leaving the 0 to 1 range it
 * clamps, cancels the switch's animator and notifies its listener. Any other mode copies the
 * animated float into a SpinnerController's content alpha. The target is cast per mode, so mode
 * and target type must agree.
 */
package app.ui;

import app.spinner.DecodeState3;
import app.spinner.SpinnerController;

import android.animation.ValueAnimator;

import app.weather.effects.WeatherEffect;
import com.fensanor.launcher.launcherOS.custom.ViewSwitch;
import com.jalmebex.weather.view.ViewAnimBg;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimationUpdateListener(int m, Object t){
        mode = m;
        target = t;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {
                ViewAnimBg view = (ViewAnimBg) target;
                // Particles advance only while prepared is false; while it is true, frames are
                // skipped and nothing is redrawn.
                if (!view.prepared) {
                    for (WeatherEffect effect : view.particles) {
                        effect.update();
                    }
                    view.invalidate();
                }
                break;
            }
            case 1: {
                ViewSwitch view = (ViewSwitch) target;
                if (view.enabled) {
                    view.progress += 0.05f;
                } else {
                    view.progress -= 0.05f;
                }
                // The end is only noticed after overshooting: from 0.98 with enabled set, the step
                // gives 1.03, which is clamped to 1.0, then the animator is cancelled and the
                // listener told.
                if (view.progress < 0.0f) {
                    view.progress = 0.0f;
                    view.animator.cancel();
                    if (view.switchListener != null) {
                        view.switchListener.onToggle(view.enabled,view.animating);
                    }
                } else if (view.progress > 1.0f) {
                    view.progress = 1.0f;
                    view.animator.cancel();
                    if (view.switchListener != null) {
                        view.switchListener.onToggle(view.enabled,view.animating);
                    }
                }
                // Redraws on every frame, including the one that clamped and stopped the
                // animation.
                view.invalidate();
                break;
            }
            default: {
                DecodeState3 view = (SpinnerController) target;
                // The animator must be set up with float values, or this Float cast throws.
                float value = (Float) valueAnimator.getAnimatedValue();
                view.contentView.setAlpha(value);
                break;
            }
        }
    }
}

package app.launcher.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.launcher.tasks.TaskRunnable;
import app.util.ViewUtils;

// Base class for panels that fade in and out.

public abstract class AnimatedPanel extends ConstraintLayout {

    /** Whether the panel is currently visible (has been faded in). */
    public boolean shown;

    public AnimatedPanel(Context context) {
        super(context);
    }

    /** Fades the panel out. Subclasses may extend this to also animate scale. */
    public void fadeOut() {
        if (shown) {
            // The flag is cleared at once, not when the fade ends, so a fadeIn during the fade-out
            // starts right away.
            shown = false;

            animate()
                .alpha(0.0f)
                .setDuration(250L)
                .withEndAction(new TaskRunnable(23, this))
                .start();
        }
    }

    /** Fades the panel in. */
    public void fadeIn() {
        if (!shown) {
            shown = true;
            ViewUtils.prepare(this);
            animate()
                .alpha(1.0f)
                .setDuration(250L)
                .withEndAction(null)
                .start();
        }
    }

    /**
     * Only sets the flag. Subclasses call it so they can run their own animations in place of the
     * base ones.
     */
    public final void setShow(boolean shown) {
        this.shown = shown;
    }
}

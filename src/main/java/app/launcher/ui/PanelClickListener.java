/*
 * Handles clicks for a TextGridPanel. Both modes act alike: they cast the owner's callback to
 * HomeActionListener and call clearPending, and do nothing while that callback is null. The mode
 * only records which view the listener was attached to.
 */
package app.launcher.ui;

import android.view.View;

import app.callback.Callback;
import app.home.HomeActionListener;

public final class PanelClickListener implements View.OnClickListener {

    public final int mode;
    public final TextGridPanel owner;

    public PanelClickListener(TextGridPanel owner, int which) {
        this.mode = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Click on the panel itself
                Callback callback = owner.callback;
                if (callback != null) {
                    ((HomeActionListener) callback).clearPending();
                }
                break;
            default:
                // Click on the grid: same handling
                Callback callback2 = owner.callback;
                if (callback2 != null) {
                    ((HomeActionListener) callback2).clearPending();
                }
                break;
        }
    }
}

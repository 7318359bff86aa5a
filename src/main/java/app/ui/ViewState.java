package app.ui;

import android.view.View;

/**
 * Construction differs by mode: mode 1 leaves durationMs and count at 0, while any other mode
 * starts them at 1000 and 1.
 */
public final class ViewState{
    public final View view;
    public int durationMs;
    public int count;

    public ViewState(View m, int mode){
        switch (mode) {
            case 1:
                view = m;
                return;
            default:
                durationMs = 1000;
                count = 1;
                view = m;
                return;
        }
    }
}

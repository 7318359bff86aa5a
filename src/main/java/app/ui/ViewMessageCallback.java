/*
 * Handles a Handler message by mode. In mode 0 it finishes a ViewAnimBg's preparation: if its
 * versions match, it redraws, fades it in over 300 ms and starts its animator if it is not
 * running; otherwise it calls prepare again. Any other mode just invalidates a DecodeState view.
 * Every message is reported handled.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.touch.DecodeState;
import com.jalmebex.weather.view.ViewAnimBg;

public final class ViewMessageCallback implements Handler.Callback {
    public final View view;
    public final int mode;

    public ViewMessageCallback(View m, int r) {
        mode = r;
        view = m;
    }

    @Override
    public final boolean handleMessage(Message m) {
        switch (mode) {
            case 0:
                ViewAnimBg view = (ViewAnimBg) this.view;

                // Clearing prepared lets the mode 0 update listener advance particles again.
                view.prepared = false;
                if (view.lastVersion == view.version) {
                    view.invalidate();
                    view.animate().alpha(1f).setDuration(300).withEndAction(null).start();
                    // The running check keeps an animator already in progress from being started
                    // again.
                    if (!view.animator.isRunning())
                        view.animator.start();
                } else {
                    view.prepare();
                }
                return true;

            default:
                DecodeState view1 = (DecodeState) this.view;
                view1.invalidate();
                return true;
        }
    }
}

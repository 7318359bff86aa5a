package app.launcher.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to a GestureDetector without consuming them

public final class GestureTouchListener implements View.OnTouchListener {

    public final int mode;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector, int which) {
        this.mode = which;
        this.detector = detector;
    }

    /**
     * Both modes do the same thing. Returning false leaves each event to the view's own handling,
     * so scrolling and clicks keep working.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // Grid panel: forward touch to gesture detector, don't consume
                detector.onTouchEvent(event);
                break;
            default:
                // Text grid panel: forward touch to gesture detector
                detector.onTouchEvent(event);
                break;
        }
        return false; // let the touch keep flowing
    }
}

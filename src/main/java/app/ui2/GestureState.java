/*
 * The detector's listener and the delayed task each receive a reference to this object when they
 * are built.
 */
package app.ui2;

import android.os.Handler;
import android.view.GestureDetector;

import androidx.viewpager2.widget.ViewPager2;

import app.dispatch2.TaskRunner;
import app.home.HomeCallbacks;
import com.fensanor.launcher.launcherOS.ActivityHome;

/**
 * Gesture state of a home pager: the gesture detector, touch tracking values, a handler and a
 * task to post on it.
 */
public final class GestureState {
    public boolean dragging;
    public float touchX;
    public float startX;
    public float startY;
    public int scrollState;

    public final int screenWidth;
    public final ViewPager2 pager;
    public final GestureDetector gestureDetector;
    public final HomeCallbacks listener;
    public final Handler handler;
    /**
     * Created by a field initializer, so it exists before the constructor body runs.
     */
    public final TaskRunner delayedRunnable = new TaskRunner(3, this);

    public GestureState(ActivityHome home, ViewPager2 pager, HomeCallbacks listener) {
        this.pager = pager;
        this.gestureDetector = new GestureDetector(home, new GestureHandler(0, this));
        this.listener = listener;
        // The no-argument Handler binds to the calling thread's Looper, so construction must
        // happen on a thread that has one, such as the main thread.
        this.handler = new Handler();
        // The width is read once; later display changes are not reflected.
        this.screenWidth = home.getResources().getDisplayMetrics().widthPixels;
    }
}

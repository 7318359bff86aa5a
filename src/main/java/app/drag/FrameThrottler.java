/*
 * Holds the state for running a HomeSetupAction at most once per 25 ms (25,000,000 ns) of
 * Choreographer frame time, with FrameTickCallback reading and updating lastFrameTime. The
 * constructor posts nothing, so ticks begin only once frameCallback is posted to the
 * choreographer.
 */
package app.drag;

import android.view.Choreographer;

import app.home.HomeSetupAction;

public final class FrameThrottler {

    public final HomeSetupAction action;
    public final Choreographer choreographer;
    public final long intervalNanos;
    public final FrameTickCallback frameCallback;
    public long lastFrameTime;

    public FrameThrottler(HomeSetupAction action) {
        this.action = action;
        Choreographer choreographer = Choreographer.getInstance();
        this.choreographer = choreographer;
        intervalNanos = 25_000_000L;
        frameCallback = new FrameTickCallback(this);
    }
}

/*
 * Frame callback that fires the owner's action when at least intervalNanos have passed since the
 * last firing, then reposts itself so it runs on every following frame.
 */
package app.drag;

import android.view.Choreographer;

public final class FrameTickCallback implements Choreographer.FrameCallback {

    public final FrameThrottler owner;

    public FrameTickCallback(FrameThrottler owner) {
        this.owner = owner;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        final var owner = this.owner;
        // With a 25 ms interval, after a firing at t a frame at t+16 ms is skipped and one at t+32
        // ms fires.
        if(frameTimeNanos - owner.lastFrameTime >= owner.intervalNanos) {
            owner.lastFrameTime = frameTimeNanos;
            owner.action.invoke();
        }
        owner.choreographer.postFrameCallback(this);
    }
}

// Stand-in for androidx.dynamicanimation's choreographer frame callback (spring.FrameCallback, renamed), reached
// only by TaskRunnable's library case 24: runs the wrapped task on the next frame when it is a Runnable.
package spring;

import android.view.Choreographer;

public class FrameCallback implements Choreographer.FrameCallback {
    public final Object task;

    public FrameCallback(Object task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (task instanceof Runnable) ((Runnable) task).run();
    }
}

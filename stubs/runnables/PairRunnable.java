// Stand-in for androidx.core's ActivityRecreator posted steps (runnables.PairRunnable, renamed), reached only
// by TaskRunnable's library case 3: kind 1 records the token on the callbacks, kind 2 unregisters the
// callbacks from the application.
package runnables;

import android.app.Application;

import compat.RecreateCallbacks;

public final class PairRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public PairRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RecreateCallbacks) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) second);
        }
    }
}

// Stand-in for a renamed Glide utility (threading.TaskExecutor: the main-thread handler of
// com.bumptech.glide.util.Util) used by NetworkCallbackAdapter kind 1. Called members only.
package threading;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
    private static Handler mainHandler;

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}

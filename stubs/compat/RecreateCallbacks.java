// Stand-in for androidx.core's ActivityRecreator lifecycle callbacks (compat.RecreateCallbacks, renamed),
// reached only by TaskRunnable's library case 3. Called members only: it records the token it is given.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object currentlyRecreatingToken;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}

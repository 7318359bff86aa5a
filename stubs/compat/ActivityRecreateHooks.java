// Stand-in for androidx.core's ActivityRecreator reflection handles (compat.ActivityRecreateHooks, renamed),
// reached only by TaskRunnable's library case 3. Called members only: the handles stay null, so that case
// falls back to Activity.recreate().
package compat;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreateHooks {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method requestRelaunchMethod;
    public static Method stopActivityMethod;
    public static Method stopActivityAltMethod;
    public static Field tokenField;
    public static Field activityThreadField;

    private ActivityRecreateHooks() {
    }
}

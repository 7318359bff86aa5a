/*
 * Collects the inputs for sizing memory: the activity manager, a CallbackAdapter built from
 * display metrics, and a scale factor.
 */
package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.adapter.CallbackAdapter;

public final class MemorySizer {
    /**
     * Evaluated once at class load: 4 below API level 26, and 1 from 26 on.
     */
    public static final int DEFAULT_SCALE = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final CallbackAdapter sizeCalculator;
    public float scale;

    public final Context context;

    public MemorySizer(Context context) {
        scale = DEFAULT_SCALE;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        this.sizeCalculator = new CallbackAdapter(21, context.getResources().getDisplayMetrics());
        // On API 26 and above, a low-RAM device overrides the scale to 0. Below 26, isLowRamDevice
        // is not consulted and the scale stays 4.
        if(Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.scale = 0.0F;
        }
    }
}

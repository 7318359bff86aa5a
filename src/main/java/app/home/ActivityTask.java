/*
 * Runs one ActivityHome action chosen by the int given at construction: 0 requests weather, 1
 * moves the drag controller to the activity's scene index and offset and resizes the widget there,
 * and 2 or any other value pauses animations.
 */
package app.home;

import android.os.Handler;

import app.drag.DragController;

import com.fensanor.launcher.launcherOS.ActivityHome;

public final class ActivityTask implements Runnable {
    public final int INT_Num;
    public final ActivityHome activityHome;

    public ActivityTask(ActivityHome activityHome, int i) {
        this.INT_Num = i;
        this.activityHome = activityHome;
    }

    @Override
    public final void run() {
        int i = this.INT_Num;
        ActivityHome activity = this.activityHome;
        switch (i) {
            case 0:
                activity.requestWeather();
                return;
            case 1:
                DragController dotHomeState = activity.dragController();
                int sceneIndex = activity.getSceneIndex();
                int sceneOffset = activity.getSceneOffset();
                Handler handler = dotHomeState.getHandler();
                // The pending long-press task is removed first, so it cannot fire after the
                // position changes.
                handler.removeCallbacks(dotHomeState.getLongPressTask());
                dotHomeState.setCol(sceneIndex);
                dotHomeState.setRow(sceneOffset);
                dotHomeState.getOwner().resizeWidget(sceneIndex, sceneOffset);
                return;
            case 2:
                ActivityHome.pauseAnimations(activity);
                return;
        }
        ActivityHome.pauseAnimations(activity);
        return;
    }
}

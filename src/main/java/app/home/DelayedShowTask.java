/*
 * On invoke, posts an ItemMenuTask with mode 0 to the activity's main handler to run 150 ms later,
 * carrying the shortcut, item, listener and view captured at construction. invoke returns Unit at
 * once, before the task runs, so the caller sees no result from the menu work.
 */
package app.home;

import android.os.Handler;

import app.function.Supplier0;
import app.item.model.ItemShortcut;
import kotlin.Unit;

import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.view.BaseView;

public final class DelayedShowTask implements Supplier0 {
    public final ActivityHome activityHome;
    public final HomeActionListener homeActionListener;
    public final BaseView baseView;
    public final ItemShortcut itemShortcut;
    public final ItemHome itemHome;

    public DelayedShowTask(ActivityHome activityHome, ItemShortcut itemShortcut, ItemHome itemHome, HomeActionListener homeActionListener, BaseView baseView) {
        this.activityHome = activityHome;
        this.itemShortcut = itemShortcut;
        this.itemHome = itemHome;
        this.homeActionListener = homeActionListener;
        this.baseView = baseView;
    }

    @Override
    public final Object invoke() {
        // Each invoke posts a fresh task, so calling it twice queues two.
        ActivityHome activityHome = this.activityHome;
        ((Handler) activityHome.getMainHandler().getValue()).postDelayed(new ItemMenuTask(
                this.itemShortcut,
                activityHome,
                this.itemHome,
                this.homeActionListener,
                this.baseView, 0), 150L);
        return Unit.INSTANCE;
    }
}

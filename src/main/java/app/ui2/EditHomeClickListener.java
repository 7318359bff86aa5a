/*
 * Click handler that records a chosen state on a ViewEditHome and then starts its exit animation.
 */
package app.ui2;

import android.view.View;

import com.fensanor.launcher.launcherOS.custom.ViewEditHome;

public final class EditHomeClickListener implements View.OnClickListener {
    public final ViewEditHome home;
    public final int kind;

    public EditHomeClickListener(ViewEditHome viewEditHome, int i) {
        this.kind = i;
        this.home = viewEditHome;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ViewEditHome viewEditHome = this.home;
        // Kinds 0, 1 and 2 map to states -1, 0 and 1; any other kind maps to 2. The state is set
        // before animateOut, so it is already in place when the exit begins.
        switch (kind) {
            case 0:
                viewEditHome.setState(-1);
                viewEditHome.animateOut();
                return;
            case 1:
                viewEditHome.setState(0);
                viewEditHome.animateOut();
                return;
            case 2:
                viewEditHome.setState(1);
                viewEditHome.animateOut();
                return;
            default:
                viewEditHome.setState(2);
                viewEditHome.animateOut();
                return;
        }
    }
}

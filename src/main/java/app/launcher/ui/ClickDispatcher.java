/*
 * Routes clicks for a WidgetPanelView by mode: mode 0 asks the home activity behind the owner's
 * listener to hide its edit page, and every other mode collapses the owner.
 */
package app.launcher.ui;

import android.view.View;

import com.fensanor.launcher.launcherOS.ActivityHome;

import app.binding.SettingBinding;

public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final WidgetPanelView owner;

    public ClickDispatcher(WidgetPanelView owner, int which) {
        this.mode = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingBinding listener = owner.getListener();
                // With no listener set, a mode 0 click does nothing.
                if (listener != null) {
                    ((ActivityHome) listener.home).hideEditPage(null);
                }
                break;
            default:
                owner.collapse();
        }
    }
}

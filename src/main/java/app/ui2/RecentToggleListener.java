/*
 * Switches a ViewModeRecent between small and big icon mode and passes the choice on to theme
 * settings. Kind 0 asks for small and any other kind for big; a click that asks for the mode
 * already shown does nothing. On a real change the flag is flipped, the icons are realigned, and,
 * when a mode result is set, the ThemeSettingView behind it stores the new size and notifies its
 * change listener.
 */
package app.ui2;

import android.view.View;

import listener.ItemListener;
import app.home.HomeActionListener;
import app.launcher.ui.ThemeSettingView;
import app.ui.DispatchTask;
import com.fensanor.launcher.launcherOS.custom.ViewModeRecent;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

public final class RecentToggleListener implements View.OnClickListener {
    public final int kind;
    public final ViewModeRecent recentView;

    public RecentToggleListener(ViewModeRecent viewModeRecent, int i) {
        this.kind = i;
        this.recentView = viewModeRecent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewModeRecent viewModeRecent = this.recentView;
                if (!viewModeRecent.small) {
                    viewModeRecent.small = true;
                    viewModeRecent.alignIcon();
                    // modeResult must be a DispatchTask whose target is a ThemeSettingView, and
                    // themeChangeListener must be a HomeActionListener, or the casts throw.
                    Marker marker = viewModeRecent.modeResult;
                    if (marker != null) {
                        ThemeSettingView themeSettingView = (ThemeSettingView) ((DispatchTask) marker).getTarget();
                        ItemSetting itemSetting = themeSettingView.itemSetting;
                        // Small maps to setBig(false); the setting is updated even when no change
                        // listener is set, which only skips the notification.
                        itemSetting.setBig(false);
                        ItemListener settingChangeListener = themeSettingView.themeChangeListener;
                        if (settingChangeListener != null) {
                            ((HomeActionListener) settingChangeListener).onSettingChanged(itemSetting);
                            break;
                        }
                    }
                }
                break;
            default:
                viewModeRecent = this.recentView;
                if (viewModeRecent.small) {
                    viewModeRecent.small = false;
                    viewModeRecent.alignIcon();
                    Marker marker2 = viewModeRecent.modeResult;
                    if (marker2 != null) {
                        ThemeSettingView themeSettingView2 = (ThemeSettingView) ((DispatchTask) marker2).getTarget();
                        ItemSetting itemSetting2 = themeSettingView2.itemSetting;
                        // Mirror of kind 0, with small set to false and setBig(true).
                        itemSetting2.setBig(true);
                        ItemListener settingChangeListener2 = themeSettingView2.themeChangeListener;
                        if (settingChangeListener2 != null) {
                            ((HomeActionListener) settingChangeListener2).onSettingChanged(itemSetting2);
                            break;
                        }
                    }
                }
                break;
        }
    }
}

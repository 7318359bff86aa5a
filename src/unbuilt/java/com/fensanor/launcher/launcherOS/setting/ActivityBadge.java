/*
 * Settings screen that previews a launcher icon and toggles a notification badge on it. onCreate
 * binds the views, builds the preview item, puts it in a BaseView, wires the switch and back
 * button, and then calls initialize(false). initialize sets the preview badge and the switch from
 * the stored choice, and it forces the choice off when the notification listener is not enabled.
 * Called with true, it starts ServiceNotification instead of touching the switch. onResume repeats
 * that path once each time needsRefresh is set.
 */
package com.fensanor.launcher.launcherOS.setting;

import base.BaseActivity;
import base.SwitchListener;

import listener.ClickListenerHost;

import U5.a_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.custom.ViewSwitch;
import com.fensanor.launcher.launcherOS.custom.icon.BaseView;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;
import com.fensanor.launcher.launcherOS.service.ServiceNotification;

import databinding.ActivityBadgeBinding;

import util.DisplayUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ActivityBadge extends BaseActivity {

    /**
     * Icon view that renders the preview item. It is created in onCreate and added to layoutIcon.
     */
    public BaseView baseView;
    /**
     * Read and cleared only in onResume. While it is false, resuming does not recheck listener
     * access.
     */
    public boolean needsRefresh;
    public ActivityBadgeBinding binding;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Preview item only. initialize writes its badge, and it is the same object attached to the
     * ItemHome shown in baseView.
     */
    public ItemApp itemApp;

    public final void initialize(boolean updateService) {
        // A plain substring test on the package name decides access, and a null setting counts as
        // not enabled.
        final String string = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        boolean listenerEnabled = false;
        if (string != null && string.contains(this.getPackageName())) {
            listenerEnabled = true;
        }

        if (listenerEnabled) {
            final SharedPreferences prefs = this.getSharedPreferences("preferences", 0);
            // With access granted, the stored choice decides the preview badge: 19 when enabled, 0
            // otherwise.
            final boolean enabled = prefs.getBoolean("enable_badge", false);
            if (enabled) {
                itemApp.badge = 19;
            } else {
                itemApp.badge = 0;
            }

            // With updateService true the switch is left to the caller, as onResume does right
            // after this call.
            if (!updateService) {
                ((ViewSwitch) binding.switchBadge).setEnable(enabled);
            }
        } else {
            // Without listener access the preference is forced off, so the badge cannot stay
            // enabled once access is revoked.
            DisplayUtils.getPrefs(this).edit()
                    .putBoolean("enable_badge", false).apply();
            itemApp.badge = 0;
            if (!updateService) {
                ((ViewSwitch) binding.switchBadge).setEnable(false);
            }
        }

        // Starts ServiceNotification with the action_data extra whether or not access was granted.
        if (updateService) {
            final Intent intent = new Intent(this, ServiceNotification.class);
            intent.putExtra("action_data", true);
            startService(intent);
        }
    }

    @Override
    public final void onCreate(final Bundle outState) {
        super.onCreate(outState);
        // Views are looked up one by one, and id always holds the last ID tried. If a lookup
        // returns null, the exception at the end names that view's resource.
        View view = getLayoutInflater().inflate(2131492892, null, false);
        int id = 2131296530;
        ImageView imageBack = (ImageView) a_2.j(view, 2131296530);
        if (imageBack != null) {
            id = 2131296760;
            RelativeLayout layoutIcon = (RelativeLayout) a_2.j(view, 2131296760);
            if (layoutIcon != null) {
                id = 2131296852;
                ViewSwitch switchBadge = (ViewSwitch) a_2.j(view, 2131296852);
                if (switchBadge != null) {
                    id = 2131296916;
                    TextCustom textLabel = (TextCustom) a_2.j(view, 2131296916);
                    if (textLabel != null) {
                        id = 2131296921;
                        TextCustom textBox = (TextCustom) a_2.j(view, 2131296921);
                        if (textBox != null) {
                            id = 2131296950;
                            TextCustom textTitle = (TextCustom) a_2.j(view, 2131296950);
                            if (textTitle != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new ActivityBadgeBinding(root, imageBack, layoutIcon, switchBadge,
                                        textLabel, textBox, textTitle, root);
                                this.setContentView(root);

                                this.baseView = new BaseView(this);

                                final ItemHome home = new ItemHome();
                                // Preview app for the weather package with a bundled drawable. Its
                                // icon data is replaced below if the home screen holds that
                                // package.
                                final ItemApp weatherApp = new ItemApp("Weather", "com.fensanor.launcher.launcherOS.weather", "", -1, true, null, this.getResources().getDrawable(R.drawable.weather, (Resources.Theme) null), null, 0, 0, 896, null);
                                this.itemApp = weatherApp;
                                home.setItemApp(weatherApp);
                                // Only the first home item with that package is used. If none
                                // matches, iconData keeps what the constructor set.
                                for (final ItemHome homeItem : (ArrayList<ItemHome>) this.getHomeManager().homeData.items) {
                                    final ItemApp app = homeItem.getItemApp();
                                    if (Objects.equals(app != null ? app.getPackageName() : null, "com.fensanor.launcher.launcherOS.weather")) {
                                        final ItemApp homeApp = homeItem.getItemApp();
                                        this.itemApp.iconData = ((homeApp != null) ? homeApp.iconData : null);
                                        break;
                                    }
                                }

                                this.baseView.setIconStyle(this.getHomeManager().homeData.iconStyle);
                                this.baseView.setItem(home);
                                this.baseView.update();
                                // The square side is 23 percent of the screen width, for example
                                // 248 px on a 1080 px display, since integer division drops the
                                // 0.4.
                                final int size = getResources().getDisplayMetrics().widthPixels * 23 / 100;
                                ((RelativeLayout) binding.layoutIcon).addView((View) this.baseView, size, size);
                                ((ViewSwitch) binding.switchBadge).setOnSwitchListener(new SwitchListener(this, 14));
                                ((ImageView) binding.imageBack).setOnClickListener(new ClickListenerHost(this, 23));
                                this.initialize(false);
                                // The light theme only darkens the back icon. Otherwise the root
                                // turns opaque black (-16777216 is 0xFF000000) and the texts turn
                                // white (-1).
                                if (this.getThemeSetting().light) {
                                    ((ImageView) binding.imageBack).setColorFilter(Color.parseColor("#111111"));
                                } else {
                                    ((ConstraintLayout) binding.rootLayout).setBackgroundColor(-16777216);
                                    ((TextCustom) binding.textTitle).setTextColor(-1);
                                    ((TextCustom) binding.textLabel).setTextColor(-1);
                                    ((TextCustom) binding.textBox).setTextColor(-1);
                                    ((TextCustom) binding.textBox).setBackgroundResource(R.drawable.bg_tv_edit);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so one resume starts the service at most once.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.initialize(true);
            // The switch is reread from the preference after initialize, which may have just
            // forced it to false.
            final boolean enabled = DisplayUtils.getPrefs(this).getBoolean("enable_badge", false);
            ((ViewSwitch) this.binding.switchBadge).setEnable(enabled);
        }
    }
}

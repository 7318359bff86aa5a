/*
 * Builds a settings screen that previews one home-screen item and shows controls for its text
 * size, background blur and a collect-apps flag. onCreate inflates the layout, checks each
 * required child view in a fixed order and wraps them in ActivityLayoutBinding. It then builds a
 * BaseView preview of a weather item, copying the extra data of the matching item already on the
 * home screen. The seekbars and switch start from getSetting(), changes go to the shared callback
 * and a ViewSwitchListener, and colors and blur controls depend on the light setting and platform
 * support.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import A4.ViewSwitchListener;

import D5.g_2;

import P4.ActivityLayoutBinding;

import U5.a_2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import com.fensanor.launcher.launcherOS.custom.MyScrollView;
import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.custom.ViewSeekbar;
import com.fensanor.launcher.launcherOS.custom.ViewSwitch;
import com.fensanor.launcher.launcherOS.custom.icon.BaseView;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;

import e3.PermissionCallback;

import h5.LayoutClickListener;

import java.util.ArrayList;

public final class ActivityLayout extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Preview view created in onCreate and added to baseContainer; it stays null until onCreate
     * reaches that point.
     */
    public BaseView baseView;
    public ActivityLayoutBinding binding;
    /**
     * One PermissionCallback, built with this activity and the code 6, serves as the change
     * listener for both seekbars.
     */
    public final PermissionCallback callback = new PermissionCallback(this, 6);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and without attaching, so the returned root is installed later
        // by setContentView.
        View view = getLayoutInflater().inflate(2131492897, null, false);
        ActivityLayoutBinding inflate = null;
        // Id of the view being looked up, reported if it is missing
        int id = 2131296530;
        // Each lookup runs only if the previous one was non-null, and id is updated before each
        // one, so when a lookup fails id still names that view and inflate stays null.
        ImageView closeButton = (ImageView) a_2.j(view, id);
        if (closeButton != null) {
            id = 2131296534;
            ImageView confirmButton = (ImageView) a_2.j(view, id);
            if (confirmButton != null) {
                id = 2131296572;
                LinearLayout sectionLayout = (LinearLayout) a_2.j(view, id);
                if (sectionLayout != null) {
                    id = 2131296573;
                    ConstraintLayout contentLayout = (ConstraintLayout) a_2.j(view, id);
                    if (contentLayout != null) {
                        id = 2131296682;
                        MyScrollView scrollView = (MyScrollView) a_2.j(view, id);
                        if (scrollView != null) {
                            id = 2131296760;
                            RelativeLayout baseContainer = (RelativeLayout) a_2.j(view, id);
                            if (baseContainer != null) {
                                id = 2131296780;
                                ViewSeekbar blurSeekbar = (ViewSeekbar) a_2.j(view, id);
                                if (blurSeekbar != null) {
                                    id = 2131296782;
                                    ViewSeekbar sizeSeekbar = (ViewSeekbar) a_2.j(view, id);
                                    if (sizeSeekbar != null) {
                                        id = 2131296851;
                                        ViewSwitch collectSwitch = (ViewSwitch) a_2.j(view, id);
                                        if (collectSwitch != null) {
                                            id = 2131296902;
                                            TextCustom summaryText = (TextCustom) a_2.j(view, id);
                                            if (summaryText != null) {
                                                id = 2131296911;
                                                TextCustom subtitleText = (TextCustom) a_2.j(view, id);
                                                if (subtitleText != null) {
                                                    id = 2131296914;
                                                    TextCustom footerText = (TextCustom) a_2.j(view, id);
                                                    if (footerText != null) {
                                                        id = 2131296950;
                                                        TextCustom headerText = (TextCustom) a_2.j(view, id);
                                                        if (headerText != null) {
                                                            // The inflated root is passed twice to the binding,
                                                            // once as its root and once as the rootLayout field
                                                            // used for theming below.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                            inflate = new ActivityLayoutBinding(rootLayout, closeButton,
                                                                    confirmButton, sectionLayout, contentLayout,
                                                                    scrollView, baseContainer, blurSeekbar, sizeSeekbar,
                                                                    collectSwitch, summaryText, subtitleText,
                                                                    footerText, headerText, rootLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the sizeSeekbar lookup fails, id still holds 2131296782 and the exception
        // message gives that resource's name.
        if (inflate == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        this.binding = inflate;
        setContentView(view);
        closeButton = binding.closeButton;
        // The same listener class handles both buttons; the second argument, 0 for close and 1 for
        // confirm, tells them apart.
        closeButton.setOnClickListener(new LayoutClickListener(this, 0));
        ImageView confirmButton = binding.confirmButton;
        confirmButton.setOnClickListener(new LayoutClickListener(this, 1));
        baseView = new BaseView(this);
        // Preview item built apart from the saved home items, carrying the weather_forecast title,
        // this app's package name and the square_weather drawable.
        ItemHome itemHomeCreate = new ItemHome();
        String string = getString(R.string.weather_forecast);
        g_2.d(string, "getString(...)");
        itemHomeCreate.setApp(new ItemApp(string, "com.fensanor.launcher.launcherOS", "", -1, true, null, getResources().getDrawable(R.drawable.square_weather, null), null, 0, 0, 896, null));
        // Scans the saved home items in order, skipping any for which g_2.a is false for its
        // package name and the weather package string; the first item that passes has its extra
        // copied and the loop stops.
        for (ItemHome itemHome : (ArrayList<ItemHome>) getSettingsHolder().data.items) {
            ItemApp app = itemHome.getApp();
            if (!g_2.a(app != null ? app.getPackageName() : null, "com.fensanor.launcher.launcherOS.weather")) {
                continue;
            }
            ItemApp app2 = itemHomeCreate.getApp();
            if (app2 != null) {
                ItemApp app3 = itemHome.getApp();
                // If that home item has no app, the preview's extra becomes null.
                app2.extra = app3 != null ? app3.extra : null;
            }
            break;
        }
        BaseView baseView = this.baseView;
        if (baseView == null) {
            g_2.g("baseView");
            baseView = null;
        }
        // The preview first gets the setting held in the settings holder; it gets getSetting()
        // again near the end of onCreate.
        baseView.applySetting(getSettingsHolder().data.setting);
        BaseView baseView2 = this.baseView;
        if (baseView2 == null) {
            g_2.g("baseView");
            baseView2 = null;
        }
        baseView2.setItem(itemHomeCreate);
        BaseView baseView3 = this.baseView;
        if (baseView3 == null) {
            g_2.g("baseView");
            baseView3 = null;
        }
        // Translation is reset before the view is placed in its container.
        baseView3.resetTranslation();
        // The preview side is 23 percent of screen width with integer division, e.g. 1080 px gives
        // 24840 / 100 = 248 px.
        int size = (getResources().getDisplayMetrics().widthPixels * 23) / 100;
        RelativeLayout relativeLayout = this.binding.baseContainer;
        BaseView baseView4 = this.baseView;
        if (baseView4 == null) {
            g_2.g("baseView");
            baseView4 = null;
        }
        // Width and height are both size, so the preview is square.
        relativeLayout.addView(baseView4, size, size);
        ViewSeekbar sizeSeekbar = this.binding.sizeSeekbar;
        MyScrollView scrollView = this.binding.scrollView;
        // Both seekbars get the scroll view that contains them.
        sizeSeekbar.setMyScrollView(scrollView);
        ViewSeekbar blurSeekbar = this.binding.blurSeekbar;
        MyScrollView scrollView2 = this.binding.scrollView;
        blurSeekbar.setMyScrollView(scrollView2);
        int sizeText = getSetting().sizeText;
        ViewSeekbar viewSeekbar = this.binding.sizeSeekbar;
        // Size starts at sizeText and blur at bgBlur; the blur seekbar's maximum is then set to
        // 50.
        viewSeekbar.setProgress(sizeText);
        int bgBlur = getSetting().bgBlur;
        ViewSeekbar viewSeekbar2 = this.binding.blurSeekbar;
        viewSeekbar2.setProgress(bgBlur);
        ViewSeekbar viewSeekbar3 = this.binding.blurSeekbar;
        viewSeekbar3.setMax(50);
        ViewSeekbar sizeSeekbar2 = this.binding.sizeSeekbar;
        // Both seekbars report to the same callback object.
        sizeSeekbar2.setOnSeekBarChange(this.callback);
        ViewSeekbar blurSeekbar2 = this.binding.blurSeekbar;
        blurSeekbar2.setOnSeekBarChange(this.callback);
        boolean isCollectApp = getSetting().isCollectApp;
        ViewSwitch collectSwitch = this.binding.collectSwitch;
        // The switch starts in the state stored in isCollectApp.
        collectSwitch.setEnable(isCollectApp);
        this.binding.collectSwitch.setOnSwitchListener(new ViewSwitchListener(this, 15));
        BaseView baseView5 = this.baseView;
        if (baseView5 == null) {
            g_2.g("baseView");
            baseView5 = null;
        }
        baseView5.applySetting(getSetting());
        Window window = getWindow();
        // Background blur is only offered where the window supports it
        if (Build.VERSION.SDK_INT < 31 || !window.getWindowManager().isCrossWindowBlurEnabled()) {
            TextCustom subtitleText = this.binding.subtitleText;
            subtitleText.setVisibility(8);
            ViewSeekbar blurSeekbar3 = this.binding.blurSeekbar;
            blurSeekbar3.setVisibility(8);
        }
        // Light theme only tints the buttons dark and returns early, so the dark styling below
        // runs only when light is false.
        if (getSetting().light) {
            this.binding.closeButton.setColorFilter(Color.parseColor("#111111"));
            this.binding.confirmButton.setColorFilter(Color.parseColor("#111111"));
            return;
        }
        // Dark theme: opaque black background (-16777216), white text (-1) and dark rounded
        // backgrounds for both panels.
        this.binding.rootLayout.setBackgroundColor(-16777216);
        this.binding.headerText.setTextColor(-1);
        this.binding.summaryText.setTextColor(-1);
        this.binding.subtitleText.setTextColor(-1);
        this.binding.footerText.setTextColor(-1);
        this.binding.sectionLayout.setBackgroundResource(R.drawable.rounded_dark_15);
        this.binding.contentLayout.setBackgroundResource(R.drawable.rounded_dark_15);
    }
}

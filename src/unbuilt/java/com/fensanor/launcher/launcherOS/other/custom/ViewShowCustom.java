/*
 * Theme chooser panel that shows four option views, keeps the choice in an ItemSetting and reports
 * each change to a listener. setupFragment must run first: it binds the layout, wires the close
 * view, the colour pickers, the mode switch and the arrow, creates the options and parks the
 * content panel half a screen width down. show and hide slide that panel to 0 and back to the
 * parked offset over 250 ms. onThemeSelected maps a view to a theme number, refreshes the marks
 * and the colour panel, and notifies the listener.
 */
package com.fensanor.launcher.launcherOS.other.custom;

import handler.ThemeChangeHandler;
import handler.ModeResultHandler;

import widget.ThemeOptionView;

import databinding.ViewShowCustomBinding;

import base.BaseFragment;

import listener.ThemeChangeListener;
import listener.OptionClickListener;

import color.ColorSwatchListener;

import store.WeatherSettingsStore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.Objects;

import picker.ColorPickListener;

public final class ViewShowCustom extends BaseFragment {
    public ThemeOptionView autoView;
    public ThemeOptionView colorView;
    public ThemeOptionView darkView;
    public ThemeOptionView lightView;
    /**
     * Holds the current choice; theme is 0 for autoView, 1 for darkView, 2 for lightView and 3 for
     * colorView, as onThemeSelected sets it.
     */
    public final ItemSetting setting;
    public ThemeChangeListener themeListener;

    /**
     * Equals the number that onThemeSelected gives autoView.
     */
    public static final int DEFAULT_THEME = 0;

    public ViewShowCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setting = new ItemSetting();
    }

    @Override
    public final void hide() {
        // After the base hide, slides layoutContent down by half the screen width (540 px at 1080
        // px), the same offset setupFragment starts it at.
        super.hide();
        ((ViewShowCustomBinding) getBinding()).layoutContent.animate()
                .translationY(((ViewShowCustomBinding) getBinding()).layoutTheme.getResources().getDisplayMetrics().widthPixels / 2.0f)
                .setDuration(250L).start();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void show() {
        // Brings layoutContent back to translation 0 over 250 ms, undoing hide or the starting
        // offset.
        super.show();
        ((ViewShowCustomBinding) getBinding()).layoutContent.animate().translationY(0.0f).setDuration(250L).start();
    }

    public final ThemeOptionView addOption(ActivityHome activityHome, int nameRes, int iconRes) {
        // Each option is 23% of the screen wide (248 px at 1080 px) with wrap-content height (-2),
        // and is appended to layoutTheme in call order.
        ThemeOptionView themeOptionView = new ThemeOptionView(activityHome);
        themeOptionView.imIcon.setImageResource(iconRes);
        themeOptionView.tvName.setText(nameRes);
        int width = (activityHome.getResources().getDisplayMetrics().widthPixels * 23) / 100;
        ((ViewShowCustomBinding) getBinding()).layoutTheme.addView(themeOptionView, width, -2);

        return themeOptionView;
    }

    public final void onThemeSelected(View view) {
        // Views are matched against the four stored options; a view that matches none leaves theme
        // unchanged but still runs the steps below.
        if (Objects.equals(view, autoView)) {
            setting.theme = 0;


        } else {
            if (Objects.equals(view, darkView)) {
                setting.theme = 1;
            } else {
                if (Objects.equals(view, lightView)) {
                    setting.theme = 2;
                } else {
                    if (Objects.equals(view, colorView)) {
                        setting.theme = 3;
                    }
                }
            }
        }
        // The colour from WeatherSettingsStore is copied on every selection, not only for the
        // colour option.
        setting.setThemeColor(WeatherSettingsStore.themeColor);
        updateChooseState();
        // Without a listener the choice is only kept in setting. The listener is cast to
        // ThemeChangeHandler, so one passed to setThemeChangeResult must be of that type.
        ThemeChangeListener themeChangeListener = themeListener;
        if (themeChangeListener != null) {
            ((ThemeChangeHandler) themeChangeListener).onThemeChange(setting);
        }
    }

    public final void updateArrow() {
        ViewPropertyAnimator animate;
        float rotation;
        // A light background shows one arrow image at rotation 0; otherwise the other image is
        // shown turned 180 degrees, animated over 250 ms.
        if (setting.isBgLight) {
            ((ViewShowCustomBinding) getBinding()).imArrow.setImageResource(2131230932);
            animate = ((ViewShowCustomBinding) getBinding()).imArrow.animate();
            rotation = 0.0f;
        } else {
            ((ViewShowCustomBinding) getBinding()).imArrow.setImageResource(2131230931);
            animate = ((ViewShowCustomBinding) getBinding()).imArrow.animate();
            rotation = 180.0f;
        }
        animate.rotation(rotation).setDuration(250L).start();
    }

    public final void updateChooseState() {
        boolean isColor = false;
        // For theme 0 to 3 exactly one option is marked; any other value marks none and hides the
        // colour panel.
        autoView.setChoose(setting.theme == 0);
        darkView.setChoose(setting.theme == 1);
        lightView.setChoose(setting.theme == 2);
        if (setting.theme == 3) {
            isColor = true;
        }
        colorView.setChoose(isColor);
        // The color panel is only shown while the color theme is chosen
        if (colorView.getChoose()) {
            // Only moves between 8 (View.GONE) and 0 (View.VISIBLE), so a panel in another
            // visibility state is left alone.
            if (((ViewShowCustomBinding) getBinding()).layoutColor.getVisibility() == 8) {
                ((ViewShowCustomBinding) getBinding()).layoutColor.setVisibility(0);
            }
        } else if (((ViewShowCustomBinding) getBinding()).layoutColor.getVisibility() == 0) {
            ((ViewShowCustomBinding) getBinding()).layoutColor.setVisibility(8);
        }
    }

    public final void setThemeChangeResult(ThemeChangeListener themeChangeListener) {
        this.themeListener = themeChangeListener;
    }

    @Override
    public void setupFragment(ActivityHome activity) {
        // The binding must be set before any getBinding() call below, or in show, hide and
        // updateChooseState.
        setBlurBg(false);
        setActivity(activity);
        setBinding(ViewShowCustomBinding.bind(this));
        ((ViewShowCustomBinding) getBinding()).viewClose.setOnClickListener(new OptionClickListener(this, 0));
        ((ViewShowCustomBinding) getBinding()).pickerColor.setColor(Color.parseColor("#FF5252"));
        ((ViewShowCustomBinding) getBinding()).pickerColor.setOnColorChangeListener(new ColorPickListener(this, 21));
        ((ViewShowCustomBinding) getBinding()).sliderColor.setOnColorChangeListener(new ColorSwatchListener(this, 21));
        ((ViewShowCustomBinding) getBinding()).modeRecent.setModeResult(new ModeResultHandler(this, 9));
        // The four options land in layoutTheme in this order, and updateChooseState and
        // onThemeSelected dereference these fields, so they must not run before this.
        autoView = addOption(activity, 2131820585, 2131231014);
        darkView = addOption(activity, 2131820665, 2131231016);
        lightView = addOption(activity, 2131820767, 2131231017);
        colorView = addOption(activity, 2131820628, 2131231015);

        autoView.setOnClickListener(new OptionClickListener(this, 1));

        darkView.setOnClickListener(new OptionClickListener(this, 2));

        lightView.setOnClickListener(new OptionClickListener(this, 3));

        colorView.setOnClickListener(new OptionClickListener(this, 4));

        ((ViewShowCustomBinding) getBinding()).imArrow.setOnClickListener(new OptionClickListener(this, 5));
        // Starts the content half a screen width down, matching hide, so the first show slides it
        // up.
        float widthPixels = (float) activity.getResources().getDisplayMetrics().widthPixels;
        ((ViewShowCustomBinding) getBinding()).layoutContent.setTranslationY(widthPixels / 2.0f);
    }
}

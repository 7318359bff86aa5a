/*
 * Drives a weather settings screen that shows the current temperature and condition icon next to
 * five unit labels: temperature, pressure, rain, visibility and wind. onCreate looks up the views,
 * loads itemSettingWeather through DisplayUtils, creates permissionManager and fills the labels
 * with showSetting. It then shows either a permission prompt, or the stored model followed by a
 * location request. Two fields are shared state: itemSettingWeather, which showSetting and
 * showWeather read and saveSetting stores, and weatherModel, which showWeather records so that
 * saveSetting can redraw it. binding and itemSettingWeather must be assigned before showSetting
 * runs, and before showWeather runs with a non-null model.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import K4.WeatherSettingsStore;

import P4.ActivityWeatherSettingBinding;

import T5.WeatherIconPath;

import androidx.viewbinding.ViewBindings;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.l_2;
import com.google.gson.j_2;
import com.fensanor.launcher.launcherOS.MyApplication;
import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.utils.weather.item.ItemSettingWeather;
import com.fensanor.launcher.launcherOS.utils.weather.item.WeatherModel;

import d3.WeatherClickListener;

import d5.PermissionManager;

import e3.PermissionCallback;

import h5.SettingClickListener;

import i5.DisplayUtils;

/**
 * Weather settings screen. It shows the current weather and one tappable label per unit, and a
 * change is saved through saveSetting.
 */
public final class ActivityWeatherSetting extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreate only after every required view is found. Any method here that reads it
     * before then throws UninitializedPropertyAccessException through Intrinsics.
     */
    public ActivityWeatherSettingBinding binding;
    /**
     * Holds the unit choices. It is loaded in onCreate from DisplayUtils.getItemSettingWeather,
     * read by showSetting and showWeather for labels and formatting, and written out by
     * saveSetting.
     */
    public ItemSettingWeather itemSettingWeather;
    /**
     * Created in onCreate with a PermissionCallback built from this activity and 9. updateWeather
     * depends on it and throws if it is still null.
     */
    public PermissionManager permissionManager;
    /**
     * The last model passed to showWeather, or null. saveSetting redraws it with the current
     * units.
     */
    public WeatherModel weatherModel;

    /**
     * Persists itemSettingWeather, publishes it to the shared store, refreshes app state, and
     * redraws both the weather and the unit labels.
     */
    public final void saveSetting() {

        // The field is checked before any preference is touched, so a missing setting throws while
        // the stored value is still intact.
        final ItemSettingWeather weatherSettings = itemSettingWeather;
        if (weatherSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        final String weatherSettingsJson;
        final String prefsName = "preferences";
        final int MODE_PRIVATE = 0;
        // MODE_PRIVATE is 0. The serialized settings go into the "preferences" file under the key
        // "weather_setting".
        final SharedPreferences settings = this.getSharedPreferences(prefsName, MODE_PRIVATE);
        // Nothing reaches the file until apply is called on this editor further down.
        final SharedPreferences.Editor editor = settings.edit();

        // The stored string is whatever this chain on j_2 returns for weatherSettings. If any step
        // throws, nothing is written and the shared store is left unchanged.
        final j_2 gson = new j_2();
        gson.b();
        weatherSettingsJson = gson.a().f(weatherSettings);

        final String key = "weather_setting";
        // apply() writes to disk asynchronously. The value is already visible to readers of this
        // SharedPreferences instance.
        editor.putString(key, weatherSettingsJson).apply();

        // The application object comes from BaseActivity. Its appState is used twice below: once
        // for the null check and once for refresh.
        final MyApplication application = this.getMyApplication();
        // The field is read again rather than reusing the earlier local. Nothing in this method
        // assigns it in between, so this check passes whenever the first one did.
        final ItemSettingWeather weatherSettings2 = itemSettingWeather;
        if (weatherSettings2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // getClass() only forces a NullPointerException if appState is null, before the store is
        // changed.
        application.appState.getClass();

        // The store is updated before refresh() so the refresh sees the new settings.
        WeatherSettingsStore.Companion.setItemSettingWeather(weatherSettings2);

        // At this point the preferences editor has been applied and the store holds
        // weatherSettings2, so both sources agree when the refresh runs.
        application.appState.refresh();

        // weatherModel may be null here, and then showWeather does nothing and the current-weather
        // text is left as it was.
        showWeather(weatherModel);

        // The five labels are rewritten from itemSettingWeather as it stands now, so whatever that
        // object holds after a change becomes visible without reopening the screen.
        showSetting();
    }

    /**
     * Unlike ActivityWeather.loadWeather, this requests the location on every call without
     * checking whether an update is allowed.
     */
    public final void updateWeather() {

        // Reading into a local keeps the null check and the call on the same reference.
        final PermissionManager permissionManager = this.permissionManager;
        if (permissionManager != null) {
            // The listener is built from this activity and 10. Whatever is done with the location
            // result happens inside that listener and not in this method.
            permissionManager.requestLocation(new WeatherClickListener(this, 10));
            return;
        }

        // Reached only when updateWeather runs before onCreate has created permissionManager.
        Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
        throw null;
    }

    /**
     * Writes each unit name from itemSettingWeather into its label. Both binding and
     * itemSettingWeather must already be assigned, so onCreate calls this only after loading the
     * settings.
     */
    public final void showSetting() {
        // Each label below follows the same pattern: read binding, read itemSettingWeather, check
        // both, then set one text. Only the first pair of checks can fail, because nothing in this
        // method assigns either field.
        final ActivityWeatherSettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ItemSettingWeather weatherSettings = itemSettingWeather;

        if (weatherSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The temperature label is written first. Its click listener is the SettingClickListener
        // built with 1 in onCreate.
        final String temperatureUnit = weatherSettings.getTemperatureUnit();
        ((TextCustom) binding.textTemperatureUnit).setText(temperatureUnit);

        // binding is re-read for the pressure label. It is the same instance as above unless
        // another thread reassigns the field.
        final ActivityWeatherSettingBinding activityWeatherSettingBinding = this.binding;
        if (activityWeatherSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ItemSettingWeather itemSettingWeather2 = itemSettingWeather;
        if (itemSettingWeather2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The pressure unit goes into textPressureUnit, which onCreate wires to
        // SettingClickListener with 2.
        final String pressureUnit = itemSettingWeather2.getPressureUnit();
        ((TextCustom) activityWeatherSettingBinding.textPressureUnit).setText(pressureUnit);

        final ActivityWeatherSettingBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ItemSettingWeather itemSettingWeather3 = itemSettingWeather;
        if (itemSettingWeather3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The rain unit goes into textRainUnit, which onCreate wires to SettingClickListener with
        // 3.
        final String rainUnit = itemSettingWeather3.getRainUnit();
        ((TextCustom) binding2.textRainUnit).setText(rainUnit);

        final ActivityWeatherSettingBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ItemSettingWeather itemSettingWeather4 = itemSettingWeather;
        if (itemSettingWeather4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The visibility unit goes into textVisibilityUnit, which onCreate wires to
        // SettingClickListener with 4.
        final String visibilityUnit = itemSettingWeather4.getVisibilityUnit();
        ((TextCustom) binding3.textVisibilityUnit).setText(visibilityUnit);

        final ActivityWeatherSettingBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ItemSettingWeather itemSettingWeather5 = itemSettingWeather;
        if (itemSettingWeather5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The wind unit is the last label. It is wired to SettingClickListener with 5, which
        // completes the five labels matched one to one with tags 1 to 5.
        final String windUnit = itemSettingWeather5.getWindUnit();
        ((TextCustom) binding4.textWindUnit).setText(windUnit);
    }

    /**
     * Shows the temperature and the condition icon for a model and remembers the model for
     * saveSetting.
     */
    public final void showWeather(final WeatherModel weatherModel) {
        // The field is assigned before the null check, so passing null clears the remembered
        // model.
        this.weatherModel = weatherModel;

        // With null, the remembered model is cleared and the temperature text and icon keep
        // whatever they showed before, including the permission prompt set in onCreate.
        if (weatherModel == null) {
            return;
        }

        // For a non-null model, binding must already exist. onCreate calls this only after
        // setContentView, so the check passes on that path.
        final ActivityWeatherSettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The formatter and the unit choice come from itemSettingWeather, so the temperature text
        // follows the units currently selected.
        final ItemSettingWeather itemSettingWeather = this.itemSettingWeather;
        if (itemSettingWeather == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
            throw null;
        }

        // The same formatter is used by ActivityWeather for its high and low values, so both
        // screens write temperatures in the same form.
        final String value = itemSettingWeather.formatTemperatureWithDegree(weatherModel.getCurrent().getTemperature());
        ((TextCustom) binding.textCurrentWeather).setText(value);

        // The icon load goes through the Glide package, using this activity as the owner of the
        // request. Its calls are used as they stand.
        final l_2 manager = com.bumptech.glide.b_2.a(this).r.c(this);

        // Weather icons are bundled in the assets folder
        final StringBuilder sb = new StringBuilder("file:///android_asset/");
        // The icon is looked up with a day flag that is true only when getIsDay() equals 1. Any
        // other value selects the night icon.
        sb.append(WeatherIconPath.getIconPath(weatherModel.getCurrent().getCondition().getCode(), weatherModel.getCurrent().getIsDay() == 1));
        // The result is the asset prefix followed by the path that WeatherIconPath returns for the
        // condition code and the day flag.
        final String string = sb.toString();

        // The request is typed for Drawable and points at the asset path built above.
        final com.bumptech.glide.j_2 builder = manager.e(Drawable.class).A(string);

        final ActivityWeatherSettingBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ImageView imageView = (ImageView) binding2.weatherIcon;
        // The request targets weatherIcon from the binding. That is the same view that onCreate
        // sets to a fixed resource in the no-permission branch.
        builder.y(imageView);
    }

    /**
     * Builds the settings screen. Thirteen required views are looked up in order, and the first
     * one missing ends the nesting and throws with its id.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        // The layout is inflated without a parent. Its root is attached only by setContentView,
        // after every lookup below succeeds.
        final View inflated = layoutInflater.inflate(2131492906, null, false);

        // Id of the view currently looked up, reported when it is missing
        int id = 2131296530;

        // The first lookup uses the id that was pre-assigned above, so a missing first view is
        // reported under that id.
        final ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(inflated, 2131296530);
        if (imageView1 != null) {

            // Every later lookup sets id just before its findChildViewById call. Dropping one of
            // these assignments would make the final exception name the previous view.
            id = 2131296553;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflated, 2131296553);
            if (imageView2 != null) {

                id = 2131296609;
                final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(inflated, 2131296609);
                if (container != null) {

                    id = 2131296932;
                    final TextCustom textCustom1 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296932);
                    if (textCustom1 != null) {

                        id = 2131296935;
                        final TextCustom textCustom2 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296935);
                        if (textCustom2 != null) {

                            id = 2131296941;
                            final TextCustom textCustom3 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296941);
                            if (textCustom3 != null) {

                                id = 2131296942;
                                final TextCustom textCustom4 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296942);
                                if (textCustom4 != null) {

                                    id = 2131296943;
                                    final TextCustom textCustom5 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296943);
                                    if (textCustom5 != null) {

                                        id = 2131296944;
                                        final TextCustom textCustom6 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296944);
                                        if (textCustom6 != null) {

                                            id = 2131296945;
                                            final TextCustom textCustom7 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296945);

                                            if (textCustom7 != null) {

                                                id = 2131296946;
                                                final TextCustom textCustom8 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296946);
                                                if (textCustom8 != null) {

                                                    id = 2131296947;
                                                    final TextCustom textCustom9 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296947);
                                                    if (textCustom9 != null) {

                                                        id = 2131296950;
                                                        final TextCustom textCustom10 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296950);
                                                        if (textCustom10 != null) {

                                                            id = 2131296953;
                                                            final TextCustom textCustom11 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296953);
                                                            if (textCustom11 != null) {

                                                                id = 2131296955;
                                                                final TextCustom textCustom12 = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296955);
                                                                if (textCustom12 != null) {

                                                                    // The inflated root is cast directly, so the layout
                                                                    // root must be a ConstraintLayout or this line
                                                                    // throws ClassCastException before any binding
                                                                    // exists.
                                                                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                                                                    this.binding = new ActivityWeatherSettingBinding(
                                                                            constraintLayout,
                                                                            imageView1, imageView2, container,
                                                                            textCustom1, textCustom2, textCustom3,
                                                                            textCustom4, textCustom5, textCustom6,
                                                                            textCustom7, textCustom8, textCustom9,
                                                                            textCustom10, textCustom11, textCustom12,
                                                                            constraintLayout
                                                                    );

                                                                    // The content view is set before any listener or
                                                                    // text is applied, so every later change acts on
                                                                    // views that are already attached.
                                                                    this.setContentView(constraintLayout);

                                                                    // binding was assigned just above, so this check
                                                                    // cannot fail on this path.
                                                                    final ActivityWeatherSettingBinding binding = this.binding;
                                                                    if (binding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }

                                                                    ((ImageView) binding.backButton).setOnClickListener(new SettingClickListener(this, 0));

                                                                    // The settings are loaded before showSetting, which
                                                                    // throws if itemSettingWeather is still null.
                                                                    this.itemSettingWeather = DisplayUtils.getItemSettingWeather(this);
                                                                    // permissionManager must exist before updateWeather
                                                                    // is called below.
                                                                    this.permissionManager = new PermissionManager(this, new PermissionCallback(this, 9));

                                                                    // This call comes after both fields it reads have
                                                                    // been assigned. Moving it above the
                                                                    // itemSettingWeather load would throw.
                                                                    this.showSetting();

                                                                    // Without location permission, the current-weather
                                                                    // text becomes a prompt with its own background and
                                                                    // a click listener, and no weather is shown or
                                                                    // requested.
                                                                    if (!DisplayUtils.hasLocationPermission(this)) {

                                                                        // In this branch showWeather is never called, so
                                                                        // weatherModel stays null and saveSetting later
                                                                        // leaves the prompt text untouched.
                                                                        final ActivityWeatherSettingBinding activityWeatherSettingBinding = this.binding;
                                                                        if (activityWeatherSettingBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }

                                                                        ((TextCustom) activityWeatherSettingBinding.textCurrentWeather).setText(2131820945);
                                                                        ((TextCustom) activityWeatherSettingBinding.textCurrentWeather).setBackgroundResource(2131230869);
                                                                        ((ImageView) activityWeatherSettingBinding.weatherIcon).setImageResource(2131230995);
                                                                        ((TextCustom) activityWeatherSettingBinding.textCurrentWeather).setOnClickListener(new SettingClickListener(this, 6));
                                                                    } else {
                                                                        // The stored model is shown first, and then a fresh
                                                                        // location request follows.
                                                                        this.showWeather(DisplayUtils.getWeatherModel(this));

                                                                        // The stored model is drawn first and this request
                                                                        // follows. The screen keeps the stored values until
                                                                        // the WeatherClickListener created in updateWeather
                                                                        // acts on the result.
                                                                        this.updateWeather();
                                                                    }

                                                                    // Both permission branches meet here, so the unit
                                                                    // label listeners are attached in either case.
                                                                    final ActivityWeatherSettingBinding binding2 = this.binding;
                                                                    if (binding2 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }

                                                                    ((TextCustom) binding2.textTemperatureUnit).setOnClickListener(new SettingClickListener(this, 1));
                                                                    ((TextCustom) binding2.textPressureUnit).setOnClickListener(new SettingClickListener(this, 2));
                                                                    ((TextCustom) binding2.textRainUnit).setOnClickListener(new SettingClickListener(this, 3));
                                                                    ((TextCustom) binding2.textVisibilityUnit).setOnClickListener(new SettingClickListener(this, 4));
                                                                    ((TextCustom) binding2.textWindUnit).setOnClickListener(new SettingClickListener(this, 5));

                                                                    // The light theme only tints the back button and
                                                                    // returns. The dark theme recolours the root, the
                                                                    // texts and the card instead.
                                                                    if (this.getThemeSetting().light) {
                                                                        ((ImageView) binding2.backButton).setColorFilter(Color.parseColor("#111111"));
                                                                        // Returning here skips every dark-theme recolouring
                                                                        // below, so the light theme keeps the layout's own
                                                                        // colours apart from the tint.
                                                                        return;
                                                                    }

                                                                    ((ConstraintLayout) binding2.rootLayout).setBackgroundColor(-16777216);
                                                                    ((TextCustom) binding2.titleText).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.textCurrentWeather).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.headerText).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.labelText).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.captionText).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.subtitleText).setTextColor(Color.WHITE);
                                                                    ((TextCustom) binding2.descriptionText).setTextColor(Color.WHITE);
                                                                    ((ConstraintLayout) binding2.cardLayout).setBackgroundResource(2131231117);
                                                                    // The dark theme leaves the back button icon
                                                                    // untinted and replaces the card background with a
                                                                    // drawable resource instead.
                                                                    return;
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
            }
        }

        // Reached only when a required view is missing. The message carries the resource name of
        // the last id assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }
}

/*
 * Shows the current weather and forecast. onCreate checks that the animated background and weather
 * views exist, binds them, and then either asks for location permission or loads weather directly.
 * loadWeather shows the stored model when an update is not allowed; otherwise it requests a
 * location through the permission manager, using a listener built from this activity. showWeather
 * cross-fades the background from the last shown condition to the new one, then passes the model
 * to the animated background, the info block and each forecast view. The background animator runs
 * between onResume and onPause, and its particles are released in onDestroy.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseWeatherActivity;

import C1.ActivityWeatherBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.datepicker.k_2;
import com.fensanor.launcher.launcherOS.utils.weather.item.ItemSettingWeather;
import com.fensanor.launcher.launcherOS.utils.weather.item.WeatherModel;
import com.fensanor.launcher.launcherOS.utils.weather.item.nodel.ForecastDay;
import com.fensanor.launcher.launcherOS.utils.weather.view.ViewAnimBg;
import com.fensanor.launcher.launcherOS.utils.weather.view.ViewWeather;

import d3.WeatherClickListener;

import d5.PermissionManager;

import e3.PermissionCallback;

import i5.DisplayUtils;

import o5.WeatherAnimationItem;

import q5.WeatherForecastView;
import q5.WeatherInfoBinding;

import t5.PermissionList;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class ActivityWeather extends BaseWeatherActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityWeatherBinding binding;
    /**
     * Created in onCreate around the root layout. Its n field is the view whose background
     * showWeather replaces, and o and p hold the condition code and day flag of the background now
     * shown.
     */
    public k_2 backgroundManager;
    /**
     * Built in onCreate with a callback from this activity, and used both to ask for permissions
     * and to request a location.
     */
    public PermissionManager permissionManager;

    /**
     * When DisplayUtils.canUpdateWeather says no, the saved model is shown at once; a null model
     * leaves the screen unchanged, because showWeather returns early. Otherwise the location
     * request's listener takes over.
     */
    public final void loadWeather() {
        if (!DisplayUtils.canUpdateWeather(this)) {
            this.showWeather(DisplayUtils.getWeatherModel(this));
            return;
        }

        final PermissionManager permissionManager = this.permissionManager;
        if (permissionManager != null) {
            permissionManager.requestLocation(new WeatherClickListener(this, 9));
            return;
        }

        // Reached only if onCreate has not yet set permissionManager.
        Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
        throw null;
    }

    /**
     * Returns at once for a null model. Otherwise the background, the animation, the info block
     * and the forecast views are all refreshed from this one model.
     */
    public final void showWeather(final WeatherModel weatherModel) {
        if (weatherModel == null) {
            return;
        }

        final k_2 backgroundManager = this.backgroundManager;
        if (backgroundManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundManager");
            throw null;
        }

        // Cross-fade from the previous weather background to the new one
        final View backgroundView = backgroundManager.n;
        // The old gradient is rebuilt from the stored condition code and day flag, so the fade
        // starts from the last shown weather, not from whatever drawable the view holds.
        final GradientDrawable oldBackground = DisplayUtils.getWeatherBackground(backgroundView.getContext(), backgroundManager.o, backgroundManager.p);
        final GradientDrawable newBackground = DisplayUtils.getWeatherBackground(backgroundView.getContext(), weatherModel.getCurrent().getCondition().getCode(), weatherModel.getCurrent().getIsDay());
        final Drawable[] array = {oldBackground, newBackground};

        final TransitionDrawable transitionDrawable = new TransitionDrawable(array);
        transitionDrawable.setCrossFadeEnabled(true);
        backgroundView.setBackground(transitionDrawable);
        // The two gradients cross-fade over 1000 ms.
        transitionDrawable.startTransition(1000);

        // Stored after the transition is built, so the next call fades from this model's
        // background.
        backgroundManager.o = weatherModel.getCurrent().getCondition().getCode();
        backgroundManager.p = weatherModel.getCurrent().getIsDay();

        final ActivityWeatherBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ViewAnimBg) binding.viewAnimBg).setDataWeather(weatherModel);

        final ActivityWeatherBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ViewWeather viewWeather = (ViewWeather) binding2.viewWeather;
        final WeatherInfoBinding weatherInfo = viewWeather.weatherInfo;
        final ItemSettingWeather itemSettingWeather = viewWeather.itemSettingWeather;
        // Throws a NullPointerException here if the view has no info block.
        weatherInfo.getClass();

        // With no forecast days the info block is left as it was, since the first day supplies the
        // high and low; the padding and forecast views below are still updated.
        if (!weatherModel.getForecast().getForecastDays().isEmpty()) {
            weatherInfo.layoutInfo.setVisibility(0);

            weatherInfo.textLocation.setText(weatherModel.getLocation().getName());

            final ForecastDay forecastDay = (ForecastDay) weatherModel.getForecast().getForecastDays().get(0);

            // Produces "H:" followed by the formatted maximum, two spaces, then "L:" followed by
            // the formatted minimum.
            final StringBuilder sb = new StringBuilder("H:");
            sb.append(itemSettingWeather.formatTemperatureWithDegree(forecastDay.getDay().getMaxTemperature()));
            sb.append("  L:");
            sb.append(itemSettingWeather.formatTemperatureWithDegree(forecastDay.getDay().getMinTemperature()));

            weatherInfo.textHighLow.setText(sb.toString());

            weatherInfo.textCondition.setText(weatherModel.getCurrent().getCondition().getText());

            // sb2 first holds only the formatted temperature, which is used for the large text.
            // Appending to the same builder afterwards builds the summary: a formatted value of 21
            // becomes "21°  |  " followed by the condition text.
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(itemSettingWeather.formatTemperatureValue(weatherModel.getCurrent().getTemperature()));

            weatherInfo.textTemperature.setText(sb2.toString());

            StringBuilder sb3 = sb2.append("\u00b0");
            sb3 = sb3.append("  |  ");
            sb3 = sb3.append(weatherModel.getCurrent().getCondition().getText());

            weatherInfo.textSummary.setText(sb3.toString());

            // The height of the top block is measured once and kept in preferences
            final View viewTop = weatherInfo.viewTop;
            final Context context = viewTop.getContext();
            final SharedPreferences sharedPreferences = DisplayUtils.getPreferences(context);
            // A stored value of 0 means the height has not been saved yet.
            weatherInfo.sizeTop = sharedPreferences.getInt("size_top_weather", 0);

            final int sizeTop = weatherInfo.sizeTop;
            if (sizeTop == 0) {
                int height = viewTop.getHeight();
                // The view may not be laid out yet and report a height of 0. In that case five
                // twelfths of the screen width is used; a screen 1080 px wide gives 1080 * 5 / 12
                // = 450.
                if (height <= 0) {
                    height = viewTop.getResources().getDisplayMetrics().widthPixels * 5 / 12;
                }

                weatherInfo.sizeTop = height;

                final Context context2 = viewTop.getContext();
                final int newSizeTop = weatherInfo.sizeTop;
                // Saved so later calls and later launches reuse this height instead of measuring
                // again.
                DisplayUtils.getPreferences(context2).edit().putInt("size_top_weather", newSizeTop).apply();
            }
        }

        // Pushes the content below the top block; setPadding is skipped when the padding already
        // matches. When there were no forecast days, sizeTop keeps whatever value it held before.
        if (viewWeather.contentLayout.getPaddingTop() != viewWeather.weatherInfo.sizeTop) {
            final int paddingTop = viewWeather.weatherInfo.sizeTop;
            viewWeather.contentLayout.setPadding(0, paddingTop, 0, 0);
        }

        // Each forecast view is made visible and bound to the model. An exception stops the loop
        // and is ignored, so the views after the failing one keep their earlier state.
        try {
            for (final WeatherForecastView weatherForecastView : (ArrayList<WeatherForecastView>) viewWeather.forecastViews) {
                weatherForecastView.setVisibility(View.VISIBLE);
                weatherForecastView.bindWeather(weatherModel, viewWeather.itemSettingWeather);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge
        this.getWindow().getDecorView().setSystemUiVisibility(1280);
        // A status bar color of 0 is fully transparent, so the weather background shows through
        // it.
        this.getWindow().setStatusBarColor(0);
        this.getWindow().setNavigationBarColor(Color.BLACK);

        final LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated without a parent, and the root is cast to RelativeLayout below, so the layout's
        // root must be one.
        final View inflated = layoutInflater.inflate(2131492905, null, false);

        // Id of the view currently looked up, reported when it is missing
        int id = 2131296967;

        // As each lookup runs, id names the view being looked up, so a null skips to the final
        // throw with the right name.
        final ViewAnimBg viewAnimBg = (ViewAnimBg) ViewBindings.findChildViewById(inflated, 2131296967);
        if (viewAnimBg != null) {

            id = 2131297003;
            final ViewWeather viewWeather = (ViewWeather) ViewBindings.findChildViewById(inflated, 2131297003);
            if (viewWeather != null) {

                final RelativeLayout relativeLayout = (RelativeLayout)inflated;

                this.binding = new ActivityWeatherBinding(
                        relativeLayout, viewAnimBg, viewWeather, 11);

                this.setContentView(relativeLayout);

                final ActivityWeatherBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                final RelativeLayout relativeLayout2 = (RelativeLayout)binding.rootLayout;
                // Must be created before any call to showWeather, which throws if it is unset.
                this.backgroundManager = new k_2(relativeLayout2);

                final PermissionCallback permissionCallback = new PermissionCallback(this, 8);
                // Must exist before loadWeather or the permission request below, since both read
                // it.
                this.permissionManager = new PermissionManager(this, permissionCallback);

                // Without location permission, the permission request is made with two strings
                // from resources and weather is not loaded here. loadWeather is called directly
                // only when permission is already granted.
                if (!DisplayUtils.hasLocationPermission(this)) {
                    String[] array = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    final List permissions = PermissionList.asList(array);
                    final PermissionManager permissionManager = this.permissionManager;
                    if (permissionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
                        throw null;
                    }

                    final String string = this.getString(2131820920);
                    // Throws if getString returned null.
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                    final String string2 = this.getString(2131820921);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

                    permissionManager.requestPermissions(string, string2, permissions);
                    return;
                }

                this.loadWeather();

                return;
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {

        final ActivityWeatherBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Every particle is released before super.onDestroy runs.
        final ArrayList particles = ((ViewAnimBg) binding.viewAnimBg).particles;
        for (final WeatherAnimationItem item : (ArrayList<WeatherAnimationItem>) particles) {
            item.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {

        final ActivityWeatherBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ViewAnimBg viewAnimBg = (ViewAnimBg) binding.viewAnimBg;

        // Cancelled only if running, so the animation stops while the screen is not in the
        // foreground.
        if (viewAnimBg.animator.isRunning()) {
            viewAnimBg.animator.cancel();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ActivityWeatherBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        final ViewAnimBg viewAnimBg = (ViewAnimBg) binding.viewAnimBg;
        // Started only if it is not already running, so a resume after onPause restarts the
        // cancelled animator without restarting one that is still running.
        if (!viewAnimBg.animator.isRunning()) {
            viewAnimBg.animator.start();
        }
    }
}

/*
 * Lets the user choose the units for weather values and previews them on a sample of live weather.
 * onCreate builds the binding, shows the current unit of each value from the lazily read setting,
 * and then either turns the current temperature view into a location prompt or starts the weather
 * load. The unit rows, back and save use WeatherSettingClickListener with action numbers, and they
 * all work on the same settingWeather object. saveSetting is the only place that writes this
 * object to preferences, and it then redraws from the stored weatherModel.
 */
package com.fensanor.launcher.launcherOS.ui

import app.R
import app.ads.InterstitialManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.L1_2
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.custom.ViewPreviewWeather
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom
import app.util.AssetTextReader
import app.launcher.ui.TypedWrapper
import app.listeners.WeatherSettingCallback
import app.listeners.WeatherSettingClickListener
import layouts.ActivityWeatherSettingBinding
import app.weather.location.LocationLoader
import androidx.viewbinding.ViewBindings

class ActivityWeatherSetting : BaseLibActivity() {
    lateinit var binding: ActivityWeatherSettingBinding
    lateinit var weatherManager: LocationLoader

    /**
     * Reads the stored setting on first access (WeatherSettingCallback action 2). Edits go to this
     * object and reach preferences only through saveSetting.
     */
    val settingWeather =
        L1_2.f { WeatherSettingCallback(this, 2).invoke() as ItemSettingWeather }

    /**
     * The last model passed to applyWeatherModel. It stays null until one arrives, and saveSetting
     * replays it so the current temperature and the preview follow a unit change.
     */
    var weatherModel: WeatherModel? = null
    /**
     * Built on first access by WeatherSettingCallback action 3. onCreate touches it last, so the
     * interstitial starts loading as soon as the screen opens.
     */
    val adManagerLazy = L1_2.f {
        WeatherSettingCallback(this@ActivityWeatherSetting, 3).invoke() as InterstitialManager
    }

    /**
     * Every call returns the same lazy instance, so unit edits made through it are kept while the
     * screen lives, even before they are saved.
     */
    fun getSettingWeather(): ItemSettingWeather {
        return settingWeather.value
    }

    /**
     * Each unit view shows the ending text of the unit chosen in the setting. This runs once at
     * start and again after every save, so the labels follow each cycle.
     */
    fun updateSummaryTexts() {
        binding.tempView.text = getSettingWeather().getTempEnd()
        binding.pressureView.text = getSettingWeather().getPressureEnd()
        binding.rainView.text = getSettingWeather().getRainEnd()
        binding.visibilityView.text = getSettingWeather().getVisibilityEnd()
        binding.windSpeedView.text = getSettingWeather().getWindSpeedEnd()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_weather_setting, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView? ?: missingView(R.id.im_back)
        val saveButton = ViewBindings.findChildViewById(view, R.id.im_done) as ImageView? ?: missingView(R.id.im_done)
        val preview =
            ViewBindings.findChildViewById(view, R.id.view_preview_weather) as ViewPreviewWeather? ?: missingView(R.id.view_preview_weather)
        ViewBindings.findChildViewById(view, R.id.layout_weather_units) as ConstraintLayout? ?: missingView(R.id.layout_weather_units)
        ViewBindings.findChildViewById(view, R.id.tv_label_temperature) as TextCustom? ?: missingView(R.id.tv_label_temperature)
        ViewBindings.findChildViewById(view, R.id.tv_label_pressure) as TextCustom? ?: missingView(R.id.tv_label_pressure)
        val pressureView = ViewBindings.findChildViewById(view, R.id.tv_unit_pressure) as TextCustom? ?: missingView(R.id.tv_unit_pressure)
        val rainView = ViewBindings.findChildViewById(view, R.id.tv_unit_rain) as TextCustom? ?: missingView(R.id.tv_unit_rain)
        val tempView = ViewBindings.findChildViewById(view, R.id.tv_unit_temperature) as TextCustom? ?: missingView(R.id.tv_unit_temperature)
        val visibilityView =
            ViewBindings.findChildViewById(view, R.id.tv_unit_visibility) as TextCustom? ?: missingView(R.id.tv_unit_visibility)
        val windSpeedView =
            ViewBindings.findChildViewById(view, R.id.tv_unit_wind) as TextCustom? ?: missingView(R.id.tv_unit_wind)
        ViewBindings.findChildViewById(view, R.id.tv_location) as TextCustom? ?: missingView(R.id.tv_location)
        val currentTempView =
            ViewBindings.findChildViewById(view, R.id.tv_current_temp) as TextCustom? ?: missingView(R.id.tv_current_temp)
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom? ?: missingView(R.id.tv_title)
        ViewBindings.findChildViewById(view, R.id.tv_label_rain) as TextCustom? ?: missingView(R.id.tv_label_rain)
        ViewBindings.findChildViewById(view, R.id.tv_label_visibility) as TextCustom? ?: missingView(R.id.tv_label_visibility)

        // The layout root must be a ConstraintLayout; any other root fails here with a
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityWeatherSettingBinding(
            root, backButton, saveButton, preview, pressureView, rainView,
            tempView, visibilityView, windSpeedView, currentTempView
        )
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.root)

        // Back and save each show the screen's interstitial first (WeatherSettingClickListener actions 0 and 1).
        binding.backButton.setOnClickListener(WeatherSettingClickListener(this, 0))

        binding.saveButton.setOnClickListener(WeatherSettingClickListener(this, 1))

        weatherManager = LocationLoader()
        // The unit texts come from the setting alone, so they are filled even when location is not
        // yet allowed.
        updateSummaryTexts()

        // Both location permissions are checked. If either check fails, no weather is loaded and
        // the current temperature view becomes the prompt instead.
        if (!B1_2.e(this, "android.permission.ACCESS_FINE_LOCATION") ||
            !B1_2.e(this, "android.permission.ACCESS_COARSE_LOCATION")
        ) {
            binding.currentTempView.setText(R.string.allow_location)
            binding.currentTempView.setBackgroundResource(R.drawable.bg_location_button)

            binding.currentTempView.setOnClickListener {
                // Request code 0 is the only code that onRequestPermissionsResult acts on.
                requestPermissions(
                    arrayOf(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    ),
                    0
                )
            }
        } else {
            // With both permissions present, the weather load starts at once. The activity is
            // handed over through TypedWrapper kind 14.
            weatherManager.loadWeather(this, true, TypedWrapper(14, this))
        }

        // Each unit row cycles its unit and saves at once (WeatherSettingClickListener actions 2 to 6).
        binding.tempView.setOnClickListener(WeatherSettingClickListener(this, 2))
        binding.pressureView.setOnClickListener(WeatherSettingClickListener(this, 3))
        binding.rainView.setOnClickListener(WeatherSettingClickListener(this, 4))
        binding.visibilityView.setOnClickListener(WeatherSettingClickListener(this, 5))
        binding.windSpeedView.setOnClickListener(WeatherSettingClickListener(this, 6))

        // Preloading here lets the interstitial shown by back and save be ready by the time either
        // is tapped.
        adManagerLazy.value.preload()
    }

    /** Location granted from the current temperature view's request (code 0): the weather is loaded then. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial of either permission, or an empty result from a cancelled request, leaves the
        // prompt in place.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Runs action 7 as if the prompt view itself had been clicked.
            WeatherSettingClickListener(this, 7).onClick(binding.currentTempView)
        }
    }

    /**
     * The model is stored before the null check, so a null clears weatherModel and later saves
     * redraw nothing. A model without current data shows getTemp(0.0).
     */
    fun applyWeatherModel(f: WeatherModel?) {
        weatherModel = f
        if (f == null) return
        binding.currentTempView.text =
            getSettingWeather().getTemp(f.current?.temp ?: 0.0)

        val preview = binding.preview
        // Setting the model does not redraw the view by itself; invalidate requests the new
        // drawing.
        preview.weather = f
        preview.invalidate()
    }

    /**
     * Serialises the whole setting to JSON under "setting_weather" through the preferences of the
     * object that B1_2.s returns. apply writes the change in the background.
     */
    fun saveSetting() {
        val prefs = B1_2.s(this)
        val weather = getSettingWeather()
        prefs.preferences.edit()
            .putString("setting_weather", AssetTextReader.toJson(weather))
            .apply()
        // Replaying the stored model redraws the current temperature and the preview in the newly
        // chosen units.
        applyWeatherModel(weatherModel)
        updateSummaryTexts()
    }
}

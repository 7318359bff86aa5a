package com.fensanor.launcher.launcherOS.ui

import app.ads.InterstitialManager
import android.content.SharedPreferences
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

/**
 * Edits the units for temperature, pressure, rain, visibility and wind speed, and re-renders the
 * preview and current temperature after each choice. Preferences change only when saveSetting
 * runs.
 */
class ActivityWeatherSetting : BaseLibActivity() {
    lateinit var binding: ActivityWeatherSettingBinding
    lateinit var weatherManager: LocationLoader

    /**
     * Reads the stored setting on first access (WeatherSettingCallback action 2). Edits go to this
     * object and reach preferences only through saveSetting.
     */
    val settingWeather =
        L1_2.f { WeatherSettingCallback(this, 2).invoke() as ItemSettingWeather }

    var weatherModel: WeatherModel? = null
    val adManagerLazy = L1_2.f {
        WeatherSettingCallback(this@ActivityWeatherSetting, 3).invoke() as InterstitialManager
    }

    fun getSettingWeather(): ItemSettingWeather {
        return settingWeather.value
    }

    /**
     * Shows the current unit label of each setting. It is called after every change so the labels
     * track the setting held in memory.
     */
    fun updateSummaryTexts() {
        (binding.tempView as TextCustom).text = getSettingWeather().getTempEnd()
        (binding.pressureView as TextCustom).text = getSettingWeather().getPressureEnd()
        (binding.rainView as TextCustom).text = getSettingWeather().getRainEnd()
        (binding.visibilityView as TextCustom).text = getSettingWeather().getVisibilityEnd()
        (binding.windSpeedView as TextCustom).text = getSettingWeather().getWindSpeedEnd()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558443, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each required child must exist with the expected type. A missing one throws a
        // NullPointerException naming the resource.
        val backButton = ViewBindings.findChildViewById(view, 2131362071) as ImageView? ?: missingView(2131362071)
        val saveButton = ViewBindings.findChildViewById(view, 2131362080) as ImageView? ?: missingView(2131362080)
        val preview =
            ViewBindings.findChildViewById(view, 2131362098) as ViewPreviewWeather? ?: missingView(2131362098)
        // Presence check only; the view is not kept.
        ViewBindings.findChildViewById(view, 2131362161) as ConstraintLayout? ?: missingView(2131362161)
        ViewBindings.findChildViewById(view, 2131362525) as TextCustom? ?: missingView(2131362525)
        ViewBindings.findChildViewById(view, 2131362528) as TextCustom? ?: missingView(2131362528)
        val pressureView = ViewBindings.findChildViewById(view, 2131362536) as TextCustom? ?: missingView(2131362536)
        val rainView = ViewBindings.findChildViewById(view, 2131362537) as TextCustom? ?: missingView(2131362537)
        val tempView = ViewBindings.findChildViewById(view, 2131362538) as TextCustom? ?: missingView(2131362538)
        val visibilityView =
            ViewBindings.findChildViewById(view, 2131362539) as TextCustom? ?: missingView(2131362539)
        val windSpeedView =
            ViewBindings.findChildViewById(view, 2131362540) as TextCustom? ?: missingView(2131362540)
        ViewBindings.findChildViewById(view, 2131362542) as TextCustom? ?: missingView(2131362542)
        val currentTempView =
            ViewBindings.findChildViewById(view, 2131362543) as TextCustom? ?: missingView(2131362543)
        ViewBindings.findChildViewById(view, 2131362545) as TextCustom? ?: missingView(2131362545)
        ViewBindings.findChildViewById(view, 2131362554) as TextCustom? ?: missingView(2131362554)
        ViewBindings.findChildViewById(view, 2131362555) as TextCustom? ?: missingView(2131362555)

        // The inflated root must be a ConstraintLayout, otherwise this cast throws.
        val root = view as ConstraintLayout
        binding = ActivityWeatherSettingBinding(
            root, backButton, saveButton, preview, pressureView, rainView,
            tempView, visibilityView, windSpeedView, currentTempView
        )
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.root)

        // Back and save each show the screen's interstitial first (WeatherSettingClickListener actions 0 and 1).
        binding.backButton.setOnClickListener(WeatherSettingClickListener(this, 0))

        (binding.saveButton as ImageView).setOnClickListener(WeatherSettingClickListener(this, 1))

        // Must exist before requestWeather below and before any unit change re-renders.
        weatherManager = LocationLoader()
        updateSummaryTexts()

        // Both fine and coarse location must be granted. If either is missing, no weather is
        // requested and the current temperature view becomes a button that asks for both.
        if (!B1_2.e(this, "android.permission.ACCESS_FINE_LOCATION") ||
            !B1_2.e(this, "android.permission.ACCESS_COARSE_LOCATION")
        ) {
            (binding.currentTempView as TextCustom).setText(2131952040)
            (binding.currentTempView as TextCustom).setBackgroundResource(2131230874)

            (binding.currentTempView as TextCustom).setOnClickListener {
                requestPermissions(
                    arrayOf(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                    ),
                    0
                )
            }
        } else {
            // The result goes through applyWeatherModel, which caches it so later unit changes can
            // re-render it.
            weatherManager.loadWeather(this, true, TypedWrapper(14, this))
        }

        // Each unit row cycles its unit and saves at once (WeatherSettingClickListener actions 2 to 6).
        (binding.tempView as TextCustom).setOnClickListener(WeatherSettingClickListener(this, 2))
        (binding.pressureView as TextCustom).setOnClickListener(WeatherSettingClickListener(this, 3))
        (binding.rainView as TextCustom).setOnClickListener(WeatherSettingClickListener(this, 4))
        (binding.visibilityView as TextCustom).setOnClickListener(WeatherSettingClickListener(this, 5))
        (binding.windSpeedView as TextCustom).setOnClickListener(WeatherSettingClickListener(this, 6))

        // Creates the interstitial manager here and preloads it so it is ready before any later
        // use.
        adManagerLazy.value.preload()
    }

    /** Location granted from the current temperature view's request (code 0): the weather is loaded then. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            WeatherSettingClickListener(this, 7).onClick(binding.currentTempView)
        }
    }

    /**
     * Stores the model even when it is null, so later unit changes never re-render an older one. A
     * missing current temperature is shown as 0.0 in the chosen unit.
     */
    fun applyWeatherModel(f: WeatherModel?) {
        weatherModel = f
        if (f == null) return
        (binding.currentTempView as TextCustom).text =
            getSettingWeather().getTemp(f.current?.temp ?: 0.0)

        val preview = binding.preview as ViewPreviewWeather
        preview.weather = f
        preview.invalidate()
    }

    /**
     * Serialises the whole setting as JSON under "setting_weather". apply() writes asynchronously,
     * and the screen then re-renders from memory.
     */
    fun saveSetting() {
        val prefs = B1_2.s(this)
        val weather = getSettingWeather()
        (prefs.preferences as SharedPreferences).edit()
            .putString("setting_weather", AssetTextReader.toJson(weather))
            .apply()
        applyWeatherModel(weatherModel)
        updateSummaryTexts()
    }
}

package com.fensanor.launcher.launcherOS.ui

import app.ads.InterstitialManager
import android.content.SharedPreferences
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
import json.JsonUtil
import layouts.ActivityWeatherSettingBinding
import app.weather.location.LocationLoader
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Edits the units for temperature, pressure, rain, visibility and wind speed, and re-renders the
 * preview and current temperature after each choice. Preferences change only when saveSetting
 * runs.
 */
class ActivityWeatherSetting : BaseLibActivity() {
    lateinit var binding: ActivityWeatherSettingBinding
    lateinit var weatherManager: LocationLoader

    /**
     * Reads the stored setting on first access. Edits go to the object from newInstance() and
     * reach preferences only through saveSetting.
     */
    val settingWeather =
        L1_2.f { ItemSettingWeather.loadFromSharedPreference(this).newInstance()}

    var weatherModel: WeatherModel? = null
    val interstitialManager = L1_2.f {
        InterstitialManager(this@ActivityWeatherSetting)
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
        val backButton = ViewLookup.findChildViewById(view, 2131362071) as ImageView? ?: missingView(2131362071)
        val saveButton = ViewLookup.findChildViewById(view, 2131362080) as ImageView? ?: missingView(2131362080)
        val preview =
            ViewLookup.findChildViewById(view, 2131362098) as ViewPreviewWeather? ?: missingView(2131362098)
        // Presence check only; the view is not kept.
        ViewLookup.findChildViewById(view, 2131362161) as ConstraintLayout? ?: missingView(2131362161)
        ViewLookup.findChildViewById(view, 2131362525) as TextCustom? ?: missingView(2131362525)
        ViewLookup.findChildViewById(view, 2131362528) as TextCustom? ?: missingView(2131362528)
        val pressureView = ViewLookup.findChildViewById(view, 2131362536) as TextCustom? ?: missingView(2131362536)
        val rainView = ViewLookup.findChildViewById(view, 2131362537) as TextCustom? ?: missingView(2131362537)
        val tempView = ViewLookup.findChildViewById(view, 2131362538) as TextCustom? ?: missingView(2131362538)
        val visibilityView =
            ViewLookup.findChildViewById(view, 2131362539) as TextCustom? ?: missingView(2131362539)
        val windSpeedView =
            ViewLookup.findChildViewById(view, 2131362540) as TextCustom? ?: missingView(2131362540)
        ViewLookup.findChildViewById(view, 2131362542) as TextCustom? ?: missingView(2131362542)
        val currentTempView =
            ViewLookup.findChildViewById(view, 2131362543) as TextCustom? ?: missingView(2131362543)
        ViewLookup.findChildViewById(view, 2131362545) as TextCustom? ?: missingView(2131362545)
        ViewLookup.findChildViewById(view, 2131362554) as TextCustom? ?: missingView(2131362554)
        ViewLookup.findChildViewById(view, 2131362555) as TextCustom? ?: missingView(2131362555)

        // The inflated root must be a ConstraintLayout, otherwise this cast throws.
        val root = view as ConstraintLayout
        binding = ActivityWeatherSettingBinding(
            root, backButton, saveButton, preview, pressureView, rainView,
            tempView, visibilityView, windSpeedView, currentTempView
        )
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        (binding.saveButton as ImageView).setOnClickListener {
            saveSetting()
        }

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
            weatherManager.requestWeather(this, true) { model -> applyWeatherModel(model) }
        }

        (binding.tempView as TextCustom).setOnClickListener {
            // selectedIndex is the position of the current label in the list. indexOf gives -1
            // when the label is not there.
            EnumDialog(this@ActivityWeatherSetting).show(
                data = ItemSettingWeather.getTempData(),
                selectedIndex = ItemSettingWeather.getTempData().indexOf(getSettingWeather().getTempEnd()),
                viewTypeIds = arrayListOf(1),
            ) { select, _ ->
                select.result?.let { enum ->
                    getSettingWeather().unit = if (enum == ItemSettingWeather.Temp.c) {
                        ItemSetting.TempUnit.C
                    } else {
                        ItemSetting.TempUnit.F
                    }
                    updateSummaryTexts()
                    // Re-renders with the cached model. If no weather has arrived yet, this stores
                    // null and returns.
                    applyWeatherModel(weatherModel)
                }
            }
        }

        (binding.pressureView as TextCustom).setOnClickListener {
            EnumDialog(this@ActivityWeatherSetting).show(
                data = ItemSettingWeather.getPressureData(),
                selectedIndex = ItemSettingWeather.getPressureData()
                    .indexOf(getSettingWeather().getPressureEnd()),
                viewTypeIds = arrayListOf(2),
            ) { select, _ ->
                select.result?.let { enum ->
                    getSettingWeather().pressurePascal = if (enum == ItemSettingWeather.Pressure.PA) {
                        ItemSetting.PressureUnit.PA
                    } else {
                        ItemSetting.PressureUnit.INHG
                    }
                    updateSummaryTexts()
                    applyWeatherModel(weatherModel)
                }
            }
        }

        (binding.rainView as TextCustom).setOnClickListener {
            EnumDialog(this@ActivityWeatherSetting).show(
                data = ItemSettingWeather.getRainData(),
                selectedIndex = ItemSettingWeather.getRainData()
                    .indexOf(getSettingWeather().getRainEnd()),
                viewTypeIds = arrayListOf(3),
            ) { select, _ ->
                select.result?.let { enum ->
                    getSettingWeather().rainMilimeter = if (enum == ItemSettingWeather.Rain.MM) {
                        ItemSetting.RainUnit.MM
                    } else {
                        ItemSetting.RainUnit.INCH
                    }
                    updateSummaryTexts()
                    applyWeatherModel(weatherModel)
                }
            }
        }

        (binding.visibilityView as TextCustom).setOnClickListener {
            EnumDialog(this@ActivityWeatherSetting).show(
                data = ItemSettingWeather.getVisibilityData(),
                selectedIndex = ItemSettingWeather.getVisibilityData()
                    .indexOf(getSettingWeather().getVisibilityEnd()),
                viewTypeIds = arrayListOf(4),
            ) { select, _ ->
                select.result?.let { enum ->
                    getSettingWeather().visibilityKM = if (enum == ItemSettingWeather.VisibilityKm.KM) {
                        ItemSetting.VisibilityUnit.KM
                    } else {
                        ItemSetting.VisibilityUnit.Mile
                    }
                    updateSummaryTexts()
                    applyWeatherModel(weatherModel)
                }
            }
        }

        (binding.windSpeedView as TextCustom).setOnClickListener {
            EnumDialog(this@ActivityWeatherSetting).show(
                data = ItemSettingWeather.getWindSpeedData(),
                selectedIndex = ItemSettingWeather.getWindSpeedData()
                    .indexOf(getSettingWeather().getWindSpeedEnd()),
                viewTypeIds = arrayListOf(5),
            ) { select, _ ->
                select.result?.let { enum ->
                    getSettingWeather().windSpeed = if (enum == ItemSettingWeather.WindSpeed.KM) {
                        ItemSetting.WindSpeedUnit.KM
                    } else {
                        ItemSetting.WindSpeedUnit.MILE
                    }
                    updateSummaryTexts()
                    applyWeatherModel(weatherModel)
                }
            }
        }

        // Creates the interstitial manager here and preloads it so it is ready before any later
        // use.
        interstitialManager.value.preload()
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
        preview.weatherModel = f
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
            .putString("setting_weather", JsonUtil.toJson(weather))
            .apply()
        applyWeatherModel(weatherModel)
        updateSummaryTexts()
    }
}

/*
 * Supplies results for the weather settings screen: action 0 applies the owner's weather setting,
 * stores it as JSON under "setting_weather", broadcasts setting change code 2 and closes; 1 goes
 * back; 2 returns B1_2's readSettingWeather result; any other action returns a new interstitial
 * manager.
 */
package app.listeners

import app.ads.InterstitialManager
import app.drag.HomeLayout
import app.util.AssetTextReader
import app.util2.LauncherUtils
import com.google.android.gms.internal.measurement.B1_2
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting

class WeatherSettingCallback(private val owner: ActivityWeatherSetting, private val action: Int) : Supplier0 {

    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // The live home setting is updated before the JSON copy is written, so both hold
                // the same value when the broadcast goes out.
                HomeLayout.weatherSetting
                    .apply(owner.getSettingWeather())
                val weatherPrefs = B1_2.s(owner)
                val weather = owner.getSettingWeather()
                weatherPrefs.prefs.edit().putString(
                    "setting_weather",
                    AssetTextReader.toJson(weather)
                ).apply()
                LauncherUtils.sendSettingChangeBroadcast(owner,2)
                owner.finish()
                Unit
            }
            1 -> {
                owner.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            2 -> {
                B1_2.s(owner).readSettingWeather()
            }
            else -> {
                InterstitialManager(
                        owner,
                        "YOUR_APP_ID",
                        "YOUR_WEATHER_UNIT_ID",
                        "setting_weather",
                        null
                )
            }
        }
    }
}

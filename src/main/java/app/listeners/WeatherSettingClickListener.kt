/*
 * Handles clicks on the weather settings screen. Actions 0 and 1 show the lazily created
 * interstitial ad and pass it a WeatherSettingCallback: click 0 leads to going back, click 1 to
 * saving and closing. Actions 2 to 6 change one field of the owner's weather setting and call
 * saveSetting; any other action reloads the weather through weatherManager.
 */
package app.listeners

import android.view.View
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting
import app.launcher.ui.TypedWrapper

class WeatherSettingClickListener(private val owner: ActivityWeatherSetting, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val interstitialManager = owner.adManagerLazy.value
                interstitialManager.showAd(
                    WeatherSettingCallback(owner,1)
                )
            }
            1 -> {
                val interstitialManager2 = owner.adManagerLazy.value
                interstitialManager2.showAd(
                    WeatherSettingCallback(owner,0)
                )
            }
            2 -> {
                owner.getSettingWeather().isC =  !owner.getSettingWeather().isC
                owner.saveSetting()
            }
            3 -> {
                val weather = owner.getSettingWeather()
                // Pressure cycles 0, 1, 2, 3: from 3 the step gives 4, which resets to 0. Only
                // equality is checked, so a value already past 3 is never wrapped.
                weather.pressure = weather.pressure + 1
                if (owner.getSettingWeather().pressure == 4) {
                    owner.getSettingWeather().pressure = 0
                }
                owner.saveSetting()
            }
            4 -> {
                val weather = owner.getSettingWeather()
                // Rain and visibility below wrap at 2, so they toggle between 0 and 1; wind wraps
                // at 3 and cycles 0 to 2.
                weather.rain = weather.rain + 1
                if (owner.getSettingWeather().rain == 2) {
                    owner.getSettingWeather().rain = 0
                }
                owner.saveSetting()
            }
            5 -> {
                val weather = owner.getSettingWeather()
                weather.visibility = weather.visibility + 1
                if (owner.getSettingWeather().visibility == 2) {
                    owner.getSettingWeather().visibility = 0
                }
                owner.saveSetting()
            }
            6 -> {
                val weather = owner.getSettingWeather()
                weather.wind = weather.wind + 1
                if (owner.getSettingWeather().wind == 3) {
                    owner.getSettingWeather().wind = 0
                }
                owner.saveSetting()
            }
            else -> {
                val weatherManager = owner.weatherManager
                weatherManager.loadWeather(
                        owner,
                        true,
                        TypedWrapper(14, owner)
                )
            }
        }
    }
}

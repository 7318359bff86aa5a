/*
 * Holds the launcher's display preferences as a Gson-mapped object that is changed in place.
 * copyFrom overwrites every field from another instance, and updateLightFromWeather recomputes
 * light from themeIcon, weather data or the clock. The remaining methods are aliases over the same
 * fields.
 */
package com.fensanor.launcher.launcherOS.item

import com.jalmebex.weather.item.WeatherModel
import java.util.Calendar
import com.google.gson.annotations.SerializedName

data class ItemSetting(
    @SerializedName("sizeText")
    var sizeText: Int = 44,

    @SerializedName("isCollectApp")
    var isCollectApp: Boolean = true,

    @SerializedName("pagerTransformer")
    var pagerTransformer: Int = 0,

    @SerializedName("isShowNavigation")
    var isShowNavigation: Boolean = false,

    @SerializedName("timeChangePhoto")
    var timeChangePhoto: Int = 5,

    @SerializedName("time24")
    var time24: Boolean = true,

    @SerializedName("bgBlur")
    var bgBlur: Int = 0,

    @SerializedName("light")
    var light: Boolean = true,

    @SerializedName("theme_icon")
    var themeIcon: Int = 2,

    @SerializedName("color")
    var color: Int = 0xFFFF0000.toInt(),

    @SerializedName("isBgLight")
    var isBgLight: Boolean = false,

    @SerializedName("isBig")
    var isBig: Boolean = false
) {
    /**
     * Copies all twelve fields into this instance, so existing references see the new values,
     * unlike the data class copy, which returns a new object.
     */
    fun copyFrom(other: ItemSetting) {
        this.pagerTransformer = other.pagerTransformer
        this.isShowNavigation = other.isShowNavigation
        this.timeChangePhoto = other.timeChangePhoto
        this.time24 = other.time24
        this.bgBlur = other.bgBlur
        this.isBig = other.isBig
        this.color = other.color
        this.sizeText = other.sizeText
        this.isCollectApp = other.isCollectApp
        this.isBgLight = other.isBgLight
        this.themeIcon = other.themeIcon
        this.light = other.light
    }
    /**
     * themeIcon 2 forces light and 1 or 3 force dark. Any other value follows the weather's isDay
     * flag, or, with no model, the hour from 6 to 18 inclusive, so 18:59 is light and 19:00 is
     * dark.
     */
    fun updateLightFromWeather(model: WeatherModel?) {
        when (themeIcon) {
            2 -> light = true
            1, 3 -> light = false
            else -> {
                if (model != null) {
                    // A model whose current is null gives dark, since null never equals 1.
                    light = model.current?.isDay == 1
                } else {
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    light = hour in 6..18
                }
            }
        }
    }

    // Names the callers use for the values above
    fun isLightTheme() = light
    fun isDarkMode() = !light
    fun isAutoArrange() = isCollectApp
    /**
     * Returns isCollectApp as well, so it always matches isAutoArrange.
     */
    fun absolutePosition() = isCollectApp
    fun setIsCollectApp(collect: Boolean) { isCollectApp = collect }
    // Big icons leave no room for the label under them.
    fun isHideLabel() = isBig
    fun getIsBigScreen() = isBig
    fun getIsBgLight() = isBgLight
    fun update(model: WeatherModel?) = updateLightFromWeather(model)
    fun load(other: ItemSetting) = copyFrom(other)
}

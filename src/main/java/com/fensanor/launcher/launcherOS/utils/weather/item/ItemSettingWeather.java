/*
 * Stores the chosen display units for temperature, pressure, rain, visibility and wind as one
 * boolean and four small int codes, and turns raw readings into text or ints in those units. Each
 * unit-label method and its matching format or convert method branch on the same field, so the
 * label and the number agree. Readings are taken as Celsius, hPa, millimetres, kilometres and
 * km/h, and a code a method does not list falls to its last branch. The setters and copyFrom
 * change the object in place, and equals and hashCode cover all five fields, so an instance used
 * as a map key must not be changed afterwards.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.StringUtils;

import com.google.gson.annotations.SerializedName;

public final class ItemSettingWeather {
    /**
     * When true the temperature label is °C and values pass through unchanged; when false they are
     * converted from Celsius to Fahrenheit.
     */
    @SerializedName("isC")
    private boolean isC;
    /**
     * Unit code: 0 is hPa, 1 mmHg, 2 inHg; any other value is labelled mbar and left unscaled like
     * hPa.
     */
    @SerializedName("pressure")
    private int pressure;
    /**
     * 0 means millimetres; every other value means inches.
     */
    @SerializedName("rain")
    private int rain;
    /**
     * 0 means kilometres; every other value means miles.
     */
    @SerializedName("visibility")
    private int visibility;
    /**
     * 0 is km/h, 1 is m/s, and any other value is mph.
     */
    @SerializedName("wind")
    private int wind;
    
    /**
     * Mask 31 sets bits 1, 2, 4, 8 and 16, so every placeholder argument is discarded and the
     * object starts as isC true with all four codes 0: °C, hPa, mm, km and km/h.
     */
    public ItemSettingWeather() {
        this(false, 0, 0, 0, 0, 31, null);
    }
    
    public ItemSettingWeather(boolean isC, int pressure, int rain, int visibility, int wind) {
        super();
        this.isC = isC;
        this.pressure = pressure;
        this.rain = rain;
        this.visibility = visibility;
        this.wind = wind;
    }
    
    // Each set bit of mask replaces the matching argument with its default (Celsius, first unit)
    public ItemSettingWeather(boolean isC, int pressure, int rain, int visibility, int wind, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : isC, (mask & 2) != 0 ? 0 : pressure, (mask & 4) != 0 ? 0 : rain,
                (mask & 8) != 0 ? 0 : visibility, (mask & 0x10) == 0 ? wind : 0);
    }
    
    public final boolean isC() {
        return isC;
    }
    
    public final void setIsC(boolean isC) {
        this.isC = isC;
    }
    
    public final int getPressure() {
        return pressure;
    }
    
    public final int getRain() {
        return rain;
    }
    
    public final int getVisibility() {
        return visibility;
    }
    
    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
    
    public final int getWind() {
        return wind;
    }
    
    public final void setWind(int wind) {
        this.wind = wind;
    }
    
    /**
     * Copies all five fields, so afterwards this equals weather and has the same hash; the
     * argument itself is not changed.
     */
    public final void copyFrom(@org.jetbrains.annotations.NotNull
    com.fensanor.launcher.launcherOS.utils.weather.item.ItemSettingWeather weather) {
        isC = weather.isC;
        pressure = weather.pressure;
        rain = weather.rain;
        visibility = weather.visibility;
        wind = weather.wind;
    }
    
    public final void setPressure(int pressure) {
        this.pressure = pressure;
    }
    
    public final void setRain(int rain) {
        this.rain = rain;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getPressureUnit() {
        int pressure = this.pressure;
        if (pressure == 0) {
            return "hPa";
        }
        if (pressure == 1) {
            return "mmHg";
        }
        if (pressure == 2) {
            return "inHg";
        }
        return "mbar";
    }
    
    // Converts a value in hPa to the selected pressure unit
    @org.jetbrains.annotations.NotNull
    public final java.lang.String formatPressure(double value) {
        int pressure = this.pressure;
        float factor;
        // The result is truncated, not rounded: 1013.25 hPa in mmHg is about 759.998 and prints
        // 759, and in inHg about 29.92 prints 29.
        if (pressure == 1) {
            factor = 0.75006F;
            value *= (double) factor;
        } else if (pressure == 2) {
            factor = 0.02953F;
            value *= (double) factor;
        }
        return String.valueOf((int) value);
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getRainUnit() {
        if (rain == 0) {
            return "mm";
        }
        return "\"";
    }
    
    // Millimetres as given, or inches rounded down to one decimal
    @org.jetbrains.annotations.NotNull
    public final java.lang.String formatRain(double value) {
        if (rain == 0) {
            return String.valueOf(Math.round(value));
        }
        // value * 0.3937 gives tenths of an inch, which are floored and then divided by 10: 30 mm
        // gives 11.81 tenths, so 11, so 1.1.
        double inches = Math.floor(value * 0.3937) / 10;
        // Returns "0" rather than "0.0" when less than a tenth of an inch floors to nothing, as
        // with 2 mm, which gives 0.787 tenths.
        if (inches == 0.0) {
            return "0";
        }
        return String.valueOf(inches);
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getTemperatureUnit() {
        return isC ? "\u00b0C" : "\u00b0F";
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String formatTemperatureWithDegree(double value) {
        StringBuilder builder;
        if (isC) {
            builder = new StringBuilder();
        } else {
            builder = new StringBuilder();
            // Converts Celsius to Fahrenheit; the int cast below truncates toward zero, so 0.5 °C
            // becomes 32.9 and shows 32, and -3.7 in Celsius mode shows -3.
            value = value * 1.8F + 32;
        }
        return StringUtils.appendAndToString(builder, (int) value, '\u00b0');
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String formatTemperatureValue(double value) {
        // Rounds instead of truncating, so the same 0.5 °C reads 33 here but 32 from
        // formatTemperatureWithDegree.
        return String.valueOf(Math.round(!isC ? value * 1.8F + 32 : value));
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getVisibilityUnit() {
        if (visibility == 0) {
            return "km";
        }
        return "mi";
    }
    
    // Kilometres, or miles when another unit is selected
    public final int convertVisibility(double value) {
        // Rounds to the nearest whole unit: 10 km with miles selected is 6.21 and returns 6.
        return (int) Math.round(visibility != 0 ? value * 0.621371 : value);
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getWindUnit() {
        int wind = this.wind;
        return wind != 0 ? wind != 1 ? "mph" : "m/s" : "km/h";
    }
    
    // Converts a speed in km/h to the selected wind unit
    public final int convertWindSpeed(double value) {
        int wind = this.wind;
        // The value is truncated at the end: 36 km/h gives 10 for m/s, and 22.37, so 22, for mph.
        if (wind != 0) {
            if (wind != 1) {
                value *= 0.621371;
            } else {
                value /= 3.6;
            }
        }
        return (int) value;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemSettingWeather)) {
            return false;
        }
        ItemSettingWeather weather = (ItemSettingWeather) other;
        if (isC != weather.isC) {
            return false;
        }
        if (pressure != weather.pressure) {
            return false;
        }
        if (rain != weather.rain) {
            return false;
        }
        if (visibility != weather.visibility) {
            return false;
        }
        return wind == weather.wind;
    }
    
    @java.lang.Override
    public final int hashCode() {
        int isC = this.isC ? 1 : 0;
        // A 31-multiplier chain in field order: with isC true and all codes 0 the hash is 1 * 31^4
        // = 923521.
        return ((((isC != 0 ? 1 : isC) * 31 + pressure) * 31 + rain) * 31 + visibility) * 31 + wind;
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return StringUtils.appendAndToString(new StringBuilder("ItemSettingWeather(isC=").append(isC)
                .append(", pressure=").append(pressure).append(", rain=").append(rain).append(", visibility=")
                .append(visibility).append(", wind="), wind, ')');
    }
}

/*
 * Pairs a colour string with a temperature under the JSON keys color and temp; only the colour has
 * a getter.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item;

import com.google.gson.annotations.SerializedName;

public class ItemColorWeather {

    public final String getColor() {
        return color;
    }

    @SerializedName("color")
    private final String color;
    @SerializedName("temp")
    private final float temp;

    public ItemColorWeather(String color, float temp) {
        this.color = color;
        this.temp = temp;
    }

}

/*
 * Immutable pairing of a color string with a temperature, mapped by Gson to the JSON keys color
 * and temp; only the color has a getter.
 */
package com.jalmebex.weather.item;

import com.google.gson.annotations.SerializedName;

public class ItemColorWeather {
    @SerializedName("color")
    private final String color ;

    @SerializedName("temp")
    private final float temp;

    public ItemColorWeather(String color,float temp) {
        this.color = color;
        this.temp = temp;
    }

    public final String getColor() {
        return color;
    }
}

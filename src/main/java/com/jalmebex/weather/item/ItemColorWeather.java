package com.jalmebex.weather.item;

import json.SerializedField;

/**
 * Pairs a color string with a temperature; only the color has a getter.
 */
public class ItemColorWeather {
    @SerializedField("color")
    private final String color ;

    @SerializedField("temp")
    private final float temp;

    public ItemColorWeather(String color,float temp) {
        this.color = color;
        this.temp = temp;
    }

    public final String getColor() {
        return color;
    }
}

package com.jalmebex.weather.item;

import json.SerializedField;

/**
 * JSON-mapped values; each field reads the key named in its annotation.
 */
public class ItemJsonThunder {
    @SerializedField("t")
    public int t ;

    @SerializedField("l")
    public int l ;

    @SerializedField("b")
    public int b ;
    @SerializedField("r")
    public int r ;

    @SerializedField("ro")
    public boolean ro  ;
}

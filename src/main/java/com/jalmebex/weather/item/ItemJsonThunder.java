/*
 * Gson-mapped record of four integers under the single-letter JSON keys t, l, b and r, plus a
 * boolean under ro.
 */
package com.jalmebex.weather.item;

import com.google.gson.annotations.SerializedName;

public class ItemJsonThunder {
    @SerializedName("t")
    public int t ;

    @SerializedName("l")
    public int l ;

    @SerializedName("b")
    public int b ;
    @SerializedName("r")
    public int r ;

    @SerializedName("ro")
    public boolean ro  ;
}

/*
 * Holds four int fields and one boolean, keyed r, t, b, l and ro; absent keys keep the 0 and false
 * defaults.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item;

import com.google.gson.annotations.SerializedName;

public class ItemJsonThunder {

    @SerializedName("r")
    public int r = 0;
    @SerializedName("t")
    public int t = 0;
    @SerializedName("b")
    public int b = 0;
    @SerializedName("l")
    public int l = 0;
    @SerializedName("ro")
    public boolean ro = false;
}

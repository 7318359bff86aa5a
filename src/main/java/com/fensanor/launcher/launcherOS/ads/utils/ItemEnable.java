/*
 * Gson target pairing a package name with three boolean flags; keys absent from the JSON leave the
 * flags false.
 */
package com.fensanor.launcher.launcherOS.ads.utils;

import com.google.gson.annotations.SerializedName;

public class ItemEnable {
    @SerializedName("inter")
    public boolean inter;
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("resume")
    public boolean resume;
    @SerializedName("splash")
    public boolean splash;
}

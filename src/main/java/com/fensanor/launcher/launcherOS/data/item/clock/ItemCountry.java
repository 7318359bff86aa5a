/*
 * Gson-mapped country record holding two code strings, a display name and a list of ItemTimeZone
 * entries parsed from the timezones array.
 */
package com.fensanor.launcher.launcherOS.data.item.clock;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ItemCountry {
    @SerializedName("alpha3")
    public String alpha3;

    @SerializedName("name")
    public String name;

    @SerializedName("alpha2")
    public String alpha2;

    @SerializedName("timezones")
    public ArrayList<ItemTimeZone> timezones;


}

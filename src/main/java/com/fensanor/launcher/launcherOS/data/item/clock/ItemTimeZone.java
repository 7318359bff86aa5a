/*
 * Gson-mapped time zone entry whose offset, name and short name are all kept as raw JSON strings.
 */
package com.fensanor.launcher.launcherOS.data.item.clock;

import com.google.gson.annotations.SerializedName;

public class ItemTimeZone {
    @SerializedName("offset")
    public String offset;

    @SerializedName("name")
    public String name;

    @SerializedName("shortname")
    public String shortname;


}

package com.fensanor.launcher.launcherOS.data.item.clock;

import java.util.ArrayList;

import json.SerializedField;

/**
 * Country record mapped from JSON; each field reads the key named in its annotation.
 */
public class ItemCountry {
    @SerializedField("alpha3")
    public String alpha3;

    @SerializedField("name")
    public String name;

    @SerializedField("alpha2")
    public String alpha2;

    @SerializedField("timezones")
    public ArrayList<ItemTimeZone> timezones;


}

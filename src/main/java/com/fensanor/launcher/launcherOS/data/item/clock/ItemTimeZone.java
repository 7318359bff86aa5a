package com.fensanor.launcher.launcherOS.data.item.clock;

import json.SerializedField;

/**
 * Time zone entry of a country; the offset is kept as text.
 */
public class ItemTimeZone {
    @SerializedField("offset")
    public String offset;

    @SerializedField("name")
    public String name;

    @SerializedField("shortname")
    public String shortname;


}

package com.fensanor.launcher.launcherOS.utils.weather.item;

import v4.JsonField;

/**
 * Every field starts at zero or false until it is assigned.
 */
public class ItemJsonThunder {

    @JsonField("r")
    public int r = 0;
    @JsonField("t")
    public int t = 0;
    @JsonField("b")
    public int b = 0;
    @JsonField("l")
    public int l = 0;
    @JsonField("ro")
    public boolean ro = false;
}

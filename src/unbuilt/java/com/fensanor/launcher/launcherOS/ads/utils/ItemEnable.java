package com.fensanor.launcher.launcherOS.ads.utils;

import v4.b_2;

/**
 * Flags per package. Unset flags are false and pkg is null by default.
 */
public class ItemEnable {
    @b_2("inter")
    public boolean inter;
    @b_2("pkg")
    public String pkg;
    @b_2("resume")
    public boolean resume;
    @b_2("splash")
    public boolean splash;
}

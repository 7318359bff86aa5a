/*
 * Activity that only runs the base class's creation and sets no layout of its own.
 */
package com.fensanor.launcher.launcherOS;

import core.BaseWeatherActivity;

import android.os.Bundle;

public final class ActivityHowToUse extends BaseWeatherActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

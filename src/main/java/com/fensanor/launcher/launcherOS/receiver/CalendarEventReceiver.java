/*
 * Responds to every broadcast it receives by calling CalendarEventHandler.update with the context,
 * and ignores the intent's action and extras.
 */
package com.fensanor.launcher.launcherOS.receiver;

import calendar.CalendarEventHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CalendarEventReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        CalendarEventHandler.update(context);
    }
}

package calendar

import android.content.Context
import app.util2.LauncherUtils

/**
 * Reacts to changes of the device calendar (the calendar provider's PROVIDER_CHANGED broadcast).
 */
object CalendarEventHandler {

    /** The home pages are redrawn, so the calendar widgets read today's events again. */
    @JvmStatic
    fun update(context: Context) {
        LauncherUtils.sendSettingChangeBroadcast(context, 2)
    }
}

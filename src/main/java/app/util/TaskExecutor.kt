package app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Tells whether this launcher is the device's default home app. [status] is 0 when it is, 1 when another
 * home app is the default, and 2 when no default is set (the system then asks which home to use).
 */
class TaskExecutor(val host: Activity) {
    var status = 2

    init {
        update()
    }

    /** Reads the current default home app into [status]. */
    fun update() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolved = host.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = resolved?.activityInfo?.packageName
        status = when (packageName) {
            host.packageName -> 0
            // The system's chooser answers when no default is set.
            null, "android" -> 2
            else -> 1
        }
    }

    fun refresh() = update()
}

package blocklist

import android.content.Context
import app.util2.LauncherUtils

/**
 * A saved set of package names. [kind] 0 holds the hidden apps, 1 the locked apps, each under its
 * own preference key.
 */
class Blocklist(val kind: Int) {
    val entries = HashSet<String>()

    /** The same set as [entries]. */
    val blocked: HashSet<String> get() = entries

    private val key: String get() = if (kind == 0) "hide_apps" else "lock_apps"

    fun load(context: Context) {
        val saved = LauncherUtils.createContextHelper(context).prefs.getStringSet(key, null)
        entries.clear()
        if (saved != null) entries.addAll(saved)
    }

    fun save(context: Context) {
        LauncherUtils.createContextHelper(context).prefs.edit().putStringSet(key, HashSet(entries)).apply()
    }
}

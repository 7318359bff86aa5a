/*
 * Wraps a Preferences DataStore named after storeName, filled on first use from the
 * SharedPreferences file of the same name. It also offers an edit that blocks the caller, so the
 * delegate must exist before store reads it.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

class SettingsStore(context: Context, val storeName: String) {
    val threadLocal = ThreadLocal<Any?>()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = storeName, produceMigrations = { retrieveMigrations(it) })

    /**
     * Must stay below the delegate declaration, because initialisers run in order and the delegate
     * would not exist yet.
     */
    val store: DataStore<Preferences> = context.dataStore

    private fun retrieveMigrations(context: Context): MutableList<DataMigration<Preferences>> {
        val sharedPrefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
        // Every key now in the old file is listed, so the migration copies all of them into the
        // store.
        val keysToMigrate: Set<String> = sharedPrefs.all.keys
        return mutableListOf(SharedPreferencesMigration(context, storeName,  keysToMigrate))
    }

    // Applies the change and blocks until the preferences are written
    fun edit(block: (MutablePreferences) -> Unit) {
        runBlocking {
            store.edit { block(it) }
        }
    }

    // Names the callers use for the members above
    val dataStore get() = store
    val editing get() = threadLocal
}

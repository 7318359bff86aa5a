/*
 * Runs one of two actions chosen by caseIndex, casting the four constructor values to what that
 * action needs. Case 0 edits a MutablePreferences. It adds the string s to a string set, keeps a
 * running count and a last-value entry from ConfigHolder, and clears an entry when the same value
 * repeats with a changed signature. Any other index handles a permission result: it calls back at
 * once when the permission is granted and otherwise asks again through Dexter.
 */
package app.actions

import android.content.Context
import app.config.ConfigHolder
import app.permission.SyncLock
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key
import com.google.android.gms.internal.measurement.B1_2
import com.karumi.dexter.Dexter

/**
 * The constructor values are untyped, so passing objects that don't match the casts for the given
 * caseIndex fails with ClassCastException inside invoke.
 */
class StoreOrPermissionAction(val store: Any?, val key: Any?, val previousValue: Any?, val setKey: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (caseIndex) {
            0 ->  {
                val configHolder = store as ConfigHolder
                val s = key as String
                val previousSignature = previousValue as String
                val setKey = setKey as Key<Any?>
                val storeData = data as MutablePreferences
                // A repeat of the last stored value only changes state when ConfigHolder holds an
                // entry for s whose name differs from previousSignature.
                if (B1_2.n(storeData, ConfigHolder.lastValueKey, "") as String == s) {
                    val sigInfo = configHolder.lookupKey(storeData, s)
                    if (sigInfo != null && sigInfo.name != previousSignature) {
                        synchronized(configHolder) {
                            configHolder.clearEntry(storeData, s)
                            // The stored set is copied into a new HashSet before s is added, so
                            // the instance already in the preferences is not changed in place; the
                            // new set then replaces it.
                            val set = HashSet(B1_2.n(storeData, setKey, HashSet<String>()) as Collection<*>)
                            set.add(s)
                            storeData.set(setKey, set)
                        }
                    }
                } else {
                    // The count is reset when it would reach 30
                    var buildIndexHash = B1_2.n(storeData, ConfigHolder.countKey, 0L) as Long
                    // Example: a stored count of 5 is written back as 6; at 29 the count is
                    // replaced by resetCount's result r, and r + 1 is written.
                    if (buildIndexHash + 1L == 30L) {
                        buildIndexHash = configHolder.resetCount(storeData)
                    }

                    val set = HashSet(B1_2.n(storeData, setKey, HashSet<String>()) as Collection<*>)
                    set.add(s)
                    storeData.set(setKey, set)
                    storeData.set(
                        ConfigHolder.countKey,
                        buildIndexHash + 1L
                    )
                    storeData.set(
                        ConfigHolder.lastValueKey,
                        s
                    )
                }
                return null
            }
            else -> {
                val callback = store as app.weather.location.BooleanCallback
                val permissionChecker = key as SyncLock
                val context = previousValue as Context
                val permissions = setKey as Array<String>
                val isGranted = data as Boolean
                if (isGranted) {
                    callback.invoke(true)
                } else {
                    // Dexter gets the application context rather than the caller's, and
                    // PermissionsResultListener passes the outcome to callback.
                    val applicationContext = context.applicationContext
                    Dexter.withContext(applicationContext)
                        .withPermissions(permissions.toList())
                        .withListener(
                            app.permission.PermissionsResultListener(
                                callback,
                                applicationContext
                            )
                        )
                        .check()
                }
                Unit
            }
        }
    }
}

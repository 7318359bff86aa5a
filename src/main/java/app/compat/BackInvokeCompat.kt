/*
 * Thin wrappers over newer platform calls for back-invocation dispatching, typed Bundle reads and
 * two AccessibilityNodeInfo properties, each forwarding one call with no version check of its own.
 */
package app.compat

import androidx.activity.result.ActivityResult
import android.app.Activity
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object BackInvokeCompat {

    fun getBackInvokedDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * Reads key as an ActivityResult; a missing key or a value of another type yields null.
     */
    fun getParcelableCompat(key: String, bundle: Bundle): Any? =
        bundle.getParcelable(key, ActivityResult::class.java)

    fun getUniqueId(info: AccessibilityNodeInfo): String? =
        info.uniqueId

    fun isTextSelectable(info: AccessibilityNodeInfo): Boolean =
        info.isTextSelectable

    /**
     * Dispatcher and callback arrive as Any and are cast here, so a wrong object fails with
     * ClassCastException; priority 0 is the default priority.
     */
    fun registerBackCallback(dispatcher: Any, callback: Any) =
        (dispatcher as OnBackInvokedDispatcher)
            .registerOnBackInvokedCallback(
                0,
                callback as OnBackInvokedCallback
            )

    fun unregisterBackCallback(dispatcher: Any, callback: Any) =
        (dispatcher as OnBackInvokedDispatcher)
            .unregisterOnBackInvokedCallback(
                callback as OnBackInvokedCallback
            )

}

/*
 * Performs one of several launcher loading jobs as a suspend block, each picked by kind and
 * applied to the target object. Most kinds move the heavy work to a background dispatcher by
 * handing the target to a LauncherBackgroundAction or HomeTask, suspend until it returns, then
 * update views or lists back on the calling context. The inner task's kind is its own number and
 * does not equal this kind, so each branch pairs a fixed inner kind with its outer one. Kind 8
 * alone returns data, a map of stored preferences; other branches return Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.home

import app.R
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.ActivityTest
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps
import com.fensanor.launcher.launcherOS.ui.ActivityPickCity
import com.fensanor.launcher.launcherOS.ui.ShowWallpaperActivity
import app.clockwidget.ClockWidgetRenderer
import app.clockwidget.CalendarWidgetDrawer
import app.launcher.ui.ShortcutItemView
import app.launcher.ui.WidgetPanelView
import app.datastore2.SettingsStore
import app.item.model.ItemEvent
import app.util2.LauncherUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

// Each kind runs one background task for its target and then applies the result on the caller's context.
// The task objects are suspend lambdas, so they are cast to the block type that withContext/launch expect.
class LauncherSuspendAction(val kind: Int, val target: Any) : suspend (CoroutineScope) -> Any? {

    /** The form callers hand to a coroutine builder as its block: (target, completion, kind). */
    constructor(target: Any, completion: Any?, kind: Int) : this(kind, target)

    /** As a coroutine block, runs [invokeSuspend]. */
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend()

    /**
     * The when is the whole result: Unit for most kinds, a preference map for kind 8, and the else
     * branch's return value for any other kind.
     */
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> {
            val receiver = target as ActivityHome
            // Reading widgetPanelLazy.value creates the panel if needed, and it receives the
            // widget groups only after HomeTask has finished on Dispatchers.Default.
            val arrData = withContext(
                Dispatchers.Default,
                (HomeTask(receiver, null, 0) as suspend CoroutineScope.() -> ArrayList<*>)
            )
            (receiver.widgetPanelLazy.value as WidgetPanelView).setArrData(arrData as ArrayList<app.item.model.WidgetGroup>)
            Unit
        }
        1 -> {
            val receiver = target as ActivityTest
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 0) as suspend CoroutineScope.() -> Any?)
            )
            // The layout refresh waits for the background task, so it sees whatever that task
            // changed.
            receiver.baseView.refreshLayout()
            Unit
        }
        2 -> {
            // The target is passed on without a cast; its required type is set by the inner task
            // of kind 1.
            val receiver = target
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 1) as suspend CoroutineScope.() -> Any?)
            )
            Unit
        }
        3 -> {
            val receiver = target as ArrayList<*>
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 3) as suspend CoroutineScope.() -> Any?)
            )
            Unit
        }
        4 -> {
            val receiver = target as ShortcutItemView
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 4) as suspend CoroutineScope.() -> Any?)
            )
            Unit
        }
        5 -> {
            val receiver = target as ActivityHideApps
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 7) as suspend CoroutineScope.() -> Any?)
            )
            // The adapter is told to redraw only after the background work has returned.
            receiver.adapter.notifyDataSetChanged()
            Unit
        }
        6 -> {
            val receiver = target as ActivityPickCity
            val arrCity = receiver.items as ArrayList<Any?>
            val saved = withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 8) as suspend CoroutineScope.() -> ArrayList<*>)
            )
            // The city list is cleared and refilled in place, so anything holding this list sees
            // the new cities; the filter is then rerun over it.
            arrCity.clear()
            arrCity.addAll(saved)
            ActivityPickCity.filterCities(receiver, "")
            Unit
        }
        7 -> {
            val receiver = target as ShowWallpaperActivity
            // The wallpaper bitmap is loaded on Dispatchers.IO; a null result means failure and
            // shows the error toast, and the loading dialog is closed in either case.
            val bitmap = withContext(
                Dispatchers.IO,
                (LauncherBackgroundAction(receiver, null, 9) as suspend CoroutineScope.() -> Bitmap?)
            )
            if (receiver.loadingDialog.isShowing) {
                receiver.loadingDialog.dismiss()
            }
            if (bitmap == null) {
                Toast.makeText(
                    receiver.applicationContext,
                    R.string.error_generic,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    receiver.applicationContext,
                    R.string.background_applied,
                    Toast.LENGTH_SHORT
                ).show()
                val filePathTemp = receiver.filePath
                // Nothing is stored or broadcast without a file path; fileName must then be
                // non-null, or the !! throws.
                if (filePathTemp != null) {
                    // The lock directory keeps only the file of this name.
                    receiver.lifecycleScope.launch(
                        block = (FileMaintenanceLauncher(receiver, receiver.fileName!!, null) as suspend CoroutineScope.() -> Unit)
                    )

                    // launch returns at once, so this preference is written while the first
                    // maintenance task may still be running. The home screen loads it as a path.
                    LauncherUtils.createContextHelper(receiver).prefs.edit()
                        .putString("background", filePathTemp).apply()
                    // Sent after the preference is applied, so receivers of setting 3 can read the
                    // new background value.
                    LauncherUtils.sendSettingChangeBroadcast(receiver, 3)

                    // The second maintenance task is keyed by the saved file path and, like the
                    // first, runs in the activity's lifecycle scope.
                    receiver.lifecycleScope.launch(
                        block = (FileMaintenanceLauncher(filePathTemp, receiver, null) as suspend CoroutineScope.() -> Unit)
                    )
                }
            }
            Unit
        }
        8 -> {
            // Snapshot of the stored preferences, or an empty map when nothing is stored.
            (target as SettingsStore).dataStore.data.firstOrNull()?.asMap() ?: emptyMap<androidx.datastore.preferences.core.Preferences.Key<*>, Any>()
        }
        9 -> {
            val receiver = target as CalendarWidgetDrawer
            val arrEvent = receiver.arrEvent
            // A load that is already running is not started again.
            if (receiver.isStopped) {
                Unit
            } else {
                // isStopped acts as a busy flag: set before the load and cleared only after the
                // event list has been replaced.
                receiver.isStopped = true
                val saved = withContext(
                    Dispatchers.Default,
                    (LauncherBackgroundAction(receiver, null, 11) as suspend CoroutineScope.() -> ArrayList<*>)
                )
                // The shared event list changes only here, on the calling context, after the
                // background load returns.
                arrEvent.clear()
                arrEvent.addAll(saved as ArrayList<ItemEvent>)
                receiver.isStopped = false
                Unit
            }
        }
        10 -> {
            val receiver = target as ClockWidgetRenderer
            // No result is used; the clock renderer is only driven through the background task of
            // kind 12.
            withContext(
                Dispatchers.Default,
                (LauncherBackgroundAction(receiver, null, 12) as suspend CoroutineScope.() -> Any?)
            )
            Unit
        }
        else -> {
            (target as r0.a_2).a.c()
        }
    }
}

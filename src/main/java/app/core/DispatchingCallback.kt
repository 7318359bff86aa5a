/*
 * Implements several callback interfaces in one class, choosing behaviour by the kind code and
 * casting the two untyped payloads, first and second, to whatever each role needs. As a component
 * factory it either builds a LibraryVersion from a platform value picked by a nested
 * SharedFactory's kind, or runs another component's factory inside a trace section. The other
 * roles cancel a runnable and then run a follow-up task, pad a view by window insets, delete
 * events or record drops for a SearchViews registry, and load stored events with their metadata
 * across every priority. Callers must pair each role with matching payload types, or the casts
 * throw ClassCastException.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Trace
import android.view.View
import androidx.fragment.app.d_2
import androidx.core.os.CancellationSignal.OnCancelListener
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import kotlin.jvm.functions.Function1
import app.image.ImageCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.logging.DropReason
import app.platform.LibraryVersion
import app.priority.EventPriority
import app.storage.DatabaseFunction
import app.storage.MetadataEntry
import app.storage.StoredEvent
import app.storage.TaskDispatcher
import app.sync.GuardedSection
import app.transport.EventContext
import app.upload.SearchViews
import app.weather.location.LocationLoader
import com.google.firebase.components.ComponentContainer
import com.google.android.gms.tasks.OnFailureListener
import app.components.SafeValues as FirebaseCommonRegistrar
import com.fensanor.launcher.launcherOS.BaseLibActivity

/**
 * Only create and run branch on kind; onFailure, onCancel, onApplyWindowInsets and apply assume
 * fixed payload types whatever kind holds.
 */
class DispatchingCallback(val first: Any?, val kind: Int, val second: Any?) : OnCancelListener,
    OnApplyWindowInsetsListener, GuardedSection, DatabaseFunction, OnFailureListener, ComponentFactory<Any?> {

    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            // Kind 7 builds a LibraryVersion named by first, with its value chosen by the kind of
            // the SharedFactory passed as second; every other kind is handled as a traced
            // delegate.
            7 -> {
                val str = first as String
                val sdkAppState = second as SharedFactory
                val context = container.get(Context::class.java) as Context
                val value = when (sdkAppState.kind) {
                    11 -> {
                        val applicationInfo = context.applicationInfo
                        // Kind 11 reports the target SDK, and a null applicationInfo yields the
                        // empty string.
                        applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    12 -> {
                        val applicationInfo = context.applicationInfo
                        // minSdkVersion is read only on API 24 (N) and above; older devices and a
                        // null applicationInfo give the empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            applicationInfo.minSdkVersion.toString()
                        } else {
                            ""
                        }
                    }
                    13 -> {
                        val androidVersion = Build.VERSION.SDK_INT
                        // The checks run in this order, so a device that declares both the
                        // television and watch features reports tv; the embedded check is made
                        // only on API 26 (O) and above.
                        when {
                            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            androidVersion >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature(
                                "android.hardware.type.embedded"
                            ) -> "embedded"
                            else -> ""
                        }
                    }
                    else -> {
                        // Any other kind reports the installer package name, passed through
                        // FirebaseCommonRegistrar.a; if there is no installer, the result is the
                        // empty string.
                        context.packageManager.getInstallerPackageName(context.packageName)?.let {
                            FirebaseCommonRegistrar.a(it)
                        } ?: ""
                    }
                }
                LibraryVersion(str, value)
            }
            else -> {
                val str = first as String
                val interceptor = second as Component<*>
                // The delegate's factory runs inside a trace section named by first, and finally
                // ends the section even if creation throws, so begin and end calls stay balanced
                // on this thread.
                try {
                    Trace.beginSection(str)
                    interceptor.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * The pending timeout is removed from the loader's main handler before the callback is told,
     * so the timeout task cannot also fire after the failure has been reported.
     */
    override fun onFailure(e: Exception) {
        val locationLoader = first as LocationLoader
        val callback = second as ImageCallback
        with (locationLoader) {
            mainHandler.removeCallbacks(timeoutTask)
            callback.onFailed()
        }
    }

    /**
     * The shortcut runnable is cancelled first, and only then is the deferred task run.
     */
    override fun onCancel() {
        val shortcutRunnable = first as ShortcutRunnable
        val deferTask = second as d_2
        shortcutRunnable.cancel()
        deferTask.run()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val view = first as View
        val action = second as Function1<Any?, Any?>?
        BaseLibActivity.Companion
        // The left, top, right and bottom values for inset type mask 519 become the view's
        // padding, replacing any padding it had before.
        val systemWindowInsets = insets.getInsets(519)
        val top = systemWindowInsets.top
        view.setPadding(systemWindowInsets.left, top, systemWindowInsets.right, systemWindowInsets.bottom)
        // The optional action receives only the top inset, and the insets are returned unconsumed,
        // so child views still receive them.
        if (action != null) {
            action.invoke(top)
        }
        return insets
    }

    override fun run(): Any? {
        when (kind) {
            // Kind 2 deletes all the given event ids in one statement, and an empty id list skips
            // the database entirely.
            2 -> {
                val registry = first as SearchViews
                val inflater = second as Iterable<Long?>
                val store = registry.store as TaskDispatcher
                if (inflater.iterator().hasNext()) {
                    store.getDatabase().compileStatement("DELETE FROM events WHERE _id in " +
                            TaskDispatcher.joinIds(inflater)).execute()
                }
            }
            else -> {
                // Every other kind records each map entry as dropped events with reason
                // INVALID_PAYLOD, using the Int value as the count and passing the String key
                // along.
                val registry = first as SearchViews
                val deletable = second as HashMap<String, Int>
                for (entry in deletable.entries) {
                    val inflater = registry.metricsStore as TaskDispatcher
                    inflater.recordDropped(entry.value.toLong(), DropReason.INVALID_PAYLOD, entry.key)
                }
            }
        }
        // Both branches work only through side effects, so there is nothing to return.
        return null
    }

    /**
     * Loads up to config.loadLimit events at the request's own priority first, then fills the
     * remaining room from each other priority in EventPriority order, then attaches the stored
     * metadata to each event.
     */
    override fun apply(input: Any): Any {
        val dispatcher = first as TaskDispatcher
        val request = second as EventContext
        val db = input as SQLiteDatabase
        with(dispatcher) {
            val maxTimestamp = config
            var availableEventCount = EventPriority.values().fold(loadEvents(db, request, maxTimestamp.loadLimit)) { initial, resultPriority ->
                if (resultPriority == request.priority) {
                    initial
                } else {
                    // This is the room left under the limit. For example, with a limit of 50 and
                    // 48 events already loaded, the next priority may add at most 2; once the room
                    // reaches 0, the remaining priorities are skipped.
                    val l = maxTimestamp.loadLimit - initial.size
                    if (l <= 0) {
                        return@fold initial
                    }
                    // The copy keeps the request's name and extras and swaps in only the priority
                    // being filled.
                    val copy = EventContext.builder()
                    copy.setName(request.name)
                    if (resultPriority == null) {
                        throw NullPointerException("Null priority")
                    }
                    copy.priority = resultPriority
                    copy.extras = request.extras
                    initial.addAll(dispatcher.loadEvents(db, copy.build(), l))
                    return@fold initial
                }
            }
            val eventIds = HashMap<Long, MutableSet<MetadataEntry>>()
            // Builds a comma-separated clause from every loaded event id, for example event_id IN
            // (3,7,9).
            val selection = StringBuilder("event_id IN (")
            for (i in 0 until availableEventCount.size) {
                selection.append((availableEventCount[i] as StoredEvent).id)
                if (i < availableEventCount.size - 1) {
                    selection.append(',')
                }
            }
            selection.append(')')
            // Groups the name and value rows by event id; use closes the cursor even if reading
            // throws.
            db.query(
                "event_metadata", arrayOf("event_id", "name", "value"),
                selection.toString(), null, null, null, null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val set = eventIds.getOrPut(eventId) { HashSet() }
                    set.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
            }
            // Events without metadata are left unchanged. The others are replaced in place through
            // the list iterator with a rebuilt event that carries each of their metadata entries,
            // which keeps the list order.
            val listIterator = availableEventCount.listIterator()
            while (listIterator.hasNext()) {
                val storedEvent = listIterator.next() as StoredEvent
                val eventId = storedEvent.id
                if (!eventIds.containsKey(eventId)) {
                    continue
                }
                val builder = storedEvent.event.toBuilder()
                for (metadata in eventIds[eventId]!!) {
                    builder.addMetadata(metadata.name, metadata.value)
                }
                listIterator.set(StoredEvent(eventId, storedEvent.context, builder.build()))
            }
            return availableEventCount
        }
    }

}

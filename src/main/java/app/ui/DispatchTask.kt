/*
 * DispatchTask is one object that serves as many different listener and callback types, with the
 * constructor's kind choosing the branch in each method that has several and target supplying the
 * object that branch works on. Methods with branches (createComponent, execute2, onToggle,
 * construct, onApplyWindowInsets) each handle a few kind values and send every other value to a
 * default branch. The remaining methods ignore kind and always cast target to one fixed type. A
 * kind paired with a target of another type fails with ClassCastException at the cast. No state
 * changes between calls, since kind and target are both read-only.
 */
package app.ui

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.NativeAdManager
import app.appcore.AppInstance
import app.binding.ActivityShowWallpaperBinding
import app.callback.EmojiCallback
import app.cct.HttpResult
import app.cct.TransportBackend
import app.cctmodel.LogRequest
import app.cctmodel.LogResponse
import app.component.ComponentContainer
import app.component.ComponentFactory
import app.component.Qualified
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import app.content.AgentPublisher
import app.content.ContentInfoHolder
import app.core.ContentBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import app.core.LegacyContentBuilder
import app.core.ViewHelper
import androidx.core.view.WindowInsetsCompat
import app.coroutine.CompletionCallback
import app.coroutine.DeferredValue
import app.coroutine.JobHandle
import app.databinding.ActivityBadgeBinding
import app.databinding.ActivityPremiumLibBinding
import app.dialog.ConfirmDialog
import app.encoding.EncodingException
import app.future.ResultForwarder
import app.gesture.DragState
import androidx.core.graphics.Insets
import app.heartbeat.HeartbeatConsumer
import app.heartbeat.HeartbeatController
import app.home.DispatchLambda
import app.home.HomeItemCallback
import app.input.ContentInfoImpl
import app.json.JsonEncoderConfig
import app.json.JsonValueWriter
import app.logging.AssetTextReader
import app.metrics.ClientMetrics
import app.persistence.PurgeCallback
import app.persistence.TaskDispatcher
import app.priority.Priority
import app.reflect.ReflectionHelper
import app.runtime.DeliveryContext
import app.scheduling.SchedulerJob
import app.slide.SlideListener
import app.storeaction.StoreLambda
import app.swipe.OffsetListener
import app.synchronization.CriticalSection
import app.text.ContentEditText
import app.transport.TransportHolder
import app.ui2.Marker
import app.ui2.ToggleCallback
import app.util2.LauncherUtils
import app.launcher.ui.WidgetSettingView
import com.bumptech.glide.d_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.Qd
import com.google.android.gms.internal.ads.cf
import com.google.android.gms.internal.play_billing.m0_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import app.R
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.ui.ActivityBadge
import com.fensanor.launcher.launcherOS.ui.ActivityLayout
import com.fensanor.launcher.launcherOS.ui.ShowWallpaperActivity
import com.fensanor.launcher.launcherOS.view.BaseView
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation; [kind] selects which behaviour a call runs and
 * [target] holds the object that behaviour works on.
 */
class DispatchTask(
    val kind: Int,
    val target: Any,
) : SlideListener, NativeAd.OnNativeAdLoadedListener, CriticalSection, OnApplyWindowInsetsListener, Marker, ToggleCallback,
    ObjectConstructor<Any?>, ComponentFactory, Resolver<Any>, OnSuccessListener<Any?> {

    /**
     * Kind 18 hands back target itself as the component; any other kind builds a new
     * HeartbeatController from four container lookups, so repeated calls give separate
     * controllers.
     */
    override fun createComponent(holder: ComponentContainer): Any {
        when (kind) {
            18 -> return target
            else -> {
                // For every kind but 18 the target must be a Qualified, because it becomes the
                // lookup key for the executor passed as the last argument.
                val qualified = target as Qualified
                return HeartbeatController(
                    holder.b(Context::class.java) as Context,
                    (holder.b(AppInstance::class.java) as AppInstance).persistenceKey(),
                    holder.j(HeartbeatConsumer::class.java),
                    holder.e(AgentPublisher::class.java),
                    holder.h(qualified) as Executor,
                )
            }
        }
    }

    /**
     * Runs one storage job per kind and returns its result: 6 returns ClientMetrics, 7 returns the
     * purge count, 8 and the default return null. Kinds 6 and 8 and the default manage their own
     * transaction; kind 7 hands its work to store.inTransaction.
     */
    override fun execute2(): Any? {
        val kind = this.kind
        val owner = target
        when (kind) {
            6 -> {
                val store = owner as TaskDispatcher
                val builder = Qd()
                builder.a = null
                builder.b = ArrayList<Any?>()
                builder.c = null
                builder.d = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                // setTransactionSuccessful runs only after withCursor and the cast both succeed,
                // so an exception in either skips it and endTransaction in the finally block rolls
                // the transaction back.
                database.beginTransaction()
                val metrics = try {
                    val result = TaskDispatcher.withCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        StoreLambda(store, map, builder, 3),
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            7 -> {
                val store = owner as TaskDispatcher
                // Cutoff is the current time minus the retention window; for example a clock at
                // 1000000 ms with retentionMs 600000 gives 400000, which PurgeCallback receives.
                val cutoff = store.clock.time() - store.config.retentionMs
                val count = store.inTransaction(PurgeCallback(store, cutoff)) as Int
                return count
            }
            8 -> {
                // The store is reached through the SchedulerJob's store field, not through target
                // directly.
                val store = (owner as SchedulerJob).store as TaskDispatcher
                val database = store.database()
                database.beginTransaction()
                try {
                    // Both statements share one transaction, so the dropped-event rows are cleared
                    // and last_metrics_upload_ms is stamped together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(StringBuilder().append("UPDATE global_log_event_state SET last_metrics_upload_ms=").append(store.clock.time()).toString()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val holder = owner as cf
                val database = (holder.c as TaskDispatcher).database()
                database.beginTransaction()
                val list = try {
                    // The join with events together with distinct gives each transport context
                    // once, and only contexts that still have at least one event row.
                    val cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                    val contexts = try {
                        val result = ArrayList<Any?>()
                        while (cursor.moveToNext()) {
                            val builder = DeliveryContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            val priority = cursor.getInt(2)
                            builder.detail = Priority.fromValue(priority)
                            val extras = cursor.getString(3)
                            var bytes: ByteArray? = null
                            // Extras are stored as Base64 text and decoded with flag 0
                            // (Base64.DEFAULT); a null column leaves the payload null.
                            if (extras != null) bytes = Base64.decode(extras, 0)
                            builder.payload = bytes
                            result.add(builder.build())
                        }
                        result
                    } finally {
                        // The cursor is closed in its own finally block, before the transaction is
                        // marked successful or ended.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    contexts
                } finally {
                    database.endTransaction()
                }
                // Uploads begin only after endTransaction, so none of them run inside the database
                // transaction; each context gets one upload call with the arguments 1 and false.
                for (item in list) {
                    val context = item as DeliveryContext
                    (holder.d as TransportHolder).upload(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Every branch acts only when fromUser is true, so changes made by code rather than the user
     * are ignored. Kind 15 sets widget blur, 19 handles the badge switch, and any other kind sets
     * the collect-app flag on ActivityLayout.
     */
    override fun onToggle(
        checked: Boolean,
        fromUser: Boolean,
    ) {
        val kind = this.kind
        val owner = target
        when (kind) {
            15 -> {
                val settingView = owner as WidgetSettingView
                if (fromUser) {
                    val home: ItemHome? = settingView.home
                    if (home != null) {
                        // The !! throws NullPointerException if a non-null home returns no widget.
                        val widget: ItemMyWidget = home.getItemMyWidget()!!
                        widget.setDrawBlur(checked)
                    }
                }
            }
            19 -> {
                val badge = owner as ActivityBadge
                if (fromUser) {
                    // When m0_2.r(badge) is true, the checked value is saved under enable_badge,
                    // the badge setting is reapplied and the base view is redrawn.
                    if (m0_2.r(badge)) {
                        LauncherUtils.createContextHelper(badge).preferences.edit().putBoolean("enable_badge", checked).apply()
                        badge.applyBadgeSetting(true)
                        val baseView: BaseView = badge.baseView
                        baseView.redraw()
                    } else {
                        // Without the permission the badge stays off and the user is asked to grant it.
                        badge.pendingRefresh = true
                        // The saved value is forced to false and the switch is disabled whatever
                        // checked was, so the stored preference and the switch agree.
                        LauncherUtils.createContextHelper(badge).preferences.edit().putBoolean("enable_badge", false).apply()
                        val binding: ActivityBadgeBinding = badge.binding
                        (binding.switchBadge as ViewSwitch).setEnable(false)
                        val title: String = badge.getString(R.string.request_permission)
                        val message: String = badge.getString(R.string.using_notification_listener_service)
                        val okText: String = badge.getString(R.string.button_ok)
                        // The confirm dialog gets a DispatchLambda of kind 9 as its callback and
                        // is kept in badge.dialog before it is shown.
                        val callback = DispatchLambda(9, badge)
                        val dialog = ConfirmDialog(badge, title, message, okText, callback)
                        badge.dialog = dialog
                        dialog.show()
                    }
                }
            }
            else -> {
                val layout = owner as ActivityLayout
                if (fromUser) {
                    val setting: ItemSetting = layout.itemSetting
                    setting.isCollectApp = checked
                }
            }
        }
    }

    /**
     * A report with state 3 never overwrites the stored state, and the offset is passed on negated
     * only while the stored state is 1 and the offset is non-negative. For example, with stored
     * state 1, onSlide(3, 0.4f) keeps 1 and sends -0.4f, while onSlide(2, 0.4f) stores 2 and sends
     * nothing.
     */
    override fun onSlide(
        state: Int,
        offset: Float,
    ) {
        val dragState = target as DragState
        if (state != 3) {
            dragState.state = state
        }
        if (offset >= 0.0f && dragState.state == 1) {
            (dragState.listener as OffsetListener).onOffset(-offset)
        }
    }

    /**
     * Kind 16 runs a no-argument Constructor; any other kind allocates an instance of the target
     * Class through UnsafeAllocator without running a constructor. Each failure is rethrown as a
     * RuntimeException.
     */
    override fun construct(): Any? {
        val kind = this.kind
        val owner = target
        when (kind) {
            16 -> {
                val constructor = owner as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The cause is attached instead of the InvocationTargetException itself, so
                    // the exception thrown inside the constructor is what shows up.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val helper: d_2 = ReflectionHelper.accessHelper
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val type = owner as Class<*>
                try {
                    // Any Exception from allocation is wrapped with a message naming the type and
                    // listing ways to supply an instance.
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    /**
     * Sends request.payload as gzipped JSON in a POST to request.url and turns the outcome into an
     * HttpResult. ConnectException or UnknownHostException while writing gives 500, and encoding
     * or other I/O failures give 400, each with no redirect and zero wait. A redirect returns its
     * Location, a 200 returns the wait time parsed from the body, and any other code returns just
     * that code.
     */
    @Throws(IOException::class)
    fun upload(request: TransportHolder): HttpResult {
        val backend = target as TransportBackend
        val url = request.url as URL
        val tag = AssetTextReader.makeTag("CctTransportBackend")
        // Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for the tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the code below
        // and its Location is returned to the caller.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is set only when request.detail is non-null.
        val apiKey = request.detail as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // ConnectException and UnknownHostException are subclasses of IOException, so their
            // catches must stay above the IOException catch or they would never be reached.
            connection.getOutputStream().use {
                GZIPOutputStream(it).use { stream ->
                    val encoder = backend.encoder
                    val body = request.payload as LogRequest
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    val writer = JsonValueWriter(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
                    writer.write(body)
                    // The writer is finished and flushed before the use blocks close the gzip
                    // stream and then the connection's output stream, so the whole body is in the
                    // compressed output.
                    writer.finish()
                    writer.out.flush()
                }
            }
        } catch (e: ConnectException) {
            AssetTextReader.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResult(500, null, 0L)
        } catch (e: UnknownHostException) {
            AssetTextReader.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResult(500, null, 0L)
        } catch (e: EncodingException) {
            AssetTextReader.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResult(400, null, 0L)
        } catch (e: IOException) {
            AssetTextReader.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResult(400, null, 0L)
        }
        // getResponseCode is outside the try, so an IOException here goes to the caller, as the
        // @Throws annotation declares.
        val responseCode = connection.getResponseCode()
        val statusCode: Int = responseCode
        val statusTag = AssetTextReader.makeTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode))
        }
        AssetTextReader.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        AssetTextReader.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For example, 302 yields HttpResult(302, URL(Location), 0), 404 yields HttpResult(404,
        // null, 0), and 200 reads waitMillis from the response body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) return HttpResult(responseCode, null, 0L)
            val inputStream = connection.getInputStream()
            return inputStream.use { rawStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(rawStream) else rawStream
                stream.use { body ->
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(body))).waitMillis
                    HttpResult(responseCode, null, waitMillis)
                }
            }
        } else {
            val headerField = connection.getHeaderField("Location")
            return HttpResult(responseCode, URL(headerField), 0L)
        }
    }

    /**
     * Connects the completer to the DeferredValue: the completion callback passes the deferred
     * result through ResultForwarder into the completer. The returned string only labels the
     * future for debugging.
     */
    override fun attachCompleter(completer: Completer<Any>): Any {
        val deferred: JobHandle = target as DeferredValue
        val forwarder = ResultForwarder(completer, 1, deferred)
        deferred.onCompletion(true, CompletionCallback(1, forwarder))
        return "Deferred.asListenableFuture"
    }

    /**
     * On API 25 and later, when the lowest bit of flags is set, permission is requested first, and
     * a failure returns false without inserting anything. The content is then sent to the edit
     * text as a ClipData with source 2, and true is returned exactly when ViewHelper.into returns
     * null.
     */
    fun commitContent(
        info: ContentInfoHolder,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        var bundle = bundle
        val editText = target as ContentEditText
        val sdkInt = Build.VERSION.SDK_INT
        var bundle1: Bundle
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (info.impl as ContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = ((info.impl as ContentInfoImpl).unwrap() as Parcelable)
            if (bundle == null) {
                bundle1 = Bundle()
            } else {
                // A non-null bundle is copied before the content info is added, so the caller's
                // Bundle is not modified.
                bundle1 = Bundle(bundle)
            }
            bundle = bundle1
            bundle1.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info.impl as ContentInfoImpl
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // API 31 and later use EmojiCallback as the builder; earlier versions use
        // LegacyContentBuilder with the clip and source set directly.
        val builder: ContentBuilder = if (sdkInt >= 31) EmojiCallback(data, 2) else LegacyContentBuilder().apply {
            clip = data
            source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(bundle)
        return (ViewHelper.into(editText, builder.build()) == null)
    }

    /**
     * Kind 10 pads the premium screen's root on all four sides; any other kind pads the wallpaper
     * container on the left, top and right but leaves the bottom at 0. In both cases the insets
     * are returned unchanged rather than consumed.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val kind = this.kind
        val activity0 = target
        when (kind) {
            10 -> {
                val activity = activity0 as PremiumLibActivity
                val none = PremiumLibActivity.NONE
                val insets: Insets = windowInsets.getInsets(519)
                val binding: ActivityPremiumLibBinding = activity.binding
                binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
            else -> {
                val activity = activity0 as ShowWallpaperActivity
                val insets: Insets = windowInsets.getInsets(519)
                val binding: ActivityShowWallpaperBinding = activity.binding
                (binding.container as ConstraintLayout).setPadding(insets.left, insets.top, insets.right, 0)
            }
        }
        return windowInsets
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val manager = target as NativeAdManager
        // A newly loaded ad is kept only when destroyed is false; otherwise it is destroyed at
        // once.
        if (manager.destroyed) {
            ad.destroy()
        } else {
            // The ad is stored on the manager before populate runs with manager.view.
            manager.nativeAd = ad
            val view = manager.view
            manager.populate(view)
        }
    }

    /**
     * The success value, null included, is passed unchanged to HomeItemCallback.invoke.
     */
    override fun onSuccess(o: Any?) {
        val homeItemCallback = target as HomeItemCallback
        homeItemCallback.invoke(o)
    }
}

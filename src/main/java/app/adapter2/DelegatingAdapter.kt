/*
 * Adapts one stored target object to many unrelated callback interfaces. Each interface method
 * casts the target to the one type it needs and forwards to it, so a given instance only works for
 * the methods whose type matches the object it wraps. Location requests try two feature-gated
 * service calls first and otherwise register a single-update listener whose result is forwarded to
 * the caller's task. Session methods share measurement prefs: checkForegroundSession and
 * onSessionTick can each mark a session pending and then call startSession. The stream helpers
 * read unsigned values and byte runs from a wrapped InputStream and throw EndOfStreamException
 * when no data is left.
 */
package app.adapter2

import android.app.ActivityManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.emoji2.text.f_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.h
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import com.fensanor.launcher.launcherOS.view.page.ViewBottom
import com.jalmebex.weather.WeatherLibActivity
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.ViewAnimBg
import com.jalmebex.weather.view.ViewWeather
import common.ArgumentCheck
import dispatch.TaggedCallback
import app.home.HomeActionListener as HomeController
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import location.CurrentLocationCallback
import location.ListenerEntry
import location.LocationClient
import location.LocationReceiver
import location.LocationRequestInternal
import location.LocationRequestUpdate
import location.LocationService
import location.ParcelUtil
import location.ResultCallback
import location.StatusCallback
import location.TaskForwarder
import locationlisteners.CurrentLocationListener
import app.request.CurrentLocationRequest as CurrentLocationParams
import locationrequest.LocationRequestBuilder
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.ErrorEventReporter
import measurement.EventLogger
import measurement.MeasurementRuntime
import measurement.NetworkHandler
import measurement.NetworkResultCallback
import measurement.SessionTracker
import overscroll.ScrollEdgeAdapter
import com.google.android.gms.tasks.CancellationToken
import listener.SearchResultCallback as CategorySearchListener
import pages.ItemActionListener
import profile.ProfileDiagnostics
import support.ByteReader
import support.EndOfStreamException
import support.ScrollTarget
import extensions.gone
import extensions.show
import weatherbg.WeatherDrawables
import weatherui.WeatherCallback
import weatherviews.WeatherItemView

/**
 * The only state is target. Every method casts it, so calling a method whose expected type differs
 * from the object passed in throws ClassCastException.
 */
class DelegatingAdapter(@JvmField val target: Any?) : RemoteCall<LocationClient, TaskCompletionSource<Any?>>, ByteReader, CacheKeyUpdater<Any?>,
    CategorySearchListener, ItemActionListener, WeatherCallback, NetworkResultCallback, ErrorEventReporter,
    ScrollEdgeAdapter, ProfileDiagnostics {

    /**
     * The cancellation token is not kept; only the request becomes the target.
     */
    constructor(request: CurrentLocationParams, cancellationToken: CancellationToken) : this(request)

    // kind 14 holds an access-ordered map, any other kind a 4-byte buffer
    constructor(kind: Int) : this(
        if (kind == 14) java.util.LinkedHashMap<Any?, Any?>(0, 0.75f, true) else ByteBuffer.allocate(4)
    )

    /**
     * Forwards all five arguments unchanged to the NetworkHandler, whatever the status or error.
     */
    override fun reportFailure(
        event: String?,
        status: Int,
        error: Throwable?,
        response: ByteArray?,
        headers: Map<*, *>?,
    ) = (target as NetworkHandler).onNetworkResult(event, status, error, response, headers)

    /**
     * Only an empty or null appId is accepted; any non-empty appId throws before anything is
     * logged.
     */
    override fun reportError(appId: String?, params: Bundle?, name: String?) {
        val logger = target as EventLogger
        if (!TextUtils.isEmpty(appId)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // Logs the "_err" event with origin "auto", stamped with the current wall-clock time.
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Tries three ways to get one location, newest first, and returns after the first one that
     * applies. Each way completes source, either directly through a callback or, in the fallback,
     * through the TaskForwarder added at the end.
     */
    override fun accept(client: LocationClient, source: TaskCompletionSource<Any?>) {
        val currentRequest = target as CurrentLocationParams

        // Newest service: one call with a receiver bound to the task
        val features = client.availableFeatures
        // availableFeatures may be null; in that case this path is skipped and the next one is
        // tried.
        if (features != null) {
            val feature = features.firstOrNull { "location_updates_with_callback" == it.name }
            // Only the first feature with a matching name is checked, and it needs version 1 or
            // higher.
            if (feature != null && feature.version >= 1L) {
                val service = client.service as LocationService
                val callback = CurrentLocationCallback(source)
                val receiver = LocationReceiver(4, null, callback, null, null)
                // The parcel is written as interface token, then request, then receiver; the
                // receiving side reads the fields in this order.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                ParcelUtil.writeParcelable(parcel, currentRequest)
                ParcelUtil.writeParcelable(parcel, receiver)
                val reply = service.L0(parcel, 92)
                // The reply is recycled only after its binder has been read, and the method
                // returns so the later paths are not run.
                val binder = reply.readStrongBinder()
                binder?.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                reply.recycle()
                return
            }
        }

        // Service with a dedicated current-location call
        val features1 = client.availableFeatures
        if (features1 != null) {
            val feature = features1.firstOrNull { "get_current_location" == it.name }
            // This path needs "get_current_location" at version 2 or higher; version 1 falls
            // through to the fallback.
            if (feature != null && feature.version >= 2L) {
                val service = client.service as LocationService
                val callback = CurrentLocationCallback(source)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                ParcelUtil.writeParcelable(parcel, currentRequest)
                // Here the callback itself is written as the binder instead of being wrapped in a
                // LocationReceiver.
                parcel.writeStrongBinder(callback)
                val reply = service.L0(parcel, 87)
                val binder = reply.readStrongBinder()
                binder?.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                reply.recycle()
                return
            }
        }

        // Fallback: register a single-update listener and forward its result
        val listenerCallback = TaggedCallback(28, client, source, false)
        val holder = f_2(listenerCallback)
        val key = holder.c as h
        val listener = CurrentLocationListener(holder, source)
        // A separate task receives the registration outcome; its completion is forwarded to source
        // at the end of this method.
        val result = TaskCompletionSource<Any?>()
        // The one-shot request copies priority, duration, granularity, max update age, bypass,
        // throttle and work source from the caller's request, with a zero interval.
        val builder = LocationRequestBuilder(currentRequest.priority, 0L)
        builder.minUpdateIntervalMillis = 0L
        val durationMillis = currentRequest.durationMillis
        // durationMillis must be positive, so a request with 0 or a negative duration fails this
        // check.
        ArgumentCheck.check("durationMillis must be greater than 0", durationMillis > 0L)
        builder.durationMillis = durationMillis
        builder.setGranularity(currentRequest.granularity)
        builder.setMaxUpdateAgeMillis(currentRequest.maxUpdateAgeMillis)
        builder.bypass = currentRequest.bypass
        val throttle = currentRequest.throttleBehavior
        // Only throttle values 0, 1 and 2 pass; for example, 3 throws an exception whose message
        // names 3.
        if (throttle != 0 && throttle != 1 && throttle != 2) {
            throw IllegalArgumentException(
                String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttle)
            )
        }
        builder.throttleBehavior = throttle
        // The fallback request always waits for an accurate location, whatever the caller set.
        builder.waitForAccurateLocation = true
        builder.workSource = currentRequest.workSource
        val locationRequest = builder.build()

        // The feature list is read again here to choose between the receiver-based registration
        // and the older update-based registration.
        var withCallback = false
        val features2 = client.availableFeatures
        if (features2 != null) {
            val feature = features2.firstOrNull { "location_updates_with_callback" == it.name }
            if (feature != null && feature.version >= 1L) {
                withCallback = true
            }
        }

        synchronized(client.listeners) {
            // Holding the listeners lock keeps the lookup and replacement of the entry for this
            // key together. An existing entry is only allowed on the callback path, where it is
            // handed to the receiver.
            val existing = client.listeners.get(key) as ListenerEntry?
            if (existing != null && !withCallback) {
                throw IllegalStateException()
            }
            val entry = ListenerEntry(listener)
            // The new entry replaces any earlier one stored under the same key.
            client.listeners.put(key, entry)
            if (withCallback) {
                val service = client.service as LocationService
                // The tag is built from the identity hash of key.a, so registrations sharing that
                // object share a tag.
                val tag = "GetCurrentLocation@" + System.identityHashCode(key.a)
                val receiver = LocationReceiver(2, existing, entry, null, tag)
                val statusCallback = StatusCallback(null, result)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                ParcelUtil.writeParcelable(parcel, receiver)
                ParcelUtil.writeParcelable(parcel, locationRequest)
                parcel.writeStrongBinder(statusCallback)
                service.a1(parcel, 88)
            } else {
                val service = client.service as LocationService
                val internalRequest = LocationRequestInternal(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
                val resultCallback = ResultCallback(result, entry)
                val tag = "GetCurrentLocation@" + System.identityHashCode(key.a)
                val update = LocationRequestUpdate(1, internalRequest, null, entry, null, resultCallback, tag)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                ParcelUtil.writeParcelable(parcel, update)
                service.a1(parcel, 59)
            }
        }
        // When the registration task completes, TaskForwarder passes its outcome on to source.
        result.task.addOnCompleteListener(TaskForwarder(source))
    }

    /**
     * Filters the page's shared adapter against all apps, or against an empty list when itemPage
     * is null.
     */
    override fun filter(query: String) {
        val page = target as PageCategory
        val adapter = PageCategory.adapterOf(page)
        adapter.applyFilter(query, page.itemPage?.allApps ?: arrayListOf())
    }

    /**
     * Opens search mode: the all-apps list gets its adapter only once, and pager swiping is turned
     * off while search is open.
     */
    override fun onExpand() {
        val page = target as PageCategory
        page.binding.run {
            if (allAppRecyclerView.adapter == null)
                allAppRecyclerView.adapter = PageCategory.adapterOf(page)
            (page.pageResult as HomeController?)?.let {
                it.activity.binding.viewPager.isUserInputEnabled = false
            }
            page.searchOpen = true
            // The list and alphabet are made visible before fading in; otherwise the alpha
            // animation would run on gone views.
            if (allAppRecyclerView.isGone) {
                allAppRecyclerView.show()
                viewAlphabet.show()
            }
            // A 250 ms cross-fade hides the scroll view while the list and alphabet fade in.
            allAppsScrollView.animate().setDuration(250L).alpha(0f).start()
            allAppRecyclerView.animate().setDuration(250L).alpha(1f).start()
            viewAlphabet.animate().setDuration(250L).alpha(1f).start()
        }
        // An empty query resets the filter so the full app list shows each time search opens.
        val adapter = PageCategory.adapterOf(page)
        adapter.applyFilter("", page.itemPage?.allApps ?: arrayListOf())
    }

    /**
     * Reverses onExpand: pager swiping is turned back on and searchOpen is cleared before the
     * fades start.
     */
    override fun onCollapse() {
        val page = target as PageCategory
        page.binding.run {
            (page.pageResult as HomeController?)?.let {
                it.activity.binding.viewPager.isUserInputEnabled = true
            }
            page.searchOpen = false
            allAppsScrollView.animate().setDuration(250L).alpha(1f).start()
            // The list is set to gone only in the end action, so it stays visible while it fades
            // out.
            allAppRecyclerView.animate().setDuration(250L).alpha(0f).withEndAction {
                allAppRecyclerView.gone()
            }.start()
            viewAlphabet.animate().setDuration(250L).alpha(0f).start()
        }
    }

    /**
     * A null item is ignored. With a non-null item, view must be non-null or the !! throws; the
     * drag starts with true as its last argument.
     */
    override fun onPageItemHeld(view: BaseView?, ih: ItemHome?) {
        ih?.let { ((target as ViewBottom).pageResult as HomeController?)?.startDrag(view!!, it, true) }
    }

    override fun onPageItemSelected(view: BaseView?, ih: ItemHome?) {
        ih?.let { ((target as ViewBottom).pageResult as HomeController?)?.onItemClick(view!!, it) }
    }

    /**
     * An item with a folder opens that folder; any other item is handled as a tap.
     */
    override fun bindPageItem(view: BaseView?, ih: ItemHome?) {
        val bottom = target as ViewBottom
        if (ih != null) {
            if (ih.itemFolder != null)
                (bottom.pageResult as HomeController?)?.openFolder(view!!, ih, false)
            else {
                (bottom.pageResult as HomeController?)?.onItemTap(view!!, ih)
            }
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Reads two bytes big-endian; for example, bytes 0x12 and 0x34 give 0x1234, which is 4660.
     */
    override fun getUInt16(): Int {
        val high = getUInt8().toInt()
        val low = getUInt8().toInt()
        return (high shl 8) or low
    }

    /**
     * InputStream.read returns 0 to 255, or -1 at end of stream, which is turned into
     * EndOfStreamException.
     */
    override fun getUInt8(): Short {
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfStreamException()
        }
        return b.toShort()
    }

    /**
     * Maps the result code to a name, with 9 and unknown codes giving an empty string, logs it,
     * and finally stores the code on the receiver.
     */
    override fun onInstallResult(resultCode: Int, exception: Any?) {
        val diagnosticCode = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with the exception, which must be a Throwable or
        // null; every other code is logged at debug level.
        when (resultCode) {
            6, 7, 8 ->
                Log.e("ProfileInstaller", diagnosticCode, exception as Throwable?)
            else ->
                Log.d("ProfileInstaller", diagnosticCode)
        }

        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * At the bottom when the RecyclerView can no longer scroll down; isAtTop uses -1 to test
     * upward scrolling the same way.
     */
    override fun isAtBottom() = !((target as ScrollTarget).view as RecyclerView).canScrollVertically(1)

    override fun isAtTop() = !((target as ScrollTarget).view as RecyclerView).canScrollVertically(-1)

    /**
     * Must run on the worker thread, which the tracker checks first.
     */
    fun checkForegroundSession() {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val runtime = tracker.runtime as MeasurementRuntime
        val prefs = runtime.prefs
        MeasurementRuntime.checkInitialized(prefs)
        // An expired session is first marked pending. If the process is not in the foreground, the
        // pending flag stays set and a later onSessionTick starts the session.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val prefs1 = runtime.prefs
            MeasurementRuntime.checkInitialized(prefs1)
            prefs1.sessionPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // Only foreground importance starts the session right away.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val log = runtime.log
                MeasurementRuntime.checkLoggerInitialized(log)
                log.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Does nothing unless the runtime is enabled. Records the activity time, sets the session id,
     * clears the pending flag and logs the session events.
     */
    fun startSession(timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val runtime = tracker.runtime as MeasurementRuntime
        if (runtime.isEnabled()) {
            val prefs = runtime.prefs
            MeasurementRuntime.checkInitialized(prefs)
            prefs.lastActivityTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = runtime.log
            MeasurementRuntime.checkLoggerInitialized(log)
            log.verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds; for example, 5250 ms gives 5.
            val seconds = timestamp / 1000L
            val logger = runtime.eventLogger
            MeasurementRuntime.checkComponentInitialized(logger)
            logger.setUserProperty(timestamp, seconds, "auto", "_sid")
            MeasurementRuntime.checkInitialized(prefs)
            prefs.sessionId.set(seconds)
            prefs.sessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", seconds)
            MeasurementRuntime.checkComponentInitialized(logger)
            logger.logInternalEvent(timestamp, bundle, "auto", "_s")
            // The "_ssr" event is logged only when a pending referrer is stored, and it carries
            // that referrer as "_ffr".
            val referrer = prefs.pendingReferrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                MeasurementRuntime.checkComponentInitialized(logger)
                logger.logInternalEvent(timestamp, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Runs on each tick on the worker thread. Expiry is checked before lastActivityTime is
     * updated.
     */
    fun onSessionTick(timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.ensureInitialized()
        val runtime = tracker.runtime as MeasurementRuntime
        val prefs = runtime.prefs
        MeasurementRuntime.checkInitialized(prefs)
        // Expiry marks a new session as pending and resets the identifiers before the new session
        // starts.
        if (prefs.isSessionExpired(timestamp)) {
            MeasurementRuntime.checkInitialized(prefs)
            prefs.sessionPending.set(true)
            runtime.identity().resetIdentifiers()
        }
        MeasurementRuntime.checkInitialized(prefs)
        // The activity time is refreshed on every tick, and any pending session, including one
        // left by checkForegroundSession, is started here.
        prefs.lastActivityTime.set(timestamp)
        if (prefs.sessionPending.get()) {
            startSession(timestamp)
        }
    }

    /**
     * Returns how many bytes were actually skipped, and 0 for a negative request. For example,
     * asking for 10 bytes with 4 left returns 4.
     */
    override fun skip(skipBytes: Long): Long {
        val sd = target as InputStream
        if (skipBytes < 0L) return 0L
        var needSkip = skipBytes
        while (needSkip > 0L) {
            val skipped = sd.skip(needSkip)
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stall
            // from end of stream.
            if (skipped <= 0L) {
                if (sd.read() == -1) {
                    break
                }
                needSkip -= 1
            } else {
                needSkip -= skipped
            }
        }
        return skipBytes - needSkip
    }

    /**
     * Keeps reading until length bytes are filled or the stream ends. A partial run returns its
     * count, for example 3 of 8, and the next call then throws. A length of 0 returns 0 without
     * touching the stream.
     */
    override fun read(data: ByteArray, length: Int): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        val sd = target as InputStream
        while (totalBytesRead < length && sd.read(data, totalBytesRead, length - totalBytesRead)
                .also { bytesRead = it } != -1
        ) {
            totalBytesRead += bytesRead
        }
        // Only an empty read at end of stream throws; any bytes already read are returned first.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return totalBytesRead
    }

    /**
     * Cross-fades the background from the stored condition to the new one, then updates the
     * header, padding and item views.
     */
    override fun showWeather(myWeather: WeatherModel) {
        val activity = target as WeatherLibActivity
        val manager = activity.backgroundManager
        val background = manager.view
        // The starting gradient uses the stored code and day flag, so those must still hold the
        // previous values at this point.
        val from = WeatherDrawables.gradient(background.context, manager.conditionCode, manager.isDay)
        val to = WeatherDrawables.gradient(background.context, myWeather.current!!.condition!!.code, myWeather.current!!.isDay)
        val transition = TransitionDrawable(arrayOf<Drawable>(from, to))
        transition.isCrossFadeEnabled = true
        background.background = transition
        transition.startTransition(1000)
        // The new condition and day flag are stored so the next call fades from them.
        manager.conditionCode = myWeather.current!!.condition!!.code
        manager.isDay = myWeather.current!!.isDay
        (activity.binding.viewAnimBg as ViewAnimBg).setDataWeather(myWeather)
        (activity.binding.viewWeather as ViewWeather).run {
            headerView.run {
                // The header is filled only when there is at least one forecast day; the first day
                // supplies the high and low.
                if (!myWeather.forecast!!.forecastDays!!.isEmpty()) {
                    viewTemp.visibility = View.VISIBLE
                    tvCity.text = myWeather.location!!.name
                    val day = myWeather.forecast!!.forecastDays!![0]
                    tvTemp.text = "H:${settings!!.getTemp(day.day!!.maxTemp)}  L:${settings!!.getTemp(day.day!!.minTemp)}"
                    tvDescription.text = myWeather.current!!.condition!!.text
                    // The builder is reused: tvAllTemp gets only the temperature, then the degree
                    // sign and condition text are appended for tvThisTemp.
                    val builder = StringBuilder()
                    builder.append(settings!!.getTempNotEnd(myWeather.current!!.temp))
                    tvAllTemp.text = builder.toString()
                    tvThisTemp.text = builder.append("\u00b0  |  ").append(myWeather.current!!.condition!!.text).toString()
                    val prefs = B1_2.q(root.context)
                    // A stored height of 0 means none is cached yet. It is then taken from the
                    // root height, or 5/12 of the screen width (1080 px gives 450), and saved.
                    heightHeader = prefs.getInt("size_top_weather", 0)
                    if (heightHeader == 0) {
                        heightHeader = if (root.height > 0) root.height
                        else root.resources.displayMetrics.widthPixels * 5 / 12
                        val context = root.context
                        B1_2.q(context).edit().putInt("size_top_weather", heightHeader).apply()
                    }
                }
            }
            // Padding is reset only when it differs from the header height.
            if (contentLayout.paddingTop != headerView.heightHeader) {
                contentLayout.setPadding(0, headerView.heightHeader, 0, 0)
            }
            // Each item view is bound on its own, so a failure is logged and the remaining items
            // are still bound.
            itemViews.forEach {
                try {
                    val item = it as WeatherItemView
                    item.visibility = View.VISIBLE
                    item.bind(myWeather, settings!!)
                } catch (e: Exception) {
                    Log.w("WeatherLibActivity", "Could not bind weather item view", e)
                }
            }
        }
    }

    override fun closeActivity() = (target as WeatherLibActivity).finish()

    /**
     * A null value returns without touching the digest. Otherwise the key bytes are added,
     * followed by the frame as 4 big-endian bytes.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val frame = value as Int? ?: return
        messageDigest.update(keyBytes)
        val buffer = target as ByteBuffer
        // The shared 4-byte buffer is locked and rewound to 0, so putInt fills the whole array
        // before it is added to the digest.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            messageDigest.update(buffer.putInt(frame).array())
        }
    }

    companion object {
        /**
         * Only a one-character code is mapped through ConsentCodes.fromChar; a null, empty or
         * longer code, such as "ab", gives UNINITIALIZED.
         */
        @JvmStatic
        fun fromConsentCode(code: String?): DelegatingAdapter {
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) ConsentCodes.fromChar(code[0])
            else ConsentState.UNINITIALIZED
            return DelegatingAdapter(state)
        }
    }
}

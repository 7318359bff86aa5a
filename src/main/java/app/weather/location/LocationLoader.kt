/*
 * Drives one weather load from start to finish. loadWeather first reuses a saved result from the
 * same clock hour; otherwise it gets the device position through the fused location client, and
 * fetchWeatherAt then downloads the forecast on a background thread. The mutable fields are state
 * shared with the callback classes created here, which receive this loader as their owner:
 * fetching blocks a second concurrent download, and listener receives the final WeatherModel.
 * Dialogs appear only while dialogsEnabled is true, and they are kept so dismissDialogs can close
 * them once a result arrives.
 */
package app.weather.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.WorkSource
import app.R
import app.adapter2.DelegatingAdapter
import app.api.ApiOptions
import app.api.ApiSettings
import androidx.core.content.ContextCompat
import app.core.DispatchingCallback
import app.dialog2.ConfirmDialog
import app.dialog2.LoadingDialog
import app.dispatch2.SideSheetDragTask
import app.fused.FusedLocationClient
import app.fused.ResultContinuation
import app.util.Handler2
import app.home.HomeItemCallback
import app.image.ImageCallback
import app.launcher.tasks.TaskRunnable
import app.actions.StoreOrPermissionAction
import app.permission.SyncLock
import app.request.CurrentLocationRequest
import app.request.PriorityValidator
import app.ui.DispatchTask
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Calendar
import java.util.concurrent.Executors
import kotlin.math.abs

class LocationLoader {

    /**
     * Worker and geocoder results are posted through this handler so they reach the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val syncLock = SyncLock()

    var dialogsEnabled = true
    var loadingDialog: LoadingDialog? = null
    var errorDialog: ConfirmDialog? = null
    var fetching = false
    var updatesActive = false
    var locationCallback: ImageCallback? = null
    var listener: Handler2? = null
    /**
     * Timeout for each location request; it is removed and rescheduled on every request, so at
     * most one is pending.
     */
    val timeoutTask = TaskRunnable(28, this)

    // The names the location callbacks use for the members above.
    val handler: Handler get() = mainHandler
    val timeoutRunnable: Runnable get() = timeoutTask
    /**
     * isDone and isLoaded are both views of updatesActive, so writing either one also changes the
     * other.
     */
    var isDone: Boolean
        get() = updatesActive
        set(value) { updatesActive = value }
    var isLoaded: Boolean
        get() = updatesActive
        set(value) { updatesActive = value }
    val callback: ImageCallback? get() = locationCallback

    fun requestData(context: Context, latitude: Double, longitude: Double) = fetchWeatherAt(context, latitude, longitude)

    fun loadWeather(
        context: Context,
        dialogsEnabled: Boolean,
        onWeatherLoaded: Handler2
    ) {
        this.dialogsEnabled = dialogsEnabled

        // The time of the last saved load, or 0 if none was stored, which always fails the
        // two-hour check below.
        val previousTime = (B1_2
            .s(context)
            .target as SharedPreferences)
            .getLong("time_load_weathers", 0L)

        // A saved result from within two hours and the same hour of the same day is reused
        if (abs(System.currentTimeMillis() - previousTime) <= 7200000L) {
            val now = Calendar.getInstance()
            val previous = Calendar.getInstance()

            val nowDayOfYear = now[Calendar.DAY_OF_YEAR]
            val nowHourOfDay = now[Calendar.HOUR_OF_DAY]

            previous.timeInMillis = previousTime

            val prevDayOfYear = previous[Calendar.DAY_OF_YEAR]
            val prevsHourOfDay = previous[Calendar.HOUR_OF_DAY]

            // Both day and hour must match, so reuse is limited to the current clock hour: a save
            // at 10:15 is reused at 10:50, but a save at 09:55 is not reused at 10:05. The window
            // check stops a save from a year earlier, with the same day of year, from matching.
            if (nowDayOfYear == prevDayOfYear && nowHourOfDay == prevsHourOfDay) {
                val save = B1_2
                    .s(context).getSavedWeather()

                // Without a save, control falls through to a fresh location request.
                if (save != null) {
                    onWeatherLoaded.onWeatherUpdated(save)
                    return
                }
            }
        }

        // Request from the system if the permission is available

        if (B1_2.e(context, Manifest.permission.ACCESS_FINE_LOCATION)
            && B1_2.e(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocationUpdates(context, onWeatherLoaded)
            return
        }

        // With dialogs off and a permission missing, nothing happens and onWeatherLoaded is never
        // called.
        if (dialogsEnabled) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)

            val titleText = context.getString(R.string.location_permission_title)
            val bodyText = context.getString(R.string.location_access_denied)
            val positiveLabel = context.getString(R.string.request_permission)

            ConfirmDialog(context,
                titleText,
                bodyText,
                positiveLabel,
                StoreOrPermissionAction(
                    EncodeState(this, context, onWeatherLoaded, 0), syncLock, context, permissions, 1
                )).show()
        }
    }

    fun requestLocationUpdates(
        context: Context,
        listener: Handler2
    ) {
        this.listener = listener

        if (this.dialogsEnabled) {
            // One dialog instance is created and reused; dismissDialogs hides it but keeps the
            // reference.
            if (loadingDialog == null) {
                this.loadingDialog = LoadingDialog(context)
            }

            loadingDialog?.show()
        }

        val applicationContext = context.applicationContext

        val callback = ImageCallback(this, context, listener)

        this.locationCallback = callback

        val client = FusedLocationClient(
            applicationContext,
            FusedLocationClient.API,
            ApiOptions.NONE,
            ApiSettings.DEFAULT
        )

        // Without any location permission the callback takes over directly
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            // This path runs only when neither permission is granted; one granted permission is
            // enough to go on with the fused request.
            callback.start()
            return
        }

        updatesActive = false

        // Removing first keeps a single timeout pending, restarted at 20 seconds, when requests
        // repeat.
        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.postDelayed(timeoutTask, 20000L)

        // The token never reports cancellation, so the completion source below is never cancelled
        // through it.
        val cancellationToken = NonCancellableToken()
        val priority = 100
        PriorityValidator.check(priority)

        val workSource = WorkSource(null)

        val locationRequest = CurrentLocationRequest(
            10000L,
            0,
            priority,
            Long.MAX_VALUE,
            false, 0,
            workSource,
            null
        )

        val taskApiCall = SideSheetDragTask()
        taskApiCall.autoResolve = true
        taskApiCall.remoteCall = DelegatingAdapter(locationRequest, cancellationToken)

        taskApiCall.methodKey = 2415

        val readTask = client.runApiCall(0, taskApiCall.build())

        // ResultContinuation copies the read task's outcome into this source, and the listeners
        // below attach to its task rather than to readTask.
        val taskCompletionSource = TaskCompletionSource<Any?>(cancellationToken)
        val continuation = ResultContinuation(taskCompletionSource)
        readTask.continueWith(continuation)

        val task = taskCompletionSource.task

        // Success and failure both lead back to the same ImageCallback, through different dispatch
        // codes.
        task.addOnSuccessListener(DispatchTask(
            24, HomeItemCallback(this, 4, callback)
        ))
            .addOnFailureListener(DispatchingCallback(this, 6, callback))
    }

    fun fetchWeatherAt(
        context: Context,
        latitude: Double,
        longitude: Double
    ) {
        // Nothing to do for an activity that is finishing or destroyed
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }

        val service = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val active = service.activeNetwork

        val capabilities = service
            .getNetworkCapabilities(active)

        // Without a network that has internet capability, the call ends here and no download is
        // queued.
        if (capabilities == null || !capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (dialogsEnabled) {
                val cancelLabel = context.getString(R.string.cancel)
                val retryLabel = context.getString(R.string.network_error)
                val applyLabel = context.getString(R.string.retry)

                errorDialog = ConfirmDialog(
                    context,
                    cancelLabel,
                    retryLabel,
                    applyLabel,
                    CipherState(
                        this,
                        context,
                        latitude,
                        longitude,
                        0
                    )
                )

                errorDialog!!.show()
            }
            return
        }

        // fetching stays true until WeatherResultHandler clears it on the main thread, so calls
        // made during a download are dropped, not queued.
        if (!fetching) {
            fetching = true

            val runnable = WeatherFetcher(latitude,
                longitude,
                this,
                context)

            // A new executor for each fetch; shutdown lets the queued task finish and then lets
            // the thread end.
            val executor = Executors.newSingleThreadExecutor()

            executor.execute(runnable)
            executor.shutdown()
        }
    }

    fun dismissDialogs() {
        // Only dialogs that are showing are dismissed; the references stay, so the loading dialog
        // can be shown again.
        if (loadingDialog != null) loadingDialog?.let {
            if (it.isShowing) loadingDialog?.dismiss() }

        if (errorDialog != null) errorDialog?.let {
            if (it.isShowing) errorDialog?.dismiss() }
    }
}

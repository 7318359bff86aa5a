/*
 * Finishes a download on the main thread. It clears the loader's fetching flag and dialogs, then
 * offers a retry, resolves a missing address, or delivers the model. A null result shows a retry
 * dialog when dialogs are enabled. A model without an address goes to a HomeDeferredAction,
 * through the asynchronous geocoder on API 33 and later or directly with null below that. Only a
 * model that already has an address reaches owner.listener from here.
 */
package app.weather.location

import android.content.Context
import android.location.Geocoder
import android.os.Build
import app.R
import app.dialog2.ConfirmDialog
import app.geo.GeocoderCompat
import app.home.HomeDeferredAction
import com.google.android.gms.internal.measurement.B1_2
import com.jalmebex.weather.item.WeatherModel
import java.util.Locale
import kotlin.jvm.internal.Ref

class WeatherResultHandler(
    private val owner: LocationLoader,
    private val result: Ref.ObjectRef<WeatherModel?>,
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double
) : Runnable {
    override fun run() {
        // Cleared first, so a retry started from the dialog below can begin a new download.
        owner.fetching = false
        owner.dismissDialogs()

        if (result.element == null) {
            if (owner.dialogsEnabled) {
                val cancelLabel = context.getString(R.string.cancel)
                val retryLabel = context.getString(R.string.network_error)
                val applyLabel = context.getString(R.string.retry)

                owner.errorDialog = ConfirmDialog(
                    context,
                    cancelLabel,
                    retryLabel,
                    applyLabel,
                    CipherState(
                        owner,
                        context,
                        latitude,
                        longitude,
                        1
                    )
                )

                owner.errorDialog!!.show()
            }

            return
        }

        val location = (result.element as WeatherModel).location

        // A null location also takes this path.
        if (location?.address == null) {
            val callback = HomeDeferredAction(
                result,
                context,
                owner,
                2
            )

            val locale = Locale.getDefault()

            val geocoder = Geocoder(context, locale)

            // The asynchronous geocoder API exists from API 33 on

            if (Build.VERSION.SDK_INT >=33) {
                GeocoderCompat.reverseGeocode(geocoder,
                    latitude,
                    longitude,
                    AddressListener(owner, callback))
            } else {
                // Below API 33 the address was already looked up by WeatherFetcher
                callback.invoke(null)
            }

            // The listener is not called here; what happens next is left to the deferred action.
            return
        }

        B1_2.s(context).setHandler(result.element as WeatherModel)

        // listener is set by requestLocationUpdates; if it was never set, nothing is notified
        // here.
        owner.listener?.onWeatherUpdated(result.element as WeatherModel)
    }
}

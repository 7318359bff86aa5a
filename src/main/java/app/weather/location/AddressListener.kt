/*
 * Hands addresses from the asynchronous geocoder to the deferred action with code 28 by posting
 * them to the loader's main-thread handler.
 */
package app.weather.location

import android.location.Address
import android.location.Geocoder
import app.dispatch.DispatchRunnable
import app.home.HomeDeferredAction

class AddressListener(
    private val loader: LocationLoader,
    private val callback: HomeDeferredAction
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: List<Address>) {
        loader.mainHandler.post(DispatchRunnable(callback, 28, addresses))
    }
}

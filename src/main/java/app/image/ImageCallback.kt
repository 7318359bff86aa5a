package app.image

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.util.Handler2
import app.weather.location.LocationLoader
import com.google.android.gms.internal.measurement.B1_2

/**
 * The end of one location request of a LocationLoader: a found location is fetched as weather;
 * without one, the last known location of the device is tried, and failing that the listener
 * gets the last saved weather, if any.
 */
class ImageCallback(
    @JvmField val loader: LocationLoader,
    @JvmField val context: Context,
    @JvmField val listener: Handler2?,
) {
    /** Used when the location can't be requested: falls back to the last known location. */
    fun start() {
        val location = lastKnownLocation()
        if (location != null) {
            loader.fetchWeatherAt(context, location.latitude, location.longitude)
        } else {
            onLocationFailed()
        }
    }

    fun onFailed() = start()

    /** The location request timed out. */
    fun onLocationReady() = start()

    /** No location at all: the loading ends and the saved weather, if any, is shown. */
    fun onLocationFailed() {
        loader.dismissDialogs()
        val saved = B1_2.s(context).getSavedWeather()
        if (saved != null) listener?.onWeatherUpdated(saved)
    }

    private fun lastKnownLocation(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        for (provider in manager.getProviders(true)) {
            try {
                val location = manager.getLastKnownLocation(provider)
                if (location != null) return location
            } catch (e: SecurityException) {
                return null
            }
        }
        return null
    }
}

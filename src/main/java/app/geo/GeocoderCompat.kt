package app.geo

import android.location.Geocoder
import androidx.annotation.RequiresApi

/**
 * Reverse geocoding with the asynchronous Geocoder API (API 33 and up): the addresses of one point
 * go to the listener.
 */
object GeocoderCompat {

    @JvmStatic
    @RequiresApi(33)
    fun reverseGeocode(geocoder: Geocoder, latitude: Double, longitude: Double, listener: Geocoder.GeocodeListener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener)
    }
}

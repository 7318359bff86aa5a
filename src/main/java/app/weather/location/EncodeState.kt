package app.weather.location

import android.content.Context
import app.util.Handler2

/**
 * Continues a weather load once the location permission request is answered: with the permission
 * granted (invoked with false) the current location is requested; otherwise the load ends there.
 */
class EncodeState(
    private val loader: LocationLoader,
    private val context: Context,
    private val listener: Handler2,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(denied: Any?): Any? {
        if (denied == false) {
            loader.requestLocationUpdates(context, listener)
        }
        return Unit
    }
}

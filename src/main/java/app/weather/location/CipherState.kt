package app.weather.location

import android.content.Context

/**
 * Retry action of the network-error dialog: the positive answer (false) fetches the weather for the
 * same coordinates again. kind tells where the dialog came from: 0 no network, 1 a failed download.
 */
class CipherState(
    private val loader: LocationLoader,
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(cancelled: Any?): Any? {
        if (cancelled == false) {
            loader.fetchWeatherAt(context, latitude, longitude)
        }
        return Unit
    }
}

/*
 * Runs on the loader's single-thread executor and turns coordinates into a WeatherModel. It
 * downloads the forecast response, parses it with Gson and, below API 33, attaches a
 * reverse-geocoded address. The result travels in a Ref.ObjectRef that stays null on any failure,
 * and it is always handed to WeatherResultHandler on the main handler.
 */
package app.weather.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.gson.Gson
import com.jalmebex.weather.item.WeatherModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.Locale
import kotlin.jvm.internal.Ref

class WeatherFetcher(
    private val latitude: Double,
    private val longitude: Double,
    private val owner: LocationLoader,
    private val context: Context
) : Runnable {
    override fun run() {

        // Coordinates are joined as Double text, so 51.5 and -0.12 give q=51.5,-0.12.
        val link = WeatherServer.baseUrl() + "forecast.json?key=YOUR_API_KEY&q=" +
                latitude + "," + longitude + "&days=10&aqi=yes&alerts=yes"

        val weather = Ref.ObjectRef<WeatherModel?>()

        val builder = StringBuilder()

        // Every exception, including the one that ends the loop, is swallowed, and whatever was
        // appended before it is kept.
        try {
            val stream = URL(link).openStream()
            BufferedReader(InputStreamReader(stream)).use { bufferedReader ->

                // Reading stops when readLine() returns null and the null check throws
                while (true) {

                    val next = bufferedReader.readLine()!!

                    // readLine drops line breaks, so the lines are joined without separators.
                    builder.append(next)
                }
            }
        } catch (e: Exception) {

        }

        val data = builder.toString()

        // An empty body leaves the element null, and so does a parse failure.
        if (data.isNotEmpty()) {
            try {
                weather.element = Gson()
                    .fromJson(data, ModelTypeToken().type)
            } catch (e: Exception) {
                weather.element = null
            }
        }

        // Below API 33 the address is looked up synchronously here

        if (weather.element != null)
            if (Build.VERSION.SDK_INT < 33) {
                val geocoder =
                    Geocoder(context.applicationContext, Locale.getDefault())

                var address: Address? = null
                try {
                    // At most one result is asked for; an empty list or a failed lookup leaves the
                    // address unset.
                    val list =
                        geocoder.getFromLocation(latitude, longitude, 1)

                    if (list != null) {
                        address = list.getOrNull(0)
                    }
                } catch (e: Exception) {
                    address = null
                }

                if (address != null) {
                    weather.element!!.location?.address = address
                }
            }

        // Posted even when weather is null, so the handler always runs and resets owner.fetching.
        owner.mainHandler.post(WeatherResultHandler(
            owner,
            weather,
            context,
            latitude,
            longitude))
    }
}

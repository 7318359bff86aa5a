package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.weather.location.WeatherServer
import com.weatherapi.ForecastServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

private val forecastServer by lazy { ForecastServer.start() }

/**
 * The host's part of a weather run, as a device with a network and a location has it: the stand-in forecast server
 * (stubs/com/weatherapi) behind launcher.weather.baseUrl, an active network with the INTERNET capability, the
 * location permissions granted and the device at [latitude],[longitude].
 */
fun serveWeather(latitude: Double, longitude: Double, grant: Boolean = true) {
    System.setProperty(WeatherServer.BASE_URL_PROPERTY, forecastServer.baseUrl())
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 10f
    })
    println("[start] weather from ${forecastServer.baseUrl()} at $latitude,$longitude")
}

package app.weather.location

/**
 * Where the weather is fetched from: the forecast server's base URL. It is api.weatherapi.com
 * unless the system property launcher.weather.baseUrl names another server (a run or test sets it
 * to point the launcher at a local server, e.g. -Dlauncher.weather.baseUrl=http://127.0.0.1:8080/v1/).
 */
object WeatherServer {
    const val DEFAULT_BASE_URL = "https://api.weatherapi.com/v1/"
    const val BASE_URL_PROPERTY = "launcher.weather.baseUrl"

    /** The base URL, always ending in "/". */
    @JvmStatic
    fun baseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY)?.trim()
        if (url.isNullOrEmpty()) return DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }
}

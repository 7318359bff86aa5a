package wallpaper

import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads the community wallpaper catalog: a JSON list of categories, each with its wallpapers (ItemCategory),
 * from the catalog address. The address is the system property "launcher.wallpaper.url"; the build names no
 * server, so without it the load fails.
 */
class WallpaperLoader(private val catalogUrl: String? = System.getProperty("launcher.wallpaper.url")) {

    /** The categories, or null when the catalog cannot be read (no address, no network, bad data). */
    suspend fun loadFromCommunity(): List<ItemCategory>? = withContext(Dispatchers.IO) {
        val address = catalogUrl ?: return@withContext null
        try {
            val connection = URL(address).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext null
                val json = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                Gson().fromJson<ArrayList<ItemCategory>>(json, object : TypeToken<ArrayList<ItemCategory>>() {}.type)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }
}

package utils

import android.content.Context
import java.io.IOException

/**
 * Reads a text file from the app's assets.
 */
object AssetTextReader {

    /** The whole file as UTF-8 text, or "" when it cannot be read. */
    @JvmStatic
    fun readText(context: Context, path: String): String {
        return try {
            context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            ""
        }
    }
}

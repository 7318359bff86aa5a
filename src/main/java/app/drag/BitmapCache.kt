package app.drag

import android.graphics.Bitmap
import android.util.LruCache
import com.fensanor.launcher.launcherOS.data.item.ItemHome

/**
 * Icon bitmaps of the home items, keyed by ItemHome.cacheKey, up to 30 MB of pixels.
 */
class BitmapCache {
    val cache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(31457280) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun getBitmap(item: ItemHome): Bitmap? = cache.get(item.cacheKey)

    fun bitmapFor(item: ItemHome): Bitmap? = getBitmap(item)
}

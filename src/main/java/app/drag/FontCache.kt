/*
 * Supplies sans-serif or asset-backed typefaces, holding built ones in a map of weak references so
 * they can be reclaimed when unused. loadTypeface derives a key and looks it up, then builds a
 * weighted typeface if no live entry exists. getMediumTypeface loads one asset font and stores it
 * under its asset path.
 */
package app.drag

import android.graphics.Typeface
import android.os.Build
import com.ironsource.Gg
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import android.content.Context

object FontCache {
    val typefaceCache = LinkedHashMap<String, WeakReference<Typeface>>()

    fun loadTypeface(weight: Int): Typeface {
        var type = Typeface.NORMAL
        val key: String = Gg.b(weight, "font")
        val cachedRef: WeakReference<Typeface>? = typefaceCache[key]
        var typeface: Typeface? = cachedRef?.get()
        if (typeface == null) {
            // From API 28 the numeric weight is passed straight through; below that it collapses
            // to two styles, so 400 gives NORMAL and 500 or more gives BOLD.
            typeface = if (Build.VERSION.SDK_INT >= 28) {
                val baseTypeface: Typeface = Typeface.SANS_SERIF
                Typeface.create(baseTypeface, weight, false)
            } else {
                if (weight < 500) {
                    type = Typeface.NORMAL
                } else {
                    type = Typeface.BOLD
                }
                val baseTypeface: Typeface = Typeface.SANS_SERIF
                Typeface.create(baseTypeface, type)
            }
        }
        return typeface
    }

    fun getMediumTypeface(context: Context): Typeface {
        // The asset path doubles as the cache key; a cleared weak reference makes get() return
        // null, which triggers a fresh load and re-store.
        val cached: WeakReference<Typeface>? = typefaceCache["fonts/font_medium.otf"]
        var typeface: Typeface? = cached?.get()
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.assets, "fonts/font_medium.otf")
            typefaceCache["fonts/font_medium.otf"] = WeakReference(typeface)
        }
        return typeface
    }
}

/*
 * Pairs an ItemPage with a bitmap that starts null and can be reassigned later.
 */
package app.item.model

import android.graphics.Bitmap
import com.fensanor.launcher.launcherOS.data.item.ItemPage

data class ItemEditPages(
    @JvmField val itemPage: ItemPage,
    var bitmap: Bitmap? = null
) {
}

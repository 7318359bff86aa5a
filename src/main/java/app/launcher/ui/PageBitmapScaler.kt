/*
 * Builds one ItemEditPages per page item, in order, giving each a 400-pixel-wide thumbnail drawn
 * from its base page view; items with no base view or a zero size get no bitmap from here.
 */
package app.launcher.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import app.item.model.ItemEditPages
import app.item.model.ItemShowPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scalePages(items: ArrayList<ItemShowPage>): List<ItemEditPages> {

    return items.map { item ->
        val page = item.itemPage
        val basePage = item.basePage

        val panelEditPage = ItemEditPages(page).apply {
            if (basePage != null && basePage.width > 0 && basePage.height > 0) {
                val bmTemp: Bitmap =
                    Bitmap.createBitmap(basePage.width, basePage.height, Bitmap.Config.ARGB_8888)

                Canvas(bmTemp).run {
                    // View drawing belongs on the main thread, so only the draw switches there,
                    // while bitmap creation and scaling stay on the caller's dispatcher.
                    withContext(Dispatchers.Main) {
                        basePage.draw(this@run)
                    }
                }

                val newWidth = 400
                // Height keeps the aspect ratio by integer division: a 1080x1920 page gives
                // 400x711.
                val newHeight = newWidth * basePage.height / basePage.width
                this.bitmap =
                    Bitmap.createScaledBitmap(
                        bmTemp,
                        newWidth,
                        newHeight,
                        true
                    )
            }
        }

        // Trả về panel vừa tạo để vào danh sách kết quả
        panelEditPage
    }
}

/*
 * Draws a bitmap preview of a home item, fetched from the given BitmapCache and painted with the
 * given WidgetDrawer's bitmapPaint. Nothing is drawn until item, previewStyle and bitmapProvider
 * are all set.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import app.drag.BitmapCache
import app.drag.WidgetDrawer

class ViewAppPreview : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var item: ItemHome? = null
    val paint = Paint(Paint.FILTER_BITMAP_FLAG).also {
        it.color = Color.WHITE
    }
    val bounds: RectF = RectF()
    var previewStyle: WidgetDrawer? = null
    var bitmapProvider: BitmapCache? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = bounds
        // Bounds are set only on a draw that finds them empty. They get an inset of width × 0.075
        // on every side, so a width of 200 gives 15 px margins.
        if (r.isEmpty) {
            val sc = (width * 1.5f) / 20
            r.set(sc, sc, width - sc, height - sc)
        }
        val item = item ?: return
        val previewStyle = previewStyle ?: return
        val bitmapProvider = bitmapProvider ?: return

        val bitmap = bitmapProvider.getBitmap(item)
        // A missing or recycled bitmap fills the whole canvas black instead.
        if (bitmap == null || bitmap.isRecycled) {
            canvas.drawColor(Color.BLACK)
        } else {
            canvas.drawBitmap(bitmap, null, r, previewStyle.bitmapPaint)
        }
    }
}

/*
 * Draws a launcher tile that previews a folder or category as a grid of app icons inside a themed
 * squircle, with the folder name below. bindFolder picks the items from one of three places,
 * chosen by the folder's category value: the folder's first page, the passed app list or the
 * passed category list. It then starts async loads for any icons missing from iconCache and
 * invalidates. Each finished load posts another invalidate, so onDraw picks up icons as they
 * arrive. onDraw only draws icons whose bitmap is already cached.
 */
package com.fensanor.launcher.launcherOS.view.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withClip
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder
import app.callback.Callback
import app.ui.ClickHandler
import graphics.BiometricAuthCallback

class ViewCategory(ct: Context, attrs: AttributeSet?) : View(ct, attrs) {
    var theme: WidgetDrawer? = null
    var iconCache: BitmapCache? = null
    var style: Callback? = null

    var folder: ItemFolder? = null
    val items = ArrayList<ItemHome>()
    /**
     * Copied from the folder's category in bindFolder. The values -3, -2 and 100 select special
     * layouts, and any other value draws the folder's own first page.
     */
    var mode = 0
    /**
     * Reset to false on every bind. While it is false in mode 100 and the mosaic path exists,
     * onDraw shows only the placeholder mosaic, so code outside this class must set it to true
     * before icons appear.
     */
    var drawn = false

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { color = Color.WHITE }

    /**
     * Every dimension scales linearly with HomeLayout.screenMinSize divided by 1284; for example,
     * with screenMinSize 642, isz is 96 and mgn is 21.
     */
    private val isz = 192f * HomeLayout.screenMinSize / 1284f
    private val izs = 78f * HomeLayout.screenMinSize / 1284f
    private val mgn = 42f * HomeLayout.screenMinSize / 1284f
    private val mgs = 21f * HomeLayout.screenMinSize / 1284f
    /**
     * Origin of the small 2x2 sub-grid. At full scale the lower-right large cell spans 276 to 468,
     * so the sub-grid starts 8 units inside it, and its last cell ends at 284+2*78+21=461.
     */
    private val offS = 284f * HomeLayout.screenMinSize / 1284f

    /**
     * Scratch rectangle reused for every bitmap destination, so drawing allocates nothing.
     */
    private val kt = RectF()
    /**
     * Public rectangles for the four large cells of the 2x2 layout, matching the positions onDraw
     * and drawGrid compute for indices 0 to 3.
     */
    val slot0 = RectF(mgn, mgn, mgn + isz, mgn + isz)
    val slot1 = RectF(mgn * 2 + isz, mgn, mgn * 2 + isz + isz, mgn + isz)
    val slot2 = RectF(mgn, mgn * 2 + isz, mgn + isz, mgn * 2 + isz + isz)
    val slot3 = RectF(mgn * 2 + isz, mgn * 2 + isz, mgn * 2 + isz + isz, mgn * 2 + isz + isz)
    private val labelY = 561f * HomeLayout.screenMinSize / 1284f
    /**
     * Mosaic placeholder path, built on the first bind into mode 100 and kept for later binds.
     */
    private var mp: Path? = null

    init {
        // A tap opens the item under the finger or the whole category (ClickHandler case 23).
        setOnClickListener(ClickHandler(23, this))
    }

    /**
     * apps must be non-null when the category is -3 or -2, and cats must be non-null when it is
     * 100, because they are dereferenced with !!.
     */
    fun bindFolder(fd: ItemFolder, apps: ArrayList<ItemHome>?, cats: ArrayList<ItemHome>?) {
        folder = fd
        mode = fd.category
        items.clear()
        drawn = false

        // Preloads at most eight icons from the first page: cnt is compared before it is
        // incremented, so the loop breaks once it reaches 8.
        if (fd.pages.isNotEmpty()) {
            var cnt = 0
            for (h in fd.pages[0].arrItem) {
                if (cnt++ > 7) break
                if (iconCache?.getBitmap(h) == null) {
                    // The callback posts invalidate through the view, so the redraw runs on the UI
                    // thread whichever thread completes the load.
                    h.loadBitmapAsync(context.applicationContext, iconCache ?: BitmapCache()
                    ) { post { invalidate() } }
                }
            }
        }

        // -3 keeps the four apps with the highest weightTime and -2 the seven most launched;
        // sortedWith returns a new list and leaves the passed one in its original order.
        when (mode) {
            -3 -> items.addAll(apps!!.sortedWith(compareByDescending { it.weightTime }).take(4))
            -2 -> items.addAll(apps!!.sortedWith(compareByDescending { it.countLaunch }).take(7))
            100 -> {
                if (mp == null) {
                    // The mosaic bounds run from 42 to 468 at full scale, the same outer edges as
                    // slot0 and slot3, and fitPathToRect scales the combined subpaths into that
                    // box.
                    val mOff = 42f * HomeLayout.screenMinSize / 1284f
                    val mEnd = 468f * HomeLayout.screenMinSize / 1284f
                    val mosaicRect = RectF(mOff, mOff, mEnd, mEnd)
                    mp = Path().apply {
                        addPath(BiometricAuthCallback.parsePath("M30.45 2.02C28.77 0.36 26.45 0 23.19 0H9.15C6 0 3.68 0.37 2.02 2.03 0.35 3.7 0 6 0 9.15v14.04c0 3.27 0.34 5.58 2 7.23 1.68 1.67 4 2.03 7.25 2.03h13.94c3.27 0 5.6-0.36 7.26-2.03 1.66-1.66 2-3.96 2-7.23V9.25c0-3.27-0.34-5.57-2-7.23Z"))
                        addPath(BiometricAuthCallback.parsePath("M30.45 41.57c-1.68-1.66-4-2.02-7.26-2.02H9.15c-3.14 0-5.47 0.37-7.13 2.03C0.35 43.25 0 45.55 0 48.7v14.04c0 3.27 0.34 5.58 2 7.23C3.68 71.64 6 72 9.25 72h13.94c3.27 0 5.6-0.36 7.26-2.03 1.66-1.66 2-3.96 2-7.23V48.8c0-3.27-0.34-5.57-2-7.23Z"))
                        addPath(BiometricAuthCallback.parsePath("M52.76 41.22c-0.68-0.68-1.62-0.83-2.95-0.83h-5.7c-1.27 0-2.22 0.15-2.9 0.83-0.67 0.68-0.82 1.61-0.82 2.89v5.7c0 1.33 0.14 2.27 0.82 2.94 0.68 0.68 1.62 0.83 2.94 0.83h5.66c1.33 0 2.28-0.15 2.95-0.83 0.68-0.67 0.82-1.6 0.82-2.93v-5.67c0-1.33-0.14-2.26-0.82-2.93Z"))
                        addPath(BiometricAuthCallback.parsePath("M69.5 41.22c-0.68-0.68-1.63-0.83-2.95-0.83h-5.7c-1.28 0-2.23 0.15-2.9 0.83-0.68 0.68-0.82 1.61-0.82 2.89v5.7c0 1.33 0.14 2.27 0.81 2.94 0.68 0.68 1.62 0.83 2.94 0.83h5.67c1.32 0 2.27-0.15 2.95-0.83 0.67-0.67 0.81-1.6 0.81-2.93v-5.67c0-1.33-0.14-2.26-0.81-2.93Z"))
                        addPath(BiometricAuthCallback.parsePath("M69.5 57.95c-0.68-0.68-1.63-0.82-2.95-0.82h-5.7c-1.28 0-2.23 0.15-2.9 0.82-0.68 0.68-0.82 1.61-0.82 2.9v5.7c0 1.33 0.14 2.27 0.81 2.94 0.68 0.67 1.62 0.82 2.94 0.82h5.67c1.32 0 2.27-0.15 2.95-0.82 0.67-0.68 0.81-1.61 0.81-2.94v-5.67c0-1.32-0.14-2.26-0.81-2.93Z"))
                        addPath(BiometricAuthCallback.parsePath("M52.76 57.95c-0.68-0.68-1.62-0.82-2.95-0.82h-5.7c-1.27 0-2.22 0.15-2.9 0.82-0.67 0.68-0.82 1.61-0.82 2.9v5.7c0 1.33 0.14 2.27 0.82 2.94 0.68 0.67 1.62 0.82 2.94 0.82h5.66c1.33 0 2.28-0.15 2.95-0.82 0.68-0.68 0.82-1.61 0.82-2.94v-5.67c0-1.32-0.14-2.26-0.82-2.93Z"))
                        addPath(BiometricAuthCallback.parsePath("M70 2.02C68.32 0.36 66 0 62.74 0H48.7c-3.14 0-5.47 0.37-7.14 2.03C39.9 3.7 39.55 6 39.55 9.15v14.04c0 3.27 0.34 5.58 2 7.23 1.68 1.67 4 2.03 7.25 2.03h13.94c3.26 0 5.6-0.36 7.26-2.03 1.66-1.66 2-3.96 2-7.23V9.25c0-3.27-0.34-5.57-2-7.23Z"))
                        HomeLayout.fitPathToRect(this, mosaicRect)
                    }
                }
                items.addAll(cats!!)
            }
        }

        // A second pass queues loads for the chosen items, again at most eight.
        var lim = 0
        for (item in items) {
            if (lim++ > 7) break
            if (iconCache?.getBitmap(item) == null) {
                item.loadBitmapAsync(context.applicationContext, iconCache ?: BitmapCache()) { post { invalidate() } }
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val t = theme
        if (t != null) {
            val paint = t.fillPaint
            val p = HomeLayout.squircleShape
            // The theme's fillPaint is mutated here, so it is left with STROKE style and the
            // gradientS shader after the outline is drawn.
            canvas.withClip(p) {
                paint.style = Paint.Style.FILL
                paint.shader = HomeLayout.gradientT
                drawPaint(paint)
                paint.shader = HomeLayout.gradientS
                paint.style = Paint.Style.STROKE
                drawPath(p, paint)
            }
        }
        // Without a bound folder only the background is drawn.
        val fd = folder ?: return
        theme?.let { canvas.drawText(fd.name, width / 2f, labelY, it.textPaint) }

        // Placeholder mosaic shown until the category content is ready
        if (mode == 100 && !drawn) {
            // The return skips all icon drawing. If mp was never built, mode 100 falls through to
            // drawGrid instead. The placeholder fill uses a translucent black and restores the
            // paint's colour afterwards.
            mp?.let { path ->
                theme?.let { th ->
                    val fPaint = th.fillPaint
                    fPaint.style = Paint.Style.FILL
                    fPaint.shader = null
                    val oldColor = fPaint.color
                    fPaint.color = android.graphics.Color.parseColor("#35000000")
                    canvas.drawPath(path, fPaint)
                    fPaint.color = oldColor
                }
                return
            }
        }

        // Places only the first four items, two per row; j=3 gives column 1, row 1, the same box
        // as slot3.
        if (mode == -3) {
            for (j in 0..3) {
                if (j < items.size) {
                    val h = items[j]
                    // iconCache is dereferenced with !!, so it must be set before any draw that
                    // has items to show.
                    if (iconCache!!.getBitmap(h) != null) {
                        val offX = mgn + (isz + mgn) * (j % 2)
                        val offY = mgn + (isz + mgn) * (j / 2)
                        kt.set(offX, offY, offX + isz, offY + isz)
                        canvas.drawBitmap(iconCache!!.getBitmap(h)!!, null, kt, paint)
                    }
                }
            }
        } else if (mode == -2 || mode == 100) {
            drawGrid(canvas, items)
        } else {
            // Modes other than -3, -2 and 100 draw the folder's own first page rather than items.
            if (fd.pages.isNotEmpty()) drawGrid(canvas, fd.pages[0].arrItem)
        }
    }

    // First three icons go into a large 2-column grid, the rest into small cells in the lower-right quarter
    fun drawGrid(canvas: Canvas, list: ArrayList<ItemHome>) {
        // Draws at most seven cells. For example, i=2 gives column 0, row 1 of the large grid, and
        // i=6 gives subIdx 3, column 1, row 1 of the small grid. A missing bitmap leaves its cell
        // empty without shifting later icons.
        for (i in 0..6) {
            if (i < list.size) {
                val h = list[i]
                val bmp = iconCache!!.getBitmap(h)
                if (bmp != null) {
                    val dst = kt
                    if (i < 3) {
                        dst.set(mgn + (mgn + isz) * (i % 2), mgn + (mgn + isz) * (i / 2), mgn + (mgn + isz) * (i % 2) + isz, mgn + (mgn + isz) * (i / 2) + isz)
                    } else {
                        val subIdx = i - 3
                        dst.set(offS + (mgs + izs) * (subIdx % 2), offS + (mgs + izs) * (subIdx / 2), offS + (mgs + izs) * (subIdx % 2) + izs, offS + (mgs + izs) * (subIdx / 2) + izs)
                    }
                    canvas.drawBitmap(iconCache!!.getBitmap(h)!!, null, dst, paint)
                }
            }
        }
    }

    /**
     * Last ACTION_DOWN position in view coordinates, public so click handling can read where the
     * press began; other actions leave it unchanged.
     */
    var touchX = 0f
    var touchY = 0f
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == android.view.MotionEvent.ACTION_DOWN) {
            touchX = event.x; touchY = event.y
        }
        // The super call keeps the click listener working, because View fires the click from its
        // own touch handling.
        return super.onTouchEvent(event)
    }
}

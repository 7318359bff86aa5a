/*
 * Draws one home-screen item as a custom view: an app bitmap, a folder preview grid, or a widget
 * background or body, then an optional label, an active-app indicator and a count badge. Geometry
 * comes from HomeLayout's shared rects and paths, and paints and drawing helpers come from the
 * WidgetDrawer. onDraw draws nothing until item and iconLoader are set, and most parts also need
 * drawer. setItem stores the item, clears the cached label and computes the location, which
 * clipped backgrounds receive negated together with the offset. Bitmaps missing from the cache are
 * loaded asynchronously, with a ViewCallback for this view passed along.
 */
package app.launcher.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.dispatch.TextMetrics
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.home.LazyValueFactory
import app.item.model.AnimationState
import com.google.android.gms.internal.measurement.L1_2
import com.fensanor.launcher.launcherOS.data.item.ItemHome

class ItemIconView(context: Context) : View(context, null) {

    @JvmField
    var item: ItemHome? = null
    /**
     * Without a loader onDraw returns before drawing anything, including the selection highlight.
     */
    var iconLoader: BitmapCache? = null
    /**
     * When null, every part that needs paints or drawing helpers is skipped.
     */
    var drawer: WidgetDrawer? = null

    // offset subtracted from the location when drawing backgrounds
    var offsetX = 0f
    var offsetY = 0f

    /**
     * Set by getLocation, either from HomeLayout's grid position or from the view's window
     * position.
     */
    var locationX = 0f
    var locationY = 0f

    /**
     * Cached, possibly truncated label; null makes the next onDraw measure it again, and both
     * reset and setItem clear it.
     */
    var label: String? = null
    var showLabel = true
        set(value) { field = value; invalidate() }

    var selectApp = false
        set(value) { field = value; invalidate() }

    /**
     * While true, onDraw stops after the item body, so no label, indicator or badge is drawn.
     */
    @set:JvmName("setDrag")
    var dragging = false
    /**
     * For folders, selects a plain filled outline instead of a background clipped against the
     * location.
     */
    var onBottom = false
    /**
     * Chooses filled over clipped backgrounds for type 100 widgets and is handed on to drawWidget
     * for other widgets.
     */
    var pageWidget = false

    /**
     * Handed to drawWidget on each draw, starting from zero progress.
     */
    val animState = AnimationState().apply { progress = 0f }
    /**
     * The value is read as a Path through pathClock, handed to drawWidget and cleared by reset.
     */
    val clockPathLazy: Lazy<Any?> = L1_2.f(LazyValueFactory(9))

    /**
     * A locX of -1 marks an item with no grid position, so the view's own window position is used
     * instead.
     */
    private fun getLocation() {
        val i = item ?: return
        if (i.locX != -1) {
            val f = HomeLayout.getIconPosition(i)
            locationX = f[0]; locationY = f[1]
        } else {
            val loc = IntArray(2)
            this.getLocationInWindow(loc)
            locationX = loc[0].toFloat(); locationY = loc[1].toFloat()
        }
    }

    private inline val pathClock: android.graphics.Path get() = clockPathLazy.value as android.graphics.Path

    /**
     * Empties the clock path and the cached label so that the next draw rebuilds both.
     */
    fun reset() {
        pathClock.reset()
        label = null
        invalidate()
    }

    /**
     * Call after the view or item moves so clipped backgrounds line up with the new location.
     */
    fun refreshLocation() {
        getLocation()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val item =  this.item ?: return
        val iconLoader = iconLoader ?: return

        // Highlight when selected
        if (selectApp && drawer != null) {
            // This writes to the drawer's shared fill paint; its colour is restored afterwards.
            val oldColor = drawer!!.fillPaint.color
            // Translucent light grey in dark mode, translucent near-black otherwise.
            drawer!!.fillPaint.color = Color.parseColor(if (drawer!!.itemSetting.isDarkMode()) "#a0f3f3f3" else "#a0121212")
            canvas.drawPath(HomeLayout.mainPath, drawer!!.fillPaint)
            drawer!!.fillPaint.color = oldColor
        }

        if (item.itemApp != null) {
            if (drawer != null) {
                val b = iconLoader.getBitmap(item)
                if (b != null) canvas.drawBitmap(b, null, HomeLayout.mainRect, drawer!!.bitmapPaint)
            }
        } else if (item.itemFolder != null) {

            if (onBottom)
                drawer?.drawFilledPath(canvas, HomeLayout.outlinePath, item.spanArea)
            else
                drawer?.drawClippedBackground(canvas, HomeLayout.outlinePath,
                    -locationX - offsetX, -locationY - offsetY,
                    item.spanArea)
            if (drawer !=  null) {


                val folder = item.itemFolder!!
                val b1 = iconLoader

                // Folder preview: icons in a 3-column grid inside the main rect
                val rDraw = HomeLayout.mainRect
                val r2 = drawer!!.boundsF // r2 = icon

                // Draw icon
                val firstPage = folder.getFirstNonEmptyPage()
                if (firstPage != null) {
                    // Scales a 192-unit design: for a rect 192 wide, icons are 39, the margin 29
                    // and the gap 9, so three columns span 29+39+9+39+9+39+29 = 193.
                    val size = rDraw.width() * 39 / 192f
                    val margin = rDraw.width() * 29 / 192f
                    val gap = rDraw.width() * 9 / 192f
                    for (o in firstPage.arrItem) {
                        val o1 = o
                        // indexOf returns the first equal element, so duplicated entries draw into
                        // the same cell.
                        val idx = firstPage.arrItem.indexOf(o)

                        val b = b1.getBitmap(o1)
                        // A missing bitmap leaves its cell blank; later icons keep their own
                        // positions.
                        if (b != null) {
                            // Index 4 gives column 1 and row 1, so left = 1*(39+9)+29 = 77 past
                            // rDraw.left in the 192 example.
                            val left = idx % 3 * (size + gap) + margin + rDraw.left
                            val top = idx / 3 * (size + gap) + margin + rDraw.top
                            r2.set(left, top, left + size, top + size)
                            canvas.drawBitmap(b, null, r2, drawer!!.bitmapPaint)
                        }
                    }
                }
            }
        } else if (item.itemMyWidget != null && item.itemMyWidget!!.type == 100) { // widget type 100: only the background is drawn here
            if (pageWidget) {
                // Span values other than 4, 8 and 16 draw nothing for this widget type.
                when (item.spanArea) {
                    4 -> drawer?.drawFilledPath(canvas, HomeLayout.midPath, item.spanArea)
                    8 -> drawer?.drawFilledPath(canvas, HomeLayout.rightPath, item.spanArea)
                    16 -> drawer?.drawFilledPath(canvas, HomeLayout.farRightPath, item.spanArea)
                }
            } else {
                when (item.spanArea) {
                    4 -> drawer?.drawClippedBackground(canvas, HomeLayout.midPath,
                        -locationX - offsetX, -locationY - offsetY,
                        item.spanArea)
                    8 -> drawer?.drawClippedBackground(canvas, HomeLayout.rightPath,
                        -locationX - offsetX, -locationY - offsetY,
                        item.spanArea)
                    16 -> drawer?.drawClippedBackground(canvas, HomeLayout.farRightPath,
                        -locationX - offsetX, -locationY - offsetY,
                        item.spanArea)
                }
            }
        } else if (item.itemMyWidget != null) {

            // Span values 1, 2, 4 and 8 pick their own rect and path; any other value falls back
            // to the far-right shapes.
            val rDraw: RectF = when (item.spanArea) {
                1 -> HomeLayout.mainRect
                2 -> HomeLayout.leftRect
                4 -> HomeLayout.midRect
                8 -> HomeLayout.rightRect
                else -> HomeLayout.farRightRect
            }
            val outPath: Path = when (item.spanArea) {
                1 -> HomeLayout.outlinePath
                2 -> HomeLayout.leftPath
                4 -> HomeLayout.midPath
                8 -> HomeLayout.rightPath
                else -> HomeLayout.farRightPath
            }

            if (drawer != null) {
                drawer!!.drawWidget(
                    canvas, item.spanArea, item.itemMyWidget!!,
                    rDraw, outPath,
                    pathClock, animState,
                    -locationX - offsetX, -locationY - offsetY, pageWidget
                )
            }
        }

        // Skip label and badges while dragging
        if (dragging) return

        // App label
        if (showLabel && !HomeLayout.setting.isHideLabel()) {
            // The label is measured only when not cached, so truncation runs once per item or
            // reset.
            if (label == null && drawer != null) {
                val ctx = context
                val labelTxt = item.getLabel(ctx)
                label = labelTxt
                val r = Rect(0, 0, width, drawer!!.textPaint.textSize.toInt())
                drawer!!.textPaint.getTextBounds(labelTxt, 0, labelTxt.length, r)
                // With a width of 100, a label measuring 96 or more is scanned for the first
                // prefix length i that reaches 80, and the label becomes its first i-1 characters
                // plus "...".
                if (r.width() >= 96 * width / 100)
                    for (i in (item.getLabel(ctx)).indices) {
                        drawer!!.textPaint.getTextBounds(labelTxt, 0, i, r)
                        if (r.width() >= 8 * width / 10) {
                            label = item.getLabel(ctx).substring(0, i - 1) + "..."
                            break
                        }
                    }
            }
            if (label != null && drawer != null)
                // The baseline sits labelSize above the bottom edge, at the horizontal centre.
                canvas.drawText(label!!, width / 2f, height.toFloat() - HomeLayout.labelSize, drawer!!.textPaint)
        }
        // Indicator for active apps and widgets
        if (HomeLayout.bottomInset == 1) {
            if (item.hasActiveApp() || item.itemMyWidget != null) {
                drawer?.run {
                    linePaint.color = Color.parseColor(if (itemSetting.isDarkMode()) "#ECECEC" else "#9D9D9D")
                    canvas.drawOval(HomeLayout.topLeftRect, linePaint)
                    linePaint.color = Color.parseColor("#161415")
                    canvas.drawLine(
                        HomeLayout.topLeftRect.centerX() - HomeLayout.marginSmall,
                        HomeLayout.topLeftRect.centerY(),
                        HomeLayout.topLeftRect.centerX() + HomeLayout.marginSmall,
                        HomeLayout.topLeftRect.centerY(),
                        linePaint)
                    // -1 is opaque white as a colour int, so the shared line paint is left white
                    // after the dash is drawn.
                    linePaint.color = -1
                }
            }
        }
        // Count badge
        if (item.getItemType() > 0 && drawer != null) {
            val count = item.getItemType()
            val bounds = drawer!!.bounds
            val countText = count.toString()
            val badgeRect = HomeLayout.topRightRect
            with(drawer!!.titlePaint) {
                color = Color.parseColor("#FF0719")
                val x = if (count < 10) {
                    canvas.drawOval(badgeRect, this)
                    badgeRect.centerX()
                } else {
                    getTextBounds(countText, 0, countText.length, bounds)
                    // For text 30 wide and marginLarge 6 the pill needs 42; if the badge rect is
                    // 40 wide, 42 is used.
                    val textWidth = HomeLayout.marginLarge * 2f + bounds.width()
                    // Badge is at least as wide as the round badge rect
                    val badgeWidth = if (textWidth < badgeRect.width()) {
                        badgeRect.width()
                    } else {
                        textWidth
                    }
                    val right = badgeRect.right
                    canvas.drawRoundRect(
                        right - badgeWidth,
                        badgeRect.top,
                        right,
                        badgeRect.bottom,
                        badgeRect.height() / 2,
                        badgeRect.height() / 2,
                        this
                    )
                    badgeRect.right - badgeWidth / 2
                }
                color = Color.WHITE
                // The text is centred on x, and TextMetrics derives the baseline from this paint
                // and the badge centre.
                canvas.drawText(countText, x, TextMetrics.baselineY(this, 0.351f, badgeRect.centerY()), this)
            }
        }
    }

    /**
     * Clears the cached label so the next draw measures the new item's label.
     */
    fun setItem(newItem: ItemHome?) {
        item = newItem
        label = null
        if (item == null) {
            invalidate()
            return
        }

        getLocation()

        // Items that are neither apps nor folders only need a redraw; apps and folders whose
        // bitmap is not cached start an async load, using a fresh BitmapCache if no loader is set.
        if (newItem!!.itemApp == null && newItem.itemFolder == null) {
            invalidate()
        } else if (iconLoader?.getBitmap(newItem) == null) {
            newItem.loadBitmapAsync(context.applicationContext, iconLoader ?: BitmapCache(), ViewCallback(this, 1))
        } else {
            invalidate()
        }
    }

    companion object {
        @JvmStatic
        fun invalidateView(view: ItemIconView) = view.invalidate()

        @JvmStatic
        fun postInvalidate(view: ItemIconView) {
            // Queues a ViewCallback on the view's message queue instead of invalidating directly,
            // so it can be called from any thread.
            view.post(ViewCallback(view, 0))
        }
    }
}

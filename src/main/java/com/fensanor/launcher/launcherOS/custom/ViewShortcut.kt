/*
 * Draws a rounded panel that lists shortcut items as stacked rows of equal height, each with its
 * label on the left, an optional bitmap icon on the right and a divider below every row but the
 * last. A finger lifted inside the view is mapped from its y position to a row, and that row's
 * item goes to the callback registered through setCallback. The shortcuts list is shared by
 * drawing, touch handling and setArrShortcut. Detaching from the window recycles every icon and
 * empties the list, so the items must be set again before the view is shown again.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.callback.BooleanCallback
import app.dispatch.TextMetrics
import app.drag.HomeLayout
import app.item.model.ItemShortcut
import app.touch.CompatUtil
import app.ui2.NoOpClickListener

import app.R

class ViewShortcut(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Stays null until setCallback is called; until then a tap on a row does nothing.
     */
    private var callback: BooleanCallback? = null

    val shortcuts = ArrayList<ItemShortcut>()

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Text height is 3.5% of the shorter screen side, e.g. 37.8px when that side is 1080px.
        textSize = 3.5f * HomeLayout.screenMinSize / 100
        strokeWidth = 1.1f
        textAlign = Paint.Align.LEFT
        style = Paint.Style.FILL
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CompatUtil.getMediumTypeface()
        } else {
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
    }

    private val cornerRadius = resources.getDimension(R.dimen.menu_corner_radius)
    // ============================== Icon Rects ==============================
    private val iconRect = RectF()

    // ============================== Layout Sizes ==============================
    private val itemHeight = 132 * HomeLayout.screenMinSize / 1284f
    /**
     * Row sizes scale from a 1284-unit design against the shorter screen side: at 1080px a row is
     * about 111px tall and the icon about 54px square.
     */
    private val textStartX = 52 * HomeLayout.screenMinSize / 1284f
    private val iconSize = 64 * HomeLayout.screenMinSize / 1284f

    init {
        // Registering a click listener makes the view clickable, so it consumes ACTION_DOWN and
        // goes on to receive the ACTION_UP that dispatchTouchEvent reads.
        setOnClickListener(NoOpClickListener(1))
    }

    /**
     * Only the release of a touch inside the view's bounds selects a row; the event still goes to
     * super so the normal click handling runs too.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (shortcuts.isNotEmpty()) {
                val x = event.x
                val y = event.y
                if (x >= 0 && x <= width && y >= 0 && y <= height) {
                    // Both values are truncated to Int: with a 1284px screen side a row is 132px,
                    // so y = 300 gives 300 / 132 = 2, the third row.
                    val clickedIndex = y.toInt() / itemHeight.toInt()
                    // A release below the last row, when the view is taller than its rows, yields
                    // an index out of range and is ignored.
                    if (clickedIndex in shortcuts.indices) {
                        callback?.invoke(shortcuts[clickedIndex])
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The items are shared with the list that was passed to setArrShortcut, so their bitmaps
        // are unusable everywhere once this view detaches.
        shortcuts.forEach { item ->
            item.icon?.recycle()
        }
        shortcuts.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The panel is pulled in by half of strokeWidth, 0.55px on each side.
        val inset2 = paint.strokeWidth / 2f
        // The row loop reassigns the paint color, so the panel color must be set again at the
        // start of every draw.
        paint.color = if (HomeLayout.setting.light) Color.parseColor("#aaffffff") else Color.parseColor("#bb000000")
        canvas.drawRoundRect(
            inset2,
            inset2,
            width - inset2,
            height - inset2,
            cornerRadius,
            cornerRadius,
            paint
        )

        var top = 0f

        for (item in shortcuts) {
            val isRemove = item.isRemove
            // The last row gets no divider because the panel's own edge closes it.
            val isLastItem = shortcuts.last() == item
            paint.color = if (HomeLayout.setting.light) {
                if (isRemove) Color.parseColor("#FF3B30") else Color.parseColor("#090909")
            } else {
                if (isRemove) Color.parseColor("#FF453A") else Color.WHITE
            }
            // Icon vertically centered in item
            val iconTop = top + (itemHeight - iconSize) / 2f
            val shortcutInfo = item.shortcutInfo
            val icon = item.icon
            // Items with shortcutInfo take its short label only on API 25 and above; below that
            // the label is null and the generic shortcut string is drawn. Items without
            // shortcutInfo use their title.
            val shortLabel = if (shortcutInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) shortcutInfo.shortLabel.toString() else null
            } else item.title

            if (icon != null) {
                // The margin uses the display width, not the view's width: on a 1080px-wide
                // display the icon's right edge sits 27px from the view's right edge.
                val iconMarginEnd = resources.displayMetrics.widthPixels * 2.5f / 100f
                val iconLeft = width - iconMarginEnd - iconSize
                iconRect.set(iconLeft, iconTop, iconLeft + iconSize, iconSize + iconTop)
                // Assigning flags replaces all paint flags, so bitmap filtering is switched on
                // only for the icon and antialiasing is restored right after, before the text is
                // drawn.
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(icon, null, iconRect, paint)
                paint.flags = Paint.ANTI_ALIAS_FLAG
            }

            // Draw shortcut name at the vertical center of item
            val title = shortLabel ?: context.getString(R.string.shortcut)
            // The baseline is derived from the row's vertical center so the label sits centered in
            // its row.
            val textY = TextMetrics.getBaseline(paint, 0.315f, top + itemHeight / 2f)
            canvas.drawText(title, textStartX, textY, paint)

            if (!isLastItem) {
                // Divider at the bottom of item (separator between items)
                paint.color = Color.parseColor(if (HomeLayout.setting.light) "#20000000" else "#20aaaaaa")
                val inset = paint.strokeWidth / 2f
                val bottom = top + itemHeight
                canvas.drawLine(inset, bottom, width - (paint.strokeWidth / 2f), bottom, paint)
            }

            // Each row starts exactly one row height below the previous one, matching the division
            // used in dispatchTouchEvent.
            top += itemHeight
        }
    }

    /**
     * The items are copied into this view's own list, so later changes to the caller's list don't
     * show up here, though the item objects themselves are shared.
     */
    fun setArrShortcut(arrShortcut: ArrayList<ItemShortcut>) {
        this.shortcuts.clear()
        this.shortcuts.addAll(arrShortcut)
        invalidate()
    }
    fun setCallback(callback: BooleanCallback) { this.callback = callback }
}

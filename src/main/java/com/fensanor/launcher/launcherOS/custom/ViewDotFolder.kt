/*
 * Draws a centred row of folder page dots. setState stores the selected index and count,
 * precomputes the row span and invalidates, then onDraw draws round-capped points and dims every
 * dot except the selected one.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.drag.HomeLayout

class ViewDotFolder : View {
    var selectedIndex = 0
    var offsetX = 0f
    val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = HomeLayout.screenMinSize / 53.5f
    }
    /**
     * Scaled against a 1284-wide reference, so it is 52 when screenMinSize is 1284.
     */
    val dotSpacing = 52 * HomeLayout.screenMinSize / 1284

    var count = 1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun setState(selectedIndex: Int, count: Int) {
        this.selectedIndex = selectedIndex
        this.count = count
        // Distance between the first and last dot centres; count 3 with spacing 52 gives 104.
        offsetX = (count - 1) * dotSpacing
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With fewer than two pages, no dots are drawn.
        if (count < 2) return

        // dots are centred horizontally, the selected one fully opaque
        val startX = (width - offsetX) / 2f
        repeat(count) { i ->
            paint.alpha = if (i == selectedIndex) 255 else 90
            canvas.drawPoint(startX + i * dotSpacing, height / 2f, paint)
        }
    }
}

/*
 * Draws a vertical A–Z plus # index near the right edge and turns a finger moving over it into
 * letter picks. onDraw and onTouchEvent share one slot layout, so each touched slot maps to the
 * letter drawn there.
 */
package com.fensanor.launcher.launcherOS.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.R

@SuppressLint("AppCompatCustomView")
class ViewAlphabet : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.textAlign = Paint.Align.CENTER
        it.textSize = resources.getDimension(R.dimen.alphabet_size)
        it.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.SANS_SERIF, 500, false)
        } else {
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
    }
    /**
     * Splitting on an empty string adds an empty entry at each end, giving 29 slots. Slots 0 and
     * 28 are blank, draw nothing and are never reported.
     */
    private val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("")
    private val letterHeight = resources.getDimension(R.dimen.alphabet_line_height)
    private val rightMargin = resources.getDimension(R.dimen.alphabet_margin_right)
    private var selected: String? = null
    private var alphabetCallback: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Top offset that centres all 29 slots vertically. Each letter's baseline sits at the
        // bottom of its slot.
        val y = (height - (letters.size * letterHeight)) / 2
        letters.forEachIndexed { index, it ->
            canvas.drawText(
                it,
                width - rightMargin - letterHeight / 2,
                (index + 1) * letterHeight + y,
                paint
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fromY = (height - (letters.size * letterHeight)) / 2
        // Slot index of the touch. With height 1000 and letterHeight 20, fromY is (1000 − 580) / 2
        // = 210, and a touch at y 255 gives 2.25, which truncates to 2, or B.
        val x = (event.y - fromY) / letterHeight
        if (x.toInt() in letters.indices && letters[x.toInt()].isNotEmpty()) {
            // Only a change of letter within a gesture reaches the callback.
            if (letters[x.toInt()] != selected) {
                selected = letters[x.toInt()]
                alphabetCallback?.invoke(letters[x.toInt()])
            }
        }
        // Clearing on release lets the same letter fire again in the next gesture.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            selected = null
        }
        return true
    }

    fun setAlphabetResult(alphabetResult: (String) -> Unit) {
        alphabetCallback = alphabetResult
    }
}

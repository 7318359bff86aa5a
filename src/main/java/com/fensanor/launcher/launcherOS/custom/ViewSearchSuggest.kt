/*
 * Draws an inline completion. The matched app title or contact name appears in white, followed by
 * a smaller subtitle from suggest_app or suggest_contact, with a translucent rounded pill behind
 * the untyped rest of the name and the subtitle. setSuggestion stores the items, derives the label
 * and subtitle, measures the pill's left edge and width with one shared Paint at both text sizes,
 * and then invalidates. onDraw only reuses those stored measurements. When both items are set, the
 * app item wins over the contact.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ironsource.Gg
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import app.dispatch.TextMetrics
import app.item.model.ItemContact
import app.drag.HomeLayout

class ViewSearchSuggest : View {

    private val paint: Paint
    /**
     * The main and subtitle sizes are 4.5% and 3.8% of the screen's shorter side. For 1000 px that
     * gives 45 px and 38 px, and pillHeight = 1.2 × 45 = 54 px.
     */
    private val textSizeMain: Float
    private val textSizeSub: Float

    private var label: String
    private var subtitle: String
    private var pillLeft: Float = 0f
    private var subtitleX: Float = 0f
    private var pillWidth: Float = 0f
    private val pillHeight: Float
    private val bounds: Rect
    private val rect: RectF
    private val padding: Float

    var _itemHome: ItemHome? = null
        private set
    var _itemContact: ItemContact? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = HomeLayout.screenMinSize * 4.3F / 100
            textAlign = Paint.Align.LEFT
        }
        textSizeMain = 4.5F * HomeLayout.screenMinSize / 100
        textSizeSub = HomeLayout.screenMinSize * 3.8F / 100
        label = ""
        subtitle = ""
        pillHeight = 1.2F * textSizeMain
        bounds = Rect()
        rect = RectF()
        // Extra spacing the font adds between two glyphs
        paint.textSize = textSizeMain
        paint.getTextBounds("a", 0, 1, bounds)
        val w1 = bounds.width()
        paint.getTextBounds("aa", 0, 2, bounds)
        val w2 = bounds.width()
        // Example: if "a" measures 20 px and "aa" measures 44 px, then padding = 44 − 40 = 4 px.
        // setSuggestion adds it to the typed prefix width to place the pill's left edge.
        padding = w2 - w1 * 2F
    }

    /**
     * Besides returning the label, this sets subtitle. With neither item set, it returns an empty
     * string and leaves the earlier subtitle unchanged.
     */
    private fun getText(): String {

        _itemHome?.let {
            subtitle = "  - " + resources.getString(R.string.suggest_app)
            return it.title
        }
        _itemContact?.let {
            subtitle = "  - " + resources.getString(R.string.suggest_contact)
            return it.name
        }

        return ""
    }

    fun setSuggestion(itemHome: ItemHome?, itemContact: ItemContact?, query: String) {
        this._itemHome = itemHome
        this._itemContact = itemContact
        label = getText()
        // Returns before measuring or invalidating, so the pill and subtitle positions from the
        // previous call stay in place.
        if (label.isEmpty()) return
        if (query.isEmpty()) return

        paint.textSize = textSizeMain
        // Measures the first query.length characters of the label, which is the part already
        // typed. Example: a prefix 300 px wide with padding 4 gives pillLeft = 304.
        paint.getTextBounds(label, 0, query.length, bounds)
        pillLeft = bounds.width() + padding

        paint.getTextBounds(label, 0, label.length, bounds)
        // The subtitle starts at the full label width, so it follows the name directly. Until the
        // next step, the pill covers only the untyped rest: subtitleX − pillLeft.
        subtitleX = bounds.width().toFloat()

        pillWidth = subtitleX - pillLeft

        paint.textSize = textSizeSub
        // The string that Gg.h builds from subtitle and "aa" is measured at textSizeSub, and its
        // width lengthens the pill so that it also covers the subtitle.
        val measured = Gg.h(StringBuilder(), subtitle, "aa")
        paint.getTextBounds(measured, 0, measured.length, bounds)

        pillWidth += bounds.width()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.let {
            val left = pillLeft
            // The pill is centred vertically: top and bottom sit pillHeight/2 above and below the
            // view's middle, and its corner radius is a quarter of its height.
            val top = (height - pillHeight) / 2F
            val right = pillLeft + pillWidth
            val bottom = (height + pillHeight) / 2F
            it.set(left, top, right, bottom)
        }
        paint.apply {
            // One Paint draws all three parts, so alpha and textSize are set before each draw: 60
            // for the pill, 230 for the label and 190 for the subtitle. setSuggestion sets
            // textSize again before it measures, so the sub size left behind here does not affect
            // it.
            alpha = 60
            canvas.drawRoundRect(rect, pillHeight / 4F, pillHeight / 4F, this)
            val x = 0F
            val centerY = (height / 2).toFloat()
            alpha = 230
            textSize = textSizeMain
            canvas.drawText(label, x, TextMetrics.baseline(this, 0.351F, centerY), this)
            val x2 = subtitleX
            alpha = 190
            textSize = textSizeSub
            canvas.drawText(subtitle, x2, TextMetrics.baseline(this, 0.351F, centerY), this)
        }
    }

}

/*
 * Draws one weather glyph, obtained from WeatherFormat for the current weather, centred in this
 * view in a medium typeface sized to 8% of the screen's shorter side. Nothing is drawn while
 * weather is null. Assigning the field does not redraw the view by itself, so the caller must
 * invalidate it afterwards.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jalmebex.weather.item.WeatherModel
import app.dispatch.TextMetrics
import app.clockwidget.WeatherFormat
import app.drag.FontCache
import app.drag.HomeLayout

class ViewPreviewWeather : View {

    private val textPaint: Paint
    @JvmField
    var weather: WeatherModel? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.weather_preview_glyph)
            typeface = FontCache.getMediumTypeface(context)
            // For example, a shorter side of 1080 px gives a text size of 86.4 px.
            textSize = HomeLayout.screenMinSize * 0.08F
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        weather?.let {
            val w = WeatherFormat.getWeatherIconGlyph(it)
            val cx = width / 2F
            val cy = height / 2F
            // CENTER alignment makes cx the glyph's horizontal middle, and TextMetrics.baseline
            // derives the baseline from the vertical centre cy.
            canvas.drawText(w, cx, TextMetrics.baseline(textPaint, 0.351F, cy), textPaint)
        }
    }
}

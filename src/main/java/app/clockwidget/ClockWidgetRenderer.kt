/*
 * Draws a family of clock widget styles onto an Android Canvas, picking the layout from the
 * widget's numeric style in drawWidget. Each style fills the widget outline, then lays out digital
 * text, weather glyphs or analog faces scaled from the draw rectangle's width or height. Analog
 * clocks are built in layers: drawAnalogFace paints a disc, a vector icon from iconPaths is drawn
 * over it, then drawAnalogFace paints the hands on top. All drawing goes through one shared Paint
 * and one shared Calendar that each branch overwrites, so the order of color, alpha, typeface and
 * time-zone changes decides what is drawn. The pathClock argument is a caller-owned cache that is
 * filled only while it is empty, together with the PathMeasure fields that walk it.
 */
package app.clockwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import androidx.lifecycle.LifecycleCoroutineScope
import app.coroutines.CoroutineLauncher
import app.dispatch.TextMetrics
import app.drag.FontCache
import app.drag.HomeLayout
import app.home.LauncherSuspendAction
import app.text.AssetTextReader
import app.util.BiometricAuthCallback
import app.widget.BaseWidgetDrawer
import app.R
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import com.fensanor.launcher.launcherOS.item.ItemIconWeather
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws every clock widget style onto a canvas.
 */
class ClockWidgetRenderer(
    val context: Context,
    val paint: Paint,
    lifecycleScope: LifecycleCoroutineScope,
) : BaseWidgetDrawer(paint) {

    /**
     * Shared calendar reused on every frame; drawWidget sets it to the current instant, and
     * branches switch its zone before reading fields, so any read returns values for whichever
     * zone was set last.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Device zone captured once at construction; it is the reference for isNight's zone match and
     * for every offset label, and it is restored on the calendar at the start of each drawWidget
     * call.
     */
    val timeZone: TimeZone = TimeZone.getDefault()
    /**
     * Icon entries indexed by fillIconPath; each element is cast to ItemIconWeather there, so an
     * element of any other type throws ClassCastException on use.
     */
    val iconPaths: ArrayList<Any> = ArrayList()
    /**
     * Walks the rounded-rectangle border built for style 12; it is set only when that border path
     * is built, so it keeps the last built geometry until the path is rebuilt.
     */
    val secondTickGeometry: PathMeasure = PathMeasure()
    /**
     * Same role as secondTickGeometry, but for the style 0 border; set only when that style builds
     * pathClock.
     */
    val numberTickGeometry: PathMeasure = PathMeasure()
    /**
     * Scratch output for PathMeasure.getPosTan: index 0 receives x and index 1 receives y, and
     * both tick loops overwrite it on every step.
     */
    val tickPoint: FloatArray = FloatArray(2)

    /**
     * Starts a coroutine in the supplied lifecycle scope that runs LauncherSuspendAction with this
     * renderer, so its work is tied to that lifecycle.
     */
    init {
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            LauncherSuspendAction(this, null, 10),
            3
        )
    }

    /**
     * Draws one frame of the widget into rDraw. path is the widget outline used as background
     * fill; pathClock is reused between frames and is only built while empty, so a caller must
     * reset it when rDraw or the style changes or the old shape is drawn again. Style values
     * without a branch draw nothing.
     */
    fun drawWidget(
        canvas: Canvas,
        itemMyWidget: ItemMyWidget,
        rDraw: RectF,
        path: Path,
        pathClock: Path
    ) {
        // Resets the shared paint first, since the previous frame or branch may have left stroke
        // style, alignment or color set.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        // Time is set before the zone so the instant stays fixed while the zone change only
        // recomputes the calendar fields for the device zone.
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.timeZone = timeZone

        when (itemMyWidget.style) {
            // Style 0: a rounded-square dial with 60 border ticks, four numerals and hands only,
            // without a second-tick ring or date text.
            0 -> {
                val itemTimeShow = itemMyWidget.getTimeShow(0)
                // 6% inset on each side gives the hand disc a diameter of 88% of the width; a
                // 200-wide rect yields a 12 inset and a 176 diameter.
                val drawInset = rDraw.width() * 0.06f
                // Background fill is skipped when the widget is drawn over blur, leaving the
                // blurred backdrop visible.
                if (!itemMyWidget.isDrawBlur) {
                    if (isNight(itemTimeShow.zone)) paint.color = Color.WHITE
                    else paint.color = Color.BLACK
                    canvas.drawPath(path, paint)
                }

                // Sizes are fractions of width over 103: for a width of 206 the tick stroke is 4,
                // the border inset 10 and the corner radius 42.
                val tickStroke = rDraw.width() * 2 / 103f
                val layoutTop = rDraw.top + (rDraw.width() * 5 / 103f)
                val layoutLeft = rDraw.left + (rDraw.width() * 5 / 103f)
                val layoutRight = rDraw.right - (rDraw.width() * 5 / 103f)
                val layoutBottom = rDraw.bottom - (rDraw.width() * 5 / 103f)
                val radius = (rDraw.width() * 21 / 103f)

                // The border is built once and cached in pathClock; later frames reuse both it and
                // numberTickGeometry.
                if (pathClock.isEmpty) {
                    val centerX = (layoutLeft + layoutRight) / 2f
                    // The path starts at top center and runs clockwise, so distance 0 along the
                    // measure is the 12 o'clock position.
                    pathClock.moveTo(centerX, layoutTop)
                    pathClock.lineTo(layoutRight - radius, layoutTop)
                    pathClock.arcTo(
                        RectF(layoutRight - (radius * 2), layoutTop, layoutRight, layoutTop + (radius * 2)),
                        270f,
                        90f
                    )
                    pathClock.lineTo(layoutRight, layoutBottom - radius)
                    pathClock.arcTo(
                        RectF(
                            layoutRight - (radius * 2),
                            layoutBottom - (radius * 2),
                            layoutRight,
                            layoutBottom
                        ),
                        0f,
                        90f
                    )
                    pathClock.lineTo(layoutLeft + radius, layoutBottom)
                    pathClock.arcTo(
                        RectF(
                            layoutLeft,
                            layoutBottom - (radius * 2),
                            layoutLeft + (radius * 2),
                            layoutBottom
                        ),
                        90f,
                        90f
                    )
                    pathClock.lineTo(layoutLeft, layoutTop + radius)
                    pathClock.arcTo(
                        RectF(layoutLeft, layoutTop, layoutLeft + (radius * 2), layoutTop + (radius * 2)),
                        180f,
                        90f
                    )
                    pathClock.lineTo(centerX, layoutTop)
                    pathClock.close()
                    // forceClosed makes the measured length include the closing segment, so 60
                    // equal steps span the whole loop.
                    numberTickGeometry.setPath(pathClock, true)
                }

                // A grey tick color is used only over a solid background when isNight is true;
                // otherwise ticks are white.
                if (isNight(itemTimeShow.zone) && !itemMyWidget.isDrawBlur) paint.color =
                    Color.parseColor("#505151")
                else paint.color = Color.WHITE
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND

                // Three tick lengths as fractions of width over 103: 6, 10 and 17 parts.
                val minuteTick = rDraw.width() * 6 / 103f
                val numberTick = rDraw.width() * 10 / 103f
                val quarterTick = rDraw.width() * 17 / 103f
                // Positions are spaced evenly by arc length, not by angle, so ticks stay evenly
                // spaced along straight edges and corners alike.
                for (i in 0..59) {
                    // For tick i the distance is length/60*i; with a length of 600 tick 15 sits
                    // 150 along the path, a quarter of the way round from top center.
                    numberTickGeometry.getPosTan(
                        numberTickGeometry.length / 60 * i,
                        tickPoint, null
                    )
                    val cx = rDraw.centerX()
                    val cy = rDraw.centerY()
                    // The angle points from the border point toward the rect center, so each tick
                    // is drawn inward from the border.
                    val angleRadians =
                        atan2((cy - tickPoint[1]).toDouble(), (cx - tickPoint[0]).toDouble()).toFloat()
                    val cosVal = cos(angleRadians)
                    val sinVal = sin(angleRadians)
                    val length: Float
                    // Ticks 0, 15, 30 and 45 get the 10-part length; the other multiples of 5 get
                    // the 17-part length; the remaining 48 are thinner, 6 parts long and at alpha
                    // 90.
                    if (i % 15 == 0) {
                        length = numberTick
                        paint.strokeWidth = tickStroke
                        paint.alpha = 255
                    } else if (i % 5 == 0) {
                        length = quarterTick
                        paint.strokeWidth = tickStroke
                        paint.alpha = 255
                    } else {
                        length = minuteTick
                        paint.strokeWidth = rDraw.width() / 103f
                        paint.alpha = 90
                    }
                    canvas.drawLine(
                        tickPoint[0],
                        tickPoint[1],
                        tickPoint[0] + length * cosVal,
                        tickPoint[1] + length * sinVal,
                        paint
                    )
                }

                // Alpha and fill are reset because the tick loop leaves them set for a minute
                // tick.
                paint.alpha = 255
                paint.style = Paint.Style.FILL
                paint.textSize = rDraw.width() * 0.15f
                // The 12 and 6 are placed by fixed fractions of width; the 3 and 9 use
                // TextMetrics.centeredBaseline so their glyphs are vertically centered on the
                // rect.
                canvas.drawText("12", rDraw.centerX(), rDraw.top + (rDraw.width() * 0.28f), paint)
                canvas.drawText("6", rDraw.centerX(), rDraw.bottom - (rDraw.width() * 0.18f), paint)
                canvas.drawText(
                    "3",
                    rDraw.right - (rDraw.width() * 0.23f),
                    TextMetrics.centeredBaseline(paint, 0.351f, rDraw.centerY()),
                    paint
                )
                canvas.drawText(
                    "9",
                    rDraw.left + (rDraw.width() * 0.23f),
                    TextMetrics.centeredBaseline(paint, 0.351f, rDraw.centerY()),
                    paint
                )

                // Mode 2 draws hands only; drawDate is false, so the calendar keeps the device
                // zone set at the top and the hands show device time.
                drawAnalogFace(
                    canvas,
                    rDraw.left + drawInset,
                    rDraw.top + drawInset,
                    rDraw.right - drawInset,
                    itemTimeShow,
                    2,
                    drawSecond = false,
                    drawDate = false
                )
            }

            // Style 1: large digital time for the first time entry with its short name below.
            1 -> {
                if (!itemMyWidget.isDrawBlur) {
                    applyBackgroundColor(50)
                    canvas.drawPath(path, paint)
                }
                applyDefaultTextColor()

                val itemTimeShow = itemMyWidget.getTimeShow(0)
                // The zone switch makes formatTime read the hour and minute of that city.
                calendar.timeZone = itemTimeShow.zone
                val targetWidth = rDraw.width() * 9 / 10f
                val textSize = targetWidth
                val text = WeatherFormat.formatTime(calendar)
                paint.textAlign = Paint.Align.CENTER
                // The time is fitted into 90% of the width at most two fifths of the width tall;
                // the value fitTextSize returns is halved and added to the center to place the
                // baseline.
                val buffer = WeatherFormat.fitTextSize(
                    paint,
                    text,
                    textSize,
                    (rDraw.width() * 2 / 5)
                )
                canvas.drawText(text, rDraw.centerX(), rDraw.centerY() + (buffer / 2), paint)

                // The short name is fitted into the same width at one tenth of the height and
                // placed 13% of the height above the bottom.
                paint.color = Color.WHITE
                WeatherFormat.fitTextSize(paint, itemTimeShow.shortname, targetWidth, rDraw.height() / 10f)
                canvas.drawText(
                    itemTimeShow.shortname,
                    rDraw.centerX(),
                    rDraw.bottom - (rDraw.height() * 1.3f / 10f),
                    paint
                )
            }

            // Style 2: weather glyph and temperature on the left, right-aligned digital time on
            // the right.
            2 -> {
                if (!itemMyWidget.isDrawBlur) {
                    applyBackgroundColor(50)
                    canvas.drawPath(path, paint)
                    paint.color = Color.WHITE
                }

                // The weather block is skipped entirely when no current weather is loaded.
                val weather = HomeLayout.currentWeather
                if (weather != null) {
                    val weatherGlyphX = rDraw.left + (rDraw.width() * 0.2f)
                    paint.textSize = rDraw.width() * 0.15f
                    val icon = WeatherFormat.getWeatherIconGlyph(weather)
                    canvas.drawText(icon, weatherGlyphX, rDraw.top + (rDraw.width() * 0.19f), paint)
                    paint.textSize = rDraw.height() * 2.3f / 10f
                    // A missing current temperature is passed to getTemp as 0.0; the leading space
                    // is part of the drawn string.
                    canvas.drawText(
                        " " + HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0),
                        weatherGlyphX,
                        rDraw.bottom - (rDraw.height() * 0.12f),
                        paint
                    )
                }

                // Theme icon mode 3 recolors only the time text with the theme color.
                val themeSetting = HomeLayout.setting
                if (themeSetting.themeIcon == 3) paint.color = themeSetting.color

                // No zone is set in this branch, so the time shown is device time.
                val timeText = WeatherFormat.formatTime(calendar)
                paint.textAlign = Paint.Align.RIGHT
                val buffer = WeatherFormat.fitTextSize(
                    paint, timeText, rDraw.width() / 2,
                    rDraw.width() / 4
                )
                canvas.drawText(
                    timeText,
                    rDraw.right - rDraw.width() / 12,
                    rDraw.centerY() + buffer / 2,
                    paint
                )
            }

            // Style 3: city label and offset at the top left, large time at the bottom left,
            // weather glyph to the right of center.
            3 -> {
                if (!itemMyWidget.isDrawBlur) {
                    applyBackgroundColor(50)
                    canvas.drawPath(path, paint)
                }
                applyDefaultTextColor()

                val itemTimeShow = itemMyWidget.getTimeShow(0)
                calendar.timeZone = itemTimeShow.zone
                val targetWidth = rDraw.width() * 9 / 10
                val text = WeatherFormat.formatTime(calendar)
                paint.textAlign = Paint.Align.LEFT
                WeatherFormat.fitTextSize(
                    paint, text, targetWidth, rDraw.width() / 6.5f
                )

                // The same 12%-of-height value is used as the left margin and as the vertical
                // unit: the time baseline sits two units above the bottom and the label baseline
                // two units below the top.
                val offsetY = rDraw.height() * 0.12f
                val offsetLeft = rDraw.left + offsetY
                canvas.drawText(
                    text,
                    offsetLeft,
                    rDraw.bottom - offsetY * 2,
                    paint
                )

                paint.color = Color.WHITE
                paint.textSize = rDraw.width() * 0.06f
                val pos = getOffsetLabel(itemTimeShow)
                canvas.drawText(
                    itemTimeShow.shortname + "  " + pos,
                    rDraw.left + offsetY,
                    rDraw.top + offsetY * 2,
                    paint
                )

                // The glyph is only drawn when weather data exists; the labels above it are drawn
                // in either case.
                val weather = HomeLayout.currentWeather
                if (weather != null) {
                    paint.textSize = rDraw.width() * 0.21f
                    canvas.drawText(
                        WeatherFormat.getWeatherIconGlyph(weather),
                        rDraw.left + (rDraw.width() * 0.66f),
                        TextMetrics.centeredBaseline(paint, 0.351f, rDraw.centerY()),
                        paint
                    )
                }
            }

            // Style 4: dark background and the first icon with the second-tick ring.
            4 -> {
                if (!itemMyWidget.isDrawBlur) {
                    paint.color = Color.parseColor("#111111")
                    canvas.drawPath(path, paint)
                }
                drawClock(this, canvas, pathClock, rDraw, 0, true, itemMyWidget)
            }

            // Styles 5 to 8, 13 and 14 differ only in icon index (2, 1, 3, 4, 5, 6); only style 5
            // adds the second-tick ring.
            5 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                2,
                true
            )

            6 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                1,
                false
            )

            7 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                3,
                false
            )

            8 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                4,
                false
            )

            // Style 9: faint stacked hour and minute, with month, date and weekday text at the
            // bottom left.
            9 -> {
                if (!itemMyWidget.isDrawBlur) {
                    applyBackgroundColor(255)
                    canvas.drawPath(path, paint)
                }
                applyTextColor(itemMyWidget.isDrawBlur)

                val padding = rDraw.width() * 0.06f
                // A fresh calendar in the default zone is used here, so this style ignores the
                // time-show zones and the shared calendar.
                val timeNow = Calendar.getInstance()
                val getBound = WeatherFormat.measureRect
                val text = WeatherFormat.getDisplayHour(timeNow).toString()
                val minuteStr = AssetTextReader.formatNumber(timeNow[Calendar.MINUTE])
                paint.typeface = FontCache.loadTypeface(700)
                // Alpha 60 keeps the big hour and minute faint behind the text drawn later at full
                // alpha.
                paint.alpha = 60
                paint.textAlign = Paint.Align.CENTER
                val buffer = WeatherFormat.fitTextSize(
                    paint, text, rDraw.width(), rDraw.width() * 0.35f
                )
                // The hour baseline sits 0.1 of the fitted value above center and the minute 1.1
                // below, stacking the two numbers with the minute in a lighter weight.
                canvas.drawText(
                    text, rDraw.centerX(), (rDraw.centerY() - buffer * 0.1f), paint
                )

                paint.typeface = FontCache.loadTypeface(300)
                canvas.drawText(
                    minuteStr,
                    rDraw.centerX(),
                    (rDraw.centerY() + buffer * 1.1f),
                    paint
                )

                // The month label comes from getVisibilityLabel with the zero-based month index,
                // followed by the day of month.
                val dateStr = WeatherFormat.getVisibilityLabel(context, timeNow[Calendar.MONTH]) +
                        " " + timeNow[Calendar.DATE]
                paint.typeface = FontCache.loadTypeface(600)
                paint.alpha = 90
                paint.textSize = (rDraw.width() * 13f) / 100
                paint.textAlign = Paint.Align.LEFT
                canvas.drawText(dateStr, rDraw.left + padding, rDraw.bottom - (padding * 3), paint)
                // Alpha returns to full before the weekday line so only the date line stays dimmed
                // at 90.
                paint.alpha = 255
                paint.textSize = (rDraw.width() * 17f) / 100
                // The typeface is set back to the medium face here, before the weekday name is
                // drawn.
                paint.typeface = FontCache.getMediumTypeface(context)
                val theme = HomeLayout.setting
                if (theme.themeIcon == 3) paint.color = theme.color

                canvas.drawText(
                    AssetTextReader.getDayName(context, timeNow[Calendar.DAY_OF_WEEK]),
                    rDraw.left + padding,
                    rDraw.bottom - (padding * 5.8f),
                    paint
                )
            }

            // Style 10: four small analog clocks side by side, each with city name, relative day
            // and offset.
            10 -> {
                if (!itemMyWidget.isDrawBlur) {
                    paint.color = Color.parseColor("#111111")
                    canvas.drawPath(path, paint)
                }

                // Reference day and year are read while the calendar still holds the device zone,
                // before the loop switches zones.
                val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
                val deviceYear = calendar[Calendar.YEAR]
                val padding = rDraw.width() * 0.04f
                // Five paddings (outer edges plus three gaps) leave four equal squares: width 200
                // gives padding 8 and clockSize (200-40)/4 = 40.
                val clockSize = (rDraw.width() - padding * 5) / 4
                val clockTop = rDraw.top + padding * 1.5f
                val iconInset = clockSize * 0.05f
                val iconLeft = rDraw.left + padding + iconInset
                // The icon path is built once at the first clock's position; the loop reuses it
                // for the other clocks by translating the canvas.
                if (pathClock.isEmpty) {
                    fillIconPath(pathClock, 0, iconLeft, clockTop + iconInset, clockSize - iconInset * 2)
                }

                // Indices 0 to 3 are read from getTimeShow, so this style expects four time
                // entries.
                for (index in 0..3) {
                    val cityTime = itemMyWidget.getTimeShow(index)
                    calendar.timeZone = cityTime.zone
                    val clockLeft = rDraw.left + padding + (clockSize + padding) * index
                    val clockRight = clockLeft + clockSize
                    // Mode 0 paints only the disc, so the icon drawn next sits between the disc
                    // and the hands.
                    drawAnalogFace(canvas, clockLeft, clockTop, clockRight, cityTime, 0, false, false)

                    val theme = HomeLayout.setting
                    if (theme.themeIcon == 3) paint.color = theme.color
                    else if (isNight(cityTime.zone)) paint.color = Color.BLACK
                    else paint.color = Color.WHITE

                    // Shift by one clock step per index; restoreToCount in finally undoes the
                    // shift even if drawing throws, so later clocks are not offset twice.
                    val saved = canvas.save()
                    canvas.translate((clockSize + padding) * index, 0f)
                    try {
                        canvas.drawPath(pathClock, paint)
                    } finally {
                        canvas.restoreToCount(saved)
                    }

                    // Second pass in mode 2 adds the hands over the icon.
                    drawAnalogFace(canvas, clockLeft, clockTop, clockRight, cityTime, 2, false, false)
                    paint.color = Color.WHITE
                    paint.textSize = rDraw.height() * 7f / 100
                    val city = cityTime.shortname
                    val textCenterX = clockLeft + (clockSize / 2)
                    canvas.drawText(city, textCenterX, clockTop + clockSize + padding * 1.5f, paint)

                    // Day and offset labels are drawn at alpha 100 and reset to full at the end of
                    // each iteration.
                    paint.alpha = 100
                    // Same year compares days of year: device day 100 against city day 99 gives 1,
                    // labelled yesterday; across a year boundary only the year difference is used,
                    // so a city a year behind gives 1 and a city a year ahead gives -1.
                    val relativeDay = if (deviceYear == calendar[Calendar.YEAR]) dayOfYear - calendar[Calendar.DAY_OF_YEAR]
                    else deviceYear - calendar[Calendar.YEAR]
                    val dayLabel = when {
                        relativeDay == 0 -> context.getString(R.string.today)
                        relativeDay > 0 -> context.getString(R.string.yesterday)
                        else -> context.getString(R.string.tomorrow)
                    }
                    paint.textSize = rDraw.height() * 4.8f / 100
                    canvas.drawText(
                        dayLabel,
                        textCenterX,
                        clockTop + clockSize + padding * 2.7f,
                        paint
                    )
                    paint.textSize = rDraw.height() * 6f / 100

                    canvas.drawText(
                        getOffsetLabel(cityTime),
                        textCenterX,
                        clockTop + clockSize + padding * 3.9f,
                        paint
                    )
                    paint.alpha = 255
                }
            }

            // Style 11: one large analog face with date labels and twelve hour marks.
            11 -> {
                val itemTimeShow = itemMyWidget.getTimeShow(0)
                if (!itemMyWidget.isDrawBlur) {
                    paint.color =
                        if (isNight(itemTimeShow.zone)) Color.WHITE
                        else Color.parseColor("#111111")
                    canvas.drawPath(path, paint)
                }
                applyFaceColor(itemMyWidget.isDrawBlur)
                // The zone is switched before the face so its isNight check and the mark color
                // below read the hour of this city.
                calendar.timeZone = itemTimeShow.zone

                val padding = rDraw.width() * 0.05f
                drawAnalogFace(
                    canvas,
                    rDraw.left + padding,
                    rDraw.top + padding,
                    rDraw.right - padding,
                    itemTimeShow,
                    1,
                    drawSecond = false,
                    drawDate = true
                )

                // Hour marks are stroked at alpha 150 in a color that contrasts with the face fill
                // chosen by drawAnalogFace.
                paint.alpha = 150
                paint.style = Paint.Style.STROKE
                // Stroke width is saved and restored after the loop so later drawing keeps the
                // earlier width.
                val stroke = paint.strokeWidth
                paint.strokeWidth = rDraw.width() * 0.026f
                if (isNight(itemTimeShow.zone)) paint.color = Color.BLACK
                else paint.color = Color.WHITE

                // Twelve rotations of 30 degrees add up to 360, returning the canvas to its
                // starting orientation without save and restore.
                for (index in 0..11) {
                    canvas.drawLine(
                        rDraw.centerX(),
                        rDraw.top + padding * 2.2f,
                        rDraw.centerX(),
                        rDraw.top + padding * 3.6f,
                        paint
                    )
                    canvas.rotate(30f, rDraw.centerX(), rDraw.centerY())
                }
                paint.strokeWidth = stroke
                paint.alpha = 255
            }

            // Style 12: centered digital time with code and offset labels, framed by 60 border
            // ticks that trace the current second.
            12 -> {
                val itemTimeShow = itemMyWidget.getTimeShow(0)
                if (!itemMyWidget.isDrawBlur) {
                    paint.color = if (isNight(itemTimeShow.zone)) Color.WHITE
                    else Color.parseColor("#111111")
                    canvas.drawPath(path, paint)
                }
                applyTextColor(itemMyWidget.isDrawBlur)

                val tickStroke = rDraw.width() * 0.014f
                val tickLength = rDraw.width() * 0.03f
                val textWidth = rDraw.width() * 8.5f / 10
                // No zone is set in this branch, so the text shows device time while the labels
                // below come from the first time entry.
                val timeText = WeatherFormat.formatTime(calendar)
                paint.textAlign = Paint.Align.CENTER
                val buffer = WeatherFormat.fitTextSize(
                    paint, timeText, textWidth, (rDraw.width() * 2 / 5)
                )
                val themeSetting = HomeLayout.setting
                if (themeSetting.themeIcon == 3) paint.color = themeSetting.color
                canvas.drawText(
                    timeText,
                    rDraw.centerX(),
                    rDraw.centerY() + buffer / 2,
                    paint
                )

                // Text color is reapplied because the theme override above applies only to the
                // time.
                applyTextColor(itemMyWidget.isDrawBlur)
                paint.alpha = 150
                paint.textSize = rDraw.width() / 9.5f
                canvas.drawText(
                    itemTimeShow.alpha3,
                    rDraw.centerX(),
                    (rDraw.centerY() - buffer),
                    paint
                )
                canvas.drawText(
                    getOffsetLabel(itemTimeShow),
                    rDraw.centerX(),
                    (rDraw.centerY() + buffer) + paint.textSize,
                    paint
                )
                paint.alpha = 255

                // The margin adds the stroke width so round-capped ticks stay inside rDraw; the
                // corner radius is 10% of the width.
                val outerLineMargin = rDraw.width() * 0.02f + tickStroke
                val outerLineRadius = rDraw.width() * 0.1f
                val outerL = rDraw.left + outerLineMargin
                val outerT = rDraw.top + outerLineMargin
                val outerR = rDraw.right - outerLineMargin
                val outerB = rDraw.bottom - outerLineMargin
                // Built once like the style 0 border, but measured by secondTickGeometry.
                if (pathClock.isEmpty) {
                    val centerX = (outerL + outerR) / 2f
                    pathClock.moveTo(centerX, outerT)
                    pathClock.lineTo(outerR - outerLineRadius, outerT)
                    pathClock.arcTo(
                        RectF(
                            outerR - (outerLineRadius * 2),
                            outerT,
                            outerR,
                            outerT + (outerLineRadius * 2)
                        ),
                        270f,
                        90f
                    )
                    pathClock.lineTo(outerR, outerB - outerLineRadius)
                    pathClock.arcTo(
                        RectF(
                            outerR - (outerLineRadius * 2),
                            outerB - (outerLineRadius * 2),
                            outerR,
                            outerB
                        ),
                        0f,
                        90f
                    )
                    pathClock.lineTo(outerL + outerLineRadius, outerB)
                    pathClock.arcTo(
                        RectF(
                            outerL,
                            outerB - (outerLineRadius * 2),
                            outerL + (outerLineRadius * 2),
                            outerB
                        ),
                        90f,
                        90f
                    )
                    pathClock.lineTo(outerL, outerT + outerLineRadius)
                    pathClock.arcTo(
                        RectF(
                            outerL,
                            outerT,
                            outerL + (outerLineRadius * 2),
                            outerT + (outerLineRadius * 2)
                        ),
                        180f,
                        90f
                    )
                    pathClock.lineTo(centerX, outerT)
                    pathClock.close()
                    secondTickGeometry.setPath(pathClock, true)
                }

                paint.strokeWidth = tickStroke
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                // The live second is read from the shared calendar, which here still holds the
                // device zone.
                val liveSeconds = calendar[Calendar.SECOND]
                for (tick in 0..59) {
                    secondTickGeometry.getPosTan(
                        secondTickGeometry.length / 60 * tick,
                        tickPoint, null
                    )
                    val cx = rDraw.centerX()
                    val cy = rDraw.centerY()
                    val angleRadians =
                        atan2((cy - tickPoint[1]).toDouble(), (cx - tickPoint[0]).toDouble()).toFloat()
                    val cosVal = cos(angleRadians)
                    val sinVal = sin(angleRadians)
                    // Ticks up to the current second fade out behind it
                    var alpha = 30
                    // fadeAlpha = 255 - 33 x (seconds behind): the current tick gets 255, one
                    // behind 222, five behind 90, and from seven behind it falls below 30 so the
                    // floor of 30 applies; ticks after the current second stay at 30.
                    if (tick <= liveSeconds) {
                        val fadeAlpha = 255 - (liveSeconds - tick) * 165 / 5
                        if (alpha < fadeAlpha) alpha = fadeAlpha
                    }
                    paint.alpha = alpha
                    canvas.drawLine(
                        tickPoint[0],
                        tickPoint[1],
                        tickPoint[0] + tickLength * cosVal,
                        tickPoint[1] + tickLength * sinVal,
                        paint
                    )
                }
            }

            // See the style 5 note: styles 13 and 14 use icon indexes 5 and 6 without the second
            // ring.
            13 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                5,
                false
            )

            14 -> drawClockWithBackground(
                canvas,
                path,
                pathClock,
                rDraw,
                itemMyWidget,
                6,
                false
            )

            // Style 15: one large digital time filling most of the widget.
            15 -> {
                if (!itemMyWidget.isDrawBlur) {
                    applyBackgroundColor(50)
                    canvas.drawPath(path, paint)
                }
                applyDefaultTextColor()
                paint.typeface = FontCache.loadTypeface(600)
                // A fresh default-zone calendar supplies the time, independent of the shared one.
                val timeNow = Calendar.getInstance()
                val getBound = WeatherFormat.measureRect
                val text = WeatherFormat.formatTime(timeNow)
                val buffer = WeatherFormat.fitTextSize(
                    paint, text, rDraw.width() * 0.9f, rDraw.height() * 0.8f
                )
                canvas.drawText(
                    text,
                    rDraw.centerX(),
                    rDraw.centerY() + buffer / 2,
                    paint
                )
                // The weight-600 face is replaced by the medium face so later drawing with the
                // shared paint does not inherit it.
                paint.typeface = FontCache.getMediumTypeface(context)
            }

            else -> Unit
        }
    }

    /**
     * Draws one analog clock whose square has its top-left at (left, top) and side right - left.
     * Mode 0 paints the disc only and returns; mode 1 paints disc and hands; mode 2 paints hands
     * only, which lets callers layer an icon between the passes. Hands read the shared calendar in
     * its current zone unless drawDate switches it.
     */
    fun drawAnalogFace(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        itemTimeShow: ItemTimeShow,
        mode: Int,
        drawSecond: Boolean,
        drawDate: Boolean
    ) {
        val diameter = right - left
        val radius = diameter / 2
        val centerX = left + radius
        val centerY = top + radius
        // Equals 0.81 of the diameter; hand tips are fractions of it: minute /1.93, hour /3,
        // second /1.71.
        val minuteHandLength = diameter - 0.1f * diameter * 1.9f

        // With drawDate false the caller must set the calendar zone beforehand or the hands show
        // whatever zone was left set.
        if (drawDate) calendar.timeZone = itemTimeShow.zone
        paint.strokeCap = Paint.Cap.ROUND
        var handColor = Color.WHITE
        // The disc color and hand color are paired so hands contrast with the disc: white disc
        // with black hands, or dark grey disc with white hands.
        if (isNight(itemTimeShow.zone)) {
            paint.color = Color.WHITE
            handColor = Color.BLACK
        } else {
            paint.color = Color.parseColor("#343435")
        }

        // Modes 0 and 1 paint the disc; only mode 0 stops there, so mode 2 starts directly with
        // the hands.
        if (mode < 2) {
            canvas.drawCircle(centerX, centerY, radius, paint)
            if (mode == 0) return
        }
        paint.color = handColor
        // 60 ticks rotated 6 degrees each total 360, leaving the canvas unrotated afterwards.
        if (drawSecond) {
            paint.strokeWidth = 0.14f * diameter / 10
            for (i in 0..59) {
                // Only ticks at multiples of 5 stay at full alpha; alpha is reset after each line
                // so the next tick starts at 255.
                if (i % 5 != 0) paint.alpha = 60
                canvas.drawLine(
                    centerX,
                    top + (0.026f * diameter),
                    centerX,
                    top + (0.054f * diameter),
                    paint
                )
                paint.alpha = 255
                canvas.rotate(6f, centerX, centerY)
            }
        }

        // Code text sits a third of the way down the face and the offset label at 6.5/9 of the
        // diameter, both at alpha 150.
        if (drawDate) {
            paint.textAlign = Paint.Align.CENTER
            paint.alpha = 150
            paint.textSize = diameter / 9.5f
            canvas.drawText(itemTimeShow.alpha3, centerX, top + (diameter / 3), paint)
            canvas.drawText(
                getOffsetLabel(itemTimeShow),
                centerX,
                top + (diameter * 6.5f / 9),
                paint
            )
            paint.alpha = 255
        }

        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // Seconds are converted to milliseconds so they can be summed with the millisecond field
        // for smooth hand motion.
        val second = (1000 * calendar[Calendar.SECOND]).toFloat()
        val milliSecond = calendar[Calendar.MILLISECOND].toFloat()
        val minuteLength = (8.5f * diameter) / 100

        // Degrees for the minute hand: one minute is 60000 ms, and dividing by 10000 gives 6
        // degrees per minute; at 15:30 past, (900000 + 30000)/10000 = 93.
        val timeElapsed = (minute * 60000f + second + milliSecond) / 10000
        paint.alpha = 240
        val saved = canvas.save()
        // Everything up to restoreToCount draws in rotated space, so the hand lines are written as
        // vertical strokes upward from the center.
        canvas.rotate(timeElapsed, centerX, centerY)
        try {
            paint.strokeWidth = (2.3f * diameter) / 100
            canvas.drawLine(centerX, centerY, centerX, centerY - minuteLength, paint)
            paint.strokeWidth = (4.1f * diameter) / 100
            canvas.drawLine(
                centerX,
                centerY - minuteLength,
                centerX,
                centerY - minuteHandLength / 1.93f,
                paint
            )

            // Rotation is relative to the minute rotation, so the net hour angle is (hour x 60 +
            // minute)/2: 3:00 gives 90 and 15:00 gives 450, the same position.
            canvas.rotate((hour * 60f + minute) / 2 - timeElapsed, centerX, centerY)
            paint.strokeWidth = (2.3f * diameter) / 100
            canvas.drawLine(centerX, centerY, centerX, centerY - minuteLength, paint)
            paint.strokeWidth = (4.1f * diameter) / 100
            canvas.drawLine(
                centerX,
                centerY - minuteLength,
                centerX,
                centerY - minuteHandLength / 3f,
                paint
            )
            paint.alpha = 255
            paint.strokeWidth = (1.3f * diameter) / 100
        } finally {
            canvas.restoreToCount(saved)
        }

        // The second hand and hub use the theme color in theme icon mode 3, otherwise a fixed
        // orange.
        val theme = HomeLayout.setting
        if (theme.themeIcon == 3) paint.color = theme.color
        else paint.color = Color.parseColor("#FF7700")

        // 3/500 degrees per millisecond is 6 degrees per second; 30.5 s gives 183 degrees.
        val secondAngle = ((second + milliSecond) * 3f) / 500f
        val saved1 = canvas.save()
        canvas.rotate(secondAngle, centerX, centerY)
        try {
            canvas.drawLine(
                centerX,
                centerY + minuteLength,
                centerX,
                centerY - minuteHandLength / 1.71f,
                paint
            )
        } finally {
            canvas.restoreToCount(saved1)
        }

        // The hub is drawn last, unrotated, covering where the hands meet.
        canvas.drawCircle(centerX, centerY, (3.1f * diameter) / 100f, paint)
    }

    /**
     * Fills the outline with a color chosen by isNight for the first time entry (skipped over
     * blur), then draws the analog clock with the given icon.
     */
    fun drawClockWithBackground(
        canvas: Canvas,
        pathBg: Path,
        pathClock: Path,
        rDraw: RectF,
        itemMyWidget: ItemMyWidget,
        iconIndex: Int,
        drawSecond: Boolean
    ) {
        if (!itemMyWidget.isDrawBlur) {
            val background = if (isNight(itemMyWidget.getTimeShow(0).zone)) Color.WHITE
            else Color.parseColor("#111111")
            paint.color = background
            canvas.drawPath(pathBg, paint)
        }
        drawClock(this, canvas, pathClock, rDraw, iconIndex, drawSecond, itemMyWidget)
    }

    /**
     * Returns true when weather data exists and the zone matches the device offset (or is null)
     * and current weather reports isDay equal to 1; with a null current entry it returns false.
     * Otherwise it falls back to the hour field of the shared calendar.
     */
    fun isNight(timeZone: TimeZone?): Boolean {
        if (HomeLayout.currentWeather != null &&
            (timeZone == null || timeZone.rawOffset == this.timeZone.rawOffset)
        ) {
            val weather = HomeLayout.currentWeather
            val getCur = weather!!.current
            return getCur != null && getCur.isDay == 1
        }
        // The fallback reads the calendar in whatever zone it currently holds, not the zone
        // argument; hours 6 through 18 return true.
        val hour = calendar[Calendar.HOUR_OF_DAY]
        return hour in 6..18
    }

    /**
     * Builds a signed hour-and-minute offset of the item's zone from the device zone at the
     * current instant, so daylight-saving shifts on either side are included.
     */
    fun getOffsetLabel(itemTimeShow: ItemTimeShow): String {
        val now = System.currentTimeMillis()
        val offset = (itemTimeShow.zone.getOffset(now) - timeZone.getOffset(now))
        val offsetLabel = StringBuilder()
        // Integer division truncates toward zero, so hour and minute share the sign of the offset.
        val second = offset / 1000
        val hour = second / 3600
        // A negative hour prints its own minus sign; an explicit minus is added only when the
        // offset is under one hour and negative, because hour 0 prints none: -30 min gives
        // "-0:30".
        if (second > 0) offsetLabel.append("+")
        else if (hour == 0 && second < 0) offsetLabel.append("-")
        offsetLabel.append(hour)
        val minute = (second % 3600) / 60
        // Whole hours end with the "G" suffix, e.g. +3 h gives "+3G" and 0 gives "0G"; otherwise
        // the absolute minutes follow, so -5.5 h gives "-5:30".
        if (minute == 0) offsetLabel.append("G")
        else offsetLabel.append(":").append(if (minute < 0) -minute else minute)

        return offsetLabel.toString()
    }

    /**
     * Appends the parsed vector paths of icon index into path and fits the result into the square
     * at (left, top) with side widthHeight, keeping its aspect ratio.
     */
    fun fillIconPath(path: Path, index: Int, left: Float, top: Float, widthHeight: Float) {
        // An out-of-range index leaves the path untouched; an empty pathClock stays empty, so
        // callers retry on the next frame.
        if (index >= iconPaths.size) return
        val rect = RectF(left, top, left + widthHeight, top + widthHeight)
        // Every string path of the icon is parsed and added; existing content in path would be
        // included in the bounds and scaled too.
        for (p in (iconPaths[index] as ItemIconWeather).paths) {
            path.addPath(BiometricAuthCallback.parsePath(p))
        }

        // Scale the icon to fit the target square and center it
        val bounds = RectF()
        path.computeBounds(bounds, true)
        // The smaller of the two ratios keeps the whole icon inside the square: bounds 24x12 into
        // 120 gives min(5, 10) = 5, so the icon becomes 120x60.
        var scale = rect.width() / bounds.width()
        val scaleH = rect.height() / bounds.height()
        if (scale > scaleH) scale = scaleH
        val scaledWidth = bounds.width() * scale
        val scaledHeight = bounds.height() * scale
        // Post-operations apply in order: move the bounds to the origin, scale, then move into
        // place; the 120x60 example is centered horizontally and offset 30 down.
        Matrix().apply {
            postTranslate(-bounds.left, -bounds.top)
            postScale(scale, scale)
            postTranslate(
                rect.centerX() - (scaledWidth / 2),
                rect.top + ((rect.height() - scaledHeight) / 2)
            )
            path.transform(this)
        }
    }

    companion object {
        /**
         * Static helper that draws a layered analog clock (disc, icon, hands) in rDraw for the
         * first time entry, building the icon path on first use.
         */
        @JvmStatic
        fun drawClock(
            drawer: ClockWidgetRenderer,
            canvas: Canvas,
            pathClock: Path,
            rDraw: RectF,
            iconIndex: Int,
            drawSecond: Boolean,
            itemMyWidget: ItemMyWidget
        ) {
            val paint = drawer.paint
            val itemTimeShow = itemMyWidget.getTimeShow(0)
            val padding = rDraw.width() * 0.06f
            // The icon square shrinks by more padding units when the second ring is drawn: 200x200
            // gives padding 12 and clockSize 200 - 60 = 140, or 200 - 42 = 158 without seconds.
            val clockSize = rDraw.height() - ((if (drawSecond) 5f else 3.5f) * padding)
            val iconInset = (rDraw.width() - clockSize) / 2
            val iconLeft = rDraw.left + iconInset
            val iconTop = rDraw.top + iconInset
            // The icon is centered by an equal inset from width on both axes: with clockSize 140
            // in a 200-wide rect it starts 30 from the left and top.
            if (pathClock.isEmpty) drawer.fillIconPath(
                pathClock,
                iconIndex,
                iconLeft,
                iconTop,
                clockSize
            )
            // Disc first, then the icon path filled over it, then the hands in a second pass, so
            // the hands stay above the icon.
            drawer.drawAnalogFace(
                canvas,
                rDraw.left + padding,
                rDraw.top + padding,
                rDraw.right - padding,
                itemTimeShow,
                0,
                drawSecond,
                true
            )

            // Icon color contrasts with the disc chosen by drawAnalogFace: black over the white
            // disc, white over the dark disc.
            if (drawer.isNight(itemTimeShow.zone)) paint.setColor(Color.BLACK)
            else paint.setColor(Color.WHITE)
            canvas.drawPath(pathClock, paint)

            drawer.drawAnalogFace(
                canvas,
                rDraw.left + padding,
                rDraw.top + padding,
                rDraw.right - padding,
                itemTimeShow,
                2,
                drawSecond,
                true
            )
        }
    }
}

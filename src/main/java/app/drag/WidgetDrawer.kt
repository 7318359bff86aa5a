/*
 * Draws home-screen widget items onto a Canvas. Each item gets a background layer first, then
 * content picked by widget type. Clock, weather and battery content goes to renderers that are
 * created lazily on first use. Calendar content is drawn inline by style number and relies on the
 * calendar renderer's shared paint, Calendar and event list. loadBackground reloads the wallpaper
 * preview into an ImageView, drops the cached background bitmap and its shader, and starts
 * BackgroundLoadTask in the lifecycle scope to load it again.
 */
package app.drag

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView

import androidx.lifecycle.LifecycleCoroutineScope

import com.bumptech.glide.Glide
import app.R
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.item.ItemSetting

import app.coroutines.CoroutineLauncher
import app.util2.LauncherUtils
import app.item.model.AnimationState
import app.clockwidget.BatteryWidgetDrawer
import app.clockwidget.CalendarWidgetDrawer
import app.clockwidget.ClockWidgetRenderer
import app.clockwidget.WeatherFormat
import app.clockwidget.WeatherWidgetPainter
import app.text.AssetTextReader
import app.dispatch.TextMetrics

import java.util.Calendar

/**
 * One instance keeps its Paint objects and renderers across draws, so every draw call reuses and
 * mutates the same paints instead of allocating new ones; itemSetting feeds the label text size,
 * and scope runs the background reload.
 */
class WidgetDrawer(
    val context: Context,
    val itemSetting: ItemSetting,
    val scope: LifecycleCoroutineScope,
    val dataSource: Function0<Any?>
) {

    /**
     * Cached background bitmap. loadBackground recycles it and sets it to null, and
     * BackgroundLoadTask receives this drawer to fill it again.
     */
    var background: Bitmap? = null

    /**
     * Drawn with drawPaint inside the clip in drawClippedBackground, so its shader, not the path,
     * decides what appears; FILTER_BITMAP_FLAG smooths a bitmap shader when the canvas is
     * translated or scaled.
     */
    val shaderPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { color = Color.WHITE }
    /**
     * Shared by drawClippedBackground and drawFilledPath, which switch its style and shader on
     * every call. The stroke width is a fortieth of the icon size, so a 120 px icon gives a 3 px
     * outline.
     */
    val fillPaint = Paint().apply { color = Color.WHITE; strokeWidth = HomeLayout.iconSizePx / 40f }
    val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { color = Color.WHITE }
    /**
     * Label paint; stroke width and shadow radius scale linearly with HomeLayout.screenMinSize, so
     * a screenMinSize of 1284 gives a 6 px stroke and a 19 px shadow radius.
     */
    val textPaint =
        Paint().apply { color = Color.WHITE; strokeWidth = HomeLayout.screenMinSize * 6 / 1284f
            strokeCap = Paint.Cap.ROUND; textAlign = Paint.Align.CENTER
            typeface = FontCache.getMediumTypeface(context)
            // Base size is 2.4% of screenMinSize, plus up to 1.2% more scaled by sizeText as a
            // percentage. With screenMinSize 1000, sizeText 0 gives 24 px, 50 gives 30 px and 100
            // gives 36 px.
            textSize = HomeLayout.screenMinSize * 2.4f / 100f + HomeLayout.screenMinSize * 1.2f / 100f * itemSetting.sizeText / 100f
            // The shadow is centered under the glyphs because both offsets are zero.
            setShadowLayer(HomeLayout.screenMinSize * 19f / 1284f, 0f, 0f, Color.parseColor("#50000000"))
        }

    /**
     * Stroke width uses the same screenMinSize scaling as textPaint, with round caps on line ends.
     */
    val linePaint = Paint().apply { color = Color.WHITE; strokeWidth = HomeLayout.screenMinSize * 6 / 1284f; strokeCap = Paint.Cap.ROUND }
    val titlePaint = Paint().apply {
        color = Color.WHITE; textAlign = Paint.Align.CENTER
        // Text size 38 and stroke 21 are both scaled by screenMinSize / 1284, so the title keeps
        // the same proportions on any screen.
        typeface = FontCache.getMediumTypeface(context); textSize = HomeLayout.screenMinSize * 38 / 1284f; strokeWidth = HomeLayout.screenMinSize * 21 / 1284f
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Reusable Rect and RectF kept as fields so measuring code can fill them without allocating
     * during draws.
     */
    val bounds: Rect = Rect()
    val boundsF = RectF()
    /**
     * No text size is set here, so any caller must set one before measuring or drawing with this
     * paint.
     */
    val labelPaint = Paint().apply { color = Color.WHITE; strokeCap = Paint.Cap.ROUND; textAlign = Paint.Align.CENTER
        typeface = FontCache.getMediumTypeface(context)
    }

    /**
     * Each renderer is built only when the first widget of its type is drawn; Kotlin's lazy
     * defaults to synchronized initialization, and a wrong return type from the supplier fails at
     * the cast with ClassCastException.
     */
    val clockRenderer = lazy { AdapterSupplier(this, 0).invoke() as WeatherWidgetPainter }
    val dateRenderer = lazy { AdapterSupplier(this, 1).invoke() as ClockWidgetRenderer }
    val calendarDrawer = lazy { AdapterSupplier(this, 2).invoke() as CalendarWidgetDrawer }
    val animDrawer = lazy { AdapterSupplier(this, 3).invoke() as BatteryWidgetDrawer }

    /**
     * textPaint computes its size only once, at construction; call this after itemSetting.sizeText
     * changes so labels pick up the new size.
     */
    fun updateTextSize() {
        textPaint.textSize = HomeLayout.screenMinSize * 2.4f / 100f + HomeLayout.screenMinSize * 1.2f / 100f * itemSetting.sizeText / 100f
    }

    /**
     * Fills clipPath with white, optionally paints the background shader shifted by the item's
     * screen offset, then draws the span-specific fill gradient and the stroke gradient over the
     * same path. canvas.save and restoreToCount bracket the clip so it never leaks to later
     * drawing.
     */
    fun drawClippedBackground(canvas: Canvas, clipPath: Path, offsetX: Float, offsetY: Float, spanArea: Int) {
        val shaderPaint = this.shaderPaint
        val fillPaint = this.fillPaint
        // The save count is kept so restoreToCount in finally removes the clip even if a draw call
        // throws.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        try {
            // A white base under the shader pass means that, when no background is loaded, the
            // item still shows a solid layer under the gradients.
            canvas.drawColor(Color.WHITE)
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = Color.WHITE
            fillPaint.shader = null
            // The shader pass runs only while shaderPaint has a shader. loadBackground clears it,
            // so this pass is skipped until a new background is set.
            if (shaderPaint.shader != null) {
                // Translating by the item's offset lines the full-screen shader up with where the
                // item sits; the inverse translate afterwards keeps the following path draws in
                // item coordinates.
                canvas.translate(offsetX, offsetY)
                canvas.drawPaint(shaderPaint)
                canvas.translate(-offsetX, -offsetY)
            }
            // Fill and stroke gradients depend on the span area
            fillPaint.shader = when (spanArea) {
                2 -> HomeLayout.fillGradient2
                4 -> HomeLayout.fillGradient4
                8 -> HomeLayout.fillGradient8
                0x10 -> HomeLayout.fillGradient16
                else -> HomeLayout.defaultFillGradient
            }
            // The fill pass draws in FILL style, set above, before the style is switched to STROKE
            // for the outline.
            canvas.drawPath(clipPath, fillPaint)
            fillPaint.shader = when (spanArea) {
                2 -> HomeLayout.strokeGradient2
                4 -> HomeLayout.strokeGradient4
                8 -> HomeLayout.strokeGradient8
                0x10 -> HomeLayout.strokeGradient16
                else -> HomeLayout.defaultStrokeGradient
            }
            // After this line fillPaint stays in STROKE style with the stroke gradient; the next
            // user must set style and shader itself.
            fillPaint.style = Paint.Style.STROKE
            canvas.drawPath(clipPath, fillPaint)
        } finally {
            // Restoring by count undoes the clip and any save done inside, whether the try block
            // returns normally or throws.
            canvas.restoreToCount(count)
        }
    }

    /**
     * Draws the same gradient fill and gradient outline as drawClippedBackground, but without a
     * clip, a white base or the background shader; used for transparent items.
     */
    fun drawFilledPath(canvas: Canvas, path: Path, spanArea: Int) {
        // fillPaint is shared and the previous call left it in STROKE style. FILL must be set
        // again before the fill pass, or the fill is drawn as an outline.
        fillPaint.style = Paint.Style.FILL
        // Same value-to-gradient mapping as drawClippedBackground: exact 2, 4, 8 or 16, with
        // anything else, zero included, taking the default gradient.
        fillPaint.shader = when (spanArea) {
            2 -> HomeLayout.fillGradient2
            4 -> HomeLayout.fillGradient4
            8 -> HomeLayout.fillGradient8
            0x10 -> HomeLayout.fillGradient16
            else -> HomeLayout.defaultFillGradient
        }
        canvas.drawPath(path, fillPaint)
        fillPaint.shader = when (spanArea) {
            2 -> HomeLayout.strokeGradient2
            4 -> HomeLayout.strokeGradient4
            8 -> HomeLayout.strokeGradient8
            0x10 -> HomeLayout.strokeGradient16
            else -> HomeLayout.defaultStrokeGradient
        }
        // STROKE style with the stroke gradient traces the path edge over the fill just drawn,
        // using the stroke width set at construction.
        fillPaint.style = Paint.Style.STROKE
        canvas.drawPath(path, fillPaint)
    }

    /**
     * spanArea is the item's span area and picks the gradients in drawClippedBackground and
     * drawFilledPath.
     */
    fun drawWidget(
        canvas: Canvas, spanArea: Int, widget: ItemMyWidget, rDraw: RectF, clipPath: Path, pathEdge: Path,
        countAnim: AnimationState, offsetX: Float, offsetY: Float, isTransparent: Boolean
    ) {
        // Non-transparent items get the clipped background only when isDrawBlur is set; with
        // isDrawBlur false nothing is drawn here, and the calendar styles below fill clipPath
        // themselves.
        if (!isTransparent) {
            if (widget.isDrawBlur) {
                drawClippedBackground(canvas, clipPath, offsetX, offsetY, spanArea)
            }
        } else {
            // Transparent items always get the gradient fill and outline, whatever isDrawBlur
            // says.
            drawFilledPath(canvas, clipPath, spanArea)
        }
        // Types 1 to 4 have content; any other type ends after the background layer.
        when (widget.type) {
            1 -> {
                // Type 1 goes to the WeatherWidgetPainter held in the field named clockRenderer;
                // using .value creates it on first use.
                val clockRenderer = clockRenderer.value
                clockRenderer.drawWidget(canvas, widget, rDraw, clipPath)
            }

            // Type 2 goes to ClockWidgetRenderer, which also gets pathEdge.
            2 -> {
                val clockRenderer = dateRenderer.value
                clockRenderer.drawWidget(canvas, widget, rDraw, clipPath, pathEdge)
            }

            // Type 3 passes countAnim to the battery renderer so it can draw the level at the
            // current animation step.
            3 -> {
                val batteryWidgetRenderer = animDrawer.value
                batteryWidgetRenderer.drawWidgetLevel(canvas, widget, rDraw, clipPath, pathEdge, countAnim)
            }

            // Calendar styles draw inline with the calendar renderer's own paint, Calendar and
            // events, so changes made by one style stay on those shared objects until something
            // resets them.
            4 -> {
                val renderer = calendarDrawer.value
                val events = renderer.events
                val context = renderer.context
                val paint = renderer.paint
                // Only color, style and alignment are reset for each draw; text size and typeface
                // carry over from the previous style unless the branch sets them again.
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                paint.textAlign = Paint.Align.CENTER
                // Inside this branch, textPaint names renderer.paint and hides the class field, so
                // every drawText here uses the renderer's paint, not this class's label paint.
                val textPaint = paint
                val calendar = renderer.calendar
                // The shared Calendar is set to now on every draw; the event loops below move it
                // to event times, so this reset is what brings later draws back to today.
                calendar.timeInMillis = System.currentTimeMillis()
                // Styles 0 to 14 are handled; any other style leaves only the background. Every
                // style first fills clipPath with the renderer paint at full alpha when isDrawBlur
                // is false.
                when (widget.style) {
                    0 -> {
                        // Without blur, the renderer paint, made opaque by setAlpha(255), fills
                        // the whole clip as a solid backdrop before the text is styled.
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyTheme(widget.isDrawBlur)
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        // Bounds are 90% and 40% of the widget width; for a 200 px wide widget
                        // that is 180 px and 80 px.
                        val fitSize = WeatherFormat.fitTextSize(textPaint, dayName, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        // The returned size serves as the text height, so a baseline at centerY
                        // plus half of it centers the glyphs vertically.
                        canvas.drawText(dayName, rDraw.centerX(), rDraw.centerY() + fitSize / 2, textPaint)
                    }
                    // Same single-line layout as style 0, but with the day-of-month number and
                    // resetPaint instead of applyTheme.
                    1 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.resetPaint()
                        val dayStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        val fitSize = WeatherFormat.fitTextSize(textPaint, dayStr, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        canvas.drawText(dayStr, rDraw.centerX(), rDraw.centerY() + fitSize / 2, textPaint)
                    }
                    // Two lines: a small weekday name above the center, with a height bound of a
                    // fifth of the width, and a larger day number below it.
                    2 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.resetPaint()
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        var fitSize = WeatherFormat.fitTextSize(textPaint, dayName, rDraw.width() * 9 / 10, rDraw.width() / 5)
                        // A baseline at centerY minus the fitted size puts the whole weekday name
                        // above the middle line.
                        canvas.drawText(dayName, rDraw.centerX(), rDraw.centerY() - fitSize, textPaint)
                        val dayStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        fitSize = WeatherFormat.fitTextSize(textPaint, dayStr, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        // applyBlur comes after the weekday name is drawn, so only the day number
                        // uses the blur styling.
                        renderer.applyBlur(widget.isDrawBlur)
                        // A baseline 0.9 of the fitted size below center keeps the number just
                        // under the middle line, close to the weekday name.
                        canvas.drawText(dayStr, rDraw.centerX(), rDraw.centerY() + fitSize * 0.9f, textPaint)
                    }
                    // Single-line layout showing the label getVisibilityLabel gives for the
                    // current month index.
                    3 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyTheme(widget.isDrawBlur)
                        // Calendar.MONTH is zero-based, so the label lookup receives 0 to 11.
                        val visibilityLabel = WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH])
                        val fitSize = WeatherFormat.fitTextSize(textPaint, visibilityLabel, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        canvas.drawText(visibilityLabel, rDraw.centerX(), rDraw.centerY() + fitSize / 2, textPaint)
                    }
                    4 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyTheme(widget.isDrawBlur)
                        val yearStr = calendar[Calendar.YEAR].toString()
                        val fitSize = WeatherFormat.fitTextSize(textPaint, yearStr, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        canvas.drawText(yearStr, rDraw.centerX(), rDraw.centerY() + fitSize / 2, textPaint)
                    }
                    5 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.resetPaint()
                        val visibilityLabel = WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH])
                        var fitSize = WeatherFormat.fitTextSize(textPaint, visibilityLabel, rDraw.width() * 9 / 10, rDraw.width() / 5)
                        canvas.drawText(visibilityLabel, rDraw.centerX(), rDraw.centerY() - fitSize, textPaint)
                        val yearStr = calendar[Calendar.YEAR].toString()
                        fitSize = WeatherFormat.fitTextSize(textPaint, yearStr, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        renderer.applyBlur(widget.isDrawBlur)
                        canvas.drawText(yearStr, rDraw.centerX(), rDraw.centerY() + fitSize * 0.9f, textPaint)
                    }
                    // One centered line joining the day of month, the precipitation label for the
                    // month and the year, in the form "d, label year", fitted to 90% of the width.
                    6 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyTheme(widget.isDrawBlur)
                        val topText = calendar[Calendar.DAY_OF_MONTH].toString() + ", " +
                                WeatherFormat.getPrecipitationLabel(context, calendar[Calendar.MONTH]) + " " +
                                calendar[Calendar.YEAR].toString()
                        val fitSize = WeatherFormat.fitTextSize(textPaint, topText, rDraw.width() * 9 / 10, rDraw.width() * 2 / 5)
                        canvas.drawText(topText, rDraw.centerX(), rDraw.centerY() + fitSize / 2, textPaint)
                    }
                    // Optional weather header at top left, with the date line pinned near the
                    // bottom.
                    7 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyBlur(widget.isDrawBlur)
                        // The padding is 12% of the height, so a 200 px tall widget gets 24 px.
                        val padding = rDraw.height() * 0.12f
                        val weather = HomeLayout.currentWeather
                        // With no current weather the header is skipped and only the date line is
                        // drawn.
                        if (weather != null) {
                            textPaint.textAlign = Paint.Align.LEFT
                            textPaint.textSize = rDraw.height() * 0.2f
                            val iconGap = rDraw.height() * 2.5f / 10
                            val icon = WeatherFormat.getWeatherIconGlyph(weather)
                            canvas.drawText(icon, rDraw.left + padding, rDraw.top + rDraw.height() * 0.32f, textPaint)
                            // Builds "temperature location". A missing current reading passes 0.0
                            // to getTemp, and a missing location name leaves only the temperature
                            // and a space.
                            val location = StringBuilder()
                                .append(
                                    HomeLayout.weatherSetting.getTemp(weather.current?.temp ?: 0.0)
                                )
                                .append(' ')
                                .append(weather.location?.name ?: "")
                                .toString()
                            textPaint.textSize = rDraw.height() * 0.14f
                            // The text starts to the right of the icon, at two paddings plus the
                            // icon gap from the left edge, and is cut to fit 70% of the width.
                            WeatherFormat.drawEllipsizedText(
                                canvas, textPaint, location,
                                rDraw.left + padding * 2 + iconGap,
                                rDraw.top + padding + iconGap - textPaint.textSize / 2,
                                rDraw.width() * 0.7f
                            )
                        }
                        val topText = calendar[Calendar.DAY_OF_MONTH].toString() + ", " +
                                WeatherFormat.getPrecipitationLabel(context, calendar[Calendar.MONTH]) + " " +
                                calendar[Calendar.YEAR].toString()
                        // Alignment returns to CENTER because the weather header switched it to
                        // LEFT; fitTextSize sizes the paint here, and its return value is not used
                        // because the baseline is fixed near the bottom.
                        textPaint.textAlign = Paint.Align.CENTER
                        WeatherFormat.fitTextSize(textPaint, topText, rDraw.width() * 9 / 10, rDraw.width() * 1.2f / 5)
                        // With themeIcon 3 the date line takes the user's chosen color; otherwise
                        // it keeps the current paint color.
                        if (HomeLayout.setting.themeIcon == 3) textPaint.color = HomeLayout.setting.color
                        canvas.drawText(topText, rDraw.centerX(), rDraw.bottom - padding * 1.7f, textPaint)
                    }
                    // Weather icon on the left, with the day number and a colored weekday name
                    // stacked around two thirds of the width.
                    8 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        renderer.applyBlur(widget.isDrawBlur)
                        val weather = HomeLayout.currentWeather
                        if (weather != null) {
                            // The icon size is 55% of the height, and TextMetrics.baseline places
                            // it around the vertical center.
                            textPaint.textSize = rDraw.height() * 0.55f
                            val icon = WeatherFormat.getWeatherIconGlyph(weather)
                            canvas.drawText(icon, rDraw.left + rDraw.height() * 0.66f, TextMetrics.baseline(textPaint, 0.351f, rDraw.centerY()), textPaint)
                        }
                        // Date text sits at two thirds of the widget width
                        val centerX = rDraw.width() * 2 / 3 + rDraw.left
                        textPaint.textAlign = Paint.Align.CENTER
                        val dayStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        val fitSize = WeatherFormat.fitTextSize(textPaint, dayStr, rDraw.width() / 2, rDraw.height() * 2 / 5)
                        canvas.drawText(dayStr, centerX, rDraw.centerY() + fitSize * 0.9f, textPaint)
                        // Colors the weekday name: themeIcon 3 uses the user color, otherwise one
                        // of two fixed colors chosen by the light setting. The reset at the top of
                        // the calendar branch clears it before the next draw.
                        textPaint.color = if (HomeLayout.setting.themeIcon == 3) HomeLayout.setting.color else
                            if (HomeLayout.setting.light) Color.parseColor("#FA2827") else Color.parseColor("#fe3b3a")
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        // Bounds are half the width and a fifth of the height, smaller than the
                        // day number so the name reads as a caption above it.
                        val fitDaySize = WeatherFormat.fitTextSize(textPaint, dayName, rDraw.width() / 2, rDraw.height() / 5)
                        canvas.drawText(dayName, centerX, rDraw.centerY() - fitDaySize, textPaint)
                    }
                    // A weekday name and month label centered together as one pair on a top line,
                    // with a large day number centered in the space below.
                    9 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        // The padding is 12% of the width, and it also sets the top line's
                        // distance from the top edge.
                        val horizontalPadding = rDraw.width() * 0.12f
                        textPaint.textSize = rDraw.height() * 0.11f
                        textPaint.textAlign = Paint.Align.LEFT
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        val visibilityLabel = WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH])
                        val dayBounds = WeatherFormat.measureTextBounds(textPaint, dayName)
                        val monthBounds = WeatherFormat.measureTextBounds(textPaint, visibilityLabel)
                        val textY = rDraw.top + dayBounds.height() + horizontalPadding
                        renderer.resetPaint()
                        // Left-aligned start = half the slack left after both labels. Width 200
                        // with a 60 px name and a 40 px label gives (200 − 100) / 2 = 50 px from
                        // the left edge, nudged left by a quarter padding.
                        canvas.drawText(dayName, (rDraw.width() - (monthBounds.width() + dayBounds.width())) / 2 + (rDraw.left - horizontalPadding / 4), textY, textPaint)
                        renderer.applyBlur(widget.isDrawBlur)
                        textPaint.textAlign = Paint.Align.RIGHT
                        // The month label draws at alpha 90 so it reads dimmer than the weekday
                        // name; alpha goes back to 255 right after.
                        textPaint.alpha = 90
                        // The right-aligned label ends at left + (width + pair width) / 2; with
                        // the numbers above that is 150 px, nudged right by a quarter padding, so
                        // the pair spans 50 to 150 px.
                        val monthX = rDraw.left + horizontalPadding / 4 + (rDraw.width() + (monthBounds.width() + dayBounds.width())) / 2
                        canvas.drawText(visibilityLabel, monthX, textY, textPaint)
                        textPaint.alpha = 255
                        val dayNumStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        val fitDaySize = WeatherFormat.fitTextSize(textPaint, dayNumStr, rDraw.width() * 0.8f, rDraw.height() / 2f)
                        // Centers the number in the space between textY and the bottom edge. With
                        // textY 60, bottom 200 and size 50: (140 + 50) / 2 = 95, so the baseline
                        // is at 155 and the glyphs span 105 to 155, around 130.
                        val heightSpace = (rDraw.bottom - textY + fitDaySize) / 2
                        textPaint.textAlign = Paint.Align.CENTER
                        canvas.drawText(dayNumStr, rDraw.centerX(), textY + heightSpace, textPaint)
                    }
                    // The month label as a header, with the month grid from drawMonthGrid filling
                    // the rest of the widget.
                    10 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        // This style changes the shared typeface, and nothing in the calendar
                        // branch resets it, so later styles draw with it unless they set their
                        // own.
                        paint.typeface = FontCache.loadTypeface(600)
                        paint.textSize = rDraw.height() * 0.096f
                        paint.textAlign = Paint.Align.LEFT
                        renderer.resetPaint()
                        val horizontalPadding = rDraw.width() * 0.08f
                        // TextMetrics.baseline converts the top padding into a baseline for the
                        // paint's current size; the grid starts at this same y.
                        val textY = TextMetrics.baseline(paint, 0.6f, rDraw.top + horizontalPadding)
                        canvas.drawText(
                            WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH]),
                            rDraw.left + horizontalPadding, textY, paint
                        )
                        renderer.applyBlur(widget.isDrawBlur)
                        val verticalPadding = rDraw.width() * 0.04f
                        // The grid width is the widget width minus 4% of the width on each side,
                        // and its height runs from the header baseline to the bottom minus two
                        // such paddings.
                        renderer.drawMonthGrid(
                            renderer.context, calendar, canvas, renderer.paint,
                            rDraw.width() - verticalPadding * 2, rDraw.bottom - verticalPadding * 2 - textY,
                            rDraw.left + verticalPadding, textY, widget.isDrawBlur
                        )
                    }
                    // Weekday name, large day number, then today's events stacked below until
                    // space runs out, or a message shown when there are none.
                    11 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        paint.textSize = rDraw.height() * 0.086f
                        paint.textAlign = Paint.Align.LEFT
                        renderer.resetPaint()
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        val horizontalPadding = rDraw.width() * 0.08f
                        val textY = TextMetrics.baseline(paint, 0.6f, rDraw.top + horizontalPadding)
                        canvas.drawText(dayName, rDraw.left + horizontalPadding, textY, paint)
                        // The day number uses a larger size of 19% of the height, with its
                        // baseline one text size below the weekday baseline.
                        paint.textSize = rDraw.height() * 0.19f
                        renderer.applyBlur(widget.isDrawBlur)
                        // With height 300 the size is 57 px, so the number's baseline is 57 px
                        // below the weekday line.
                        val textYDate = paint.textSize + textY
                        val dayNumStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        canvas.drawText(dayNumStr, rDraw.left + horizontalPadding, textYDate, paint)
                        val eventMargin = horizontalPadding
                        // Event rows start one margin below the day number's baseline.
                        var textYEvent = textYDate + eventMargin
                        // Stays true when no event falls on today
                        var isEmptyEvent = true
                        if (events.isNotEmpty()) {
                            val currentDay = calendar[Calendar.DAY_OF_MONTH]
                            // The loop moves the shared Calendar to each event's start, so after
                            // it the Calendar no longer holds now.
                            for (event in events) {
                                calendar.timeInMillis = event.startDate
                                if (currentDay == calendar[Calendar.DAY_OF_MONTH]) {
                                    // All-day events get shorter rows: with width 300, an all-day
                                    // row is 30 px and a timed row is 54 px.
                                    val heightFactor = if (event.allDay == 1) 0.1f else 0.18f
                                    val eventTextHeight = rDraw.width() * heightFactor
                                    // Stops before a row would cross half a padding above the
                                    // bottom. It also clears isEmptyEvent, so events that exist
                                    // but don't fit never show the empty message.
                                    if (textYEvent + eventTextHeight > rDraw.bottom - horizontalPadding / 2) {
                                        isEmptyEvent = false
                                        break
                                    }
                                    // The row is drawn with the Calendar still set to this event's
                                    // start time.
                                    renderer.drawEventRow(calendar, canvas, renderer.paint, rDraw, textYEvent, rDraw.left + eventMargin, eventTextHeight, rDraw.height() * 0.77f, event)
                                    textYEvent += eventTextHeight + horizontalPadding / 2
                                    isEmptyEvent = false
                                }
                            }
                        }
                        // Shown only when no event matched today. The shared paint is left-aligned
                        // from above, so the message starts at the left margin.
                        if (isEmptyEvent) {
                            val emptyMessage = context.getString(R.string.free_schedule)
                            WeatherFormat.fitTextSize(textPaint, emptyMessage, rDraw.width() - eventMargin * 2, rDraw.height() * 0.08f)
                            canvas.drawText(emptyMessage, rDraw.left + eventMargin, rDraw.bottom - eventMargin * 4, textPaint)
                        }
                    }
                    // Weekday name top left, a large right-aligned day number top right, and an
                    // optional weather icon and location at the bottom.
                    12 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        paint.textSize = rDraw.height() * 0.086f
                        paint.textAlign = Paint.Align.LEFT
                        renderer.resetPaint()
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        val horizontalPadding = rDraw.width() * 0.08f
                        val textY = TextMetrics.baseline(paint, 0.6f, rDraw.top + horizontalPadding)
                        canvas.drawText(dayName, rDraw.left + horizontalPadding, textY, paint)
                        paint.textSize = rDraw.height() * 0.23f
                        // Right alignment anchors the number's end at one padding from the right
                        // edge.
                        paint.textAlign = Paint.Align.RIGHT
                        renderer.applyBlur(widget.isDrawBlur)
                        val dayNumStr = calendar[Calendar.DAY_OF_MONTH].toString()
                        // textPaint is the same object as paint here, so the bounds are measured
                        // at the 23% size just set, and their height puts the baseline one glyph
                        // height below the top padding.
                        val textHeight = WeatherFormat.measureTextBounds(textPaint, dayNumStr)
                        canvas.drawText(dayNumStr, rDraw.right - horizontalPadding, rDraw.top + horizontalPadding + textHeight.height(), paint)
                        // Without current weather the lower half stays empty.
                        val weather = HomeLayout.currentWeather
                        if (weather != null) {
                            paint.textAlign = Paint.Align.LEFT
                            paint.textSize = rDraw.height() * 0.37f
                            val icon = WeatherFormat.getWeatherIconGlyph(weather)
                            canvas.drawText(icon, rDraw.left + horizontalPadding, rDraw.centerY() + rDraw.width() * 0.18f, paint)
                            paint.textSize = rDraw.height() * 0.086f
                            WeatherFormat.drawEllipsizedText(canvas, paint, weather.location?.name ?: "", rDraw.left + horizontalPadding, rDraw.bottom - horizontalPadding, rDraw.width() * 0.7f)
                        }
                    }
                    // Split layout: weekday, day number and today's events on the left half; the
                    // month label and month grid on the right half.
                    13 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        paint.textSize = rDraw.height() * 0.086f
                        paint.textAlign = Paint.Align.LEFT
                        renderer.resetPaint()
                        val verticalPadding = rDraw.height() * 0.08f
                        val textY = TextMetrics.baseline(paint, 0.6f, rDraw.top + verticalPadding)
                        canvas.drawText(AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK]), rDraw.left + verticalPadding, textY, paint)
                        // The month label starts just right of the middle, where the grid below
                        // also begins.
                        canvas.drawText(WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH]), rDraw.left + rDraw.width() / 2 + verticalPadding, textY, paint)

                        renderer.applyBlur(widget.isDrawBlur)
                        val gridPadding = rDraw.height() * 0.04f
                        // The grid runs from the middle-plus-padding x to the right edge minus 4%
                        // of the height.
                        val textCellWidth = rDraw.right - (rDraw.left + rDraw.width() / 2 + verticalPadding) - gridPadding
                        val gridHeight = rDraw.bottom - gridPadding * 2 - textY

                        // drawMonthGrid receives the shared Calendar, which is reset below before
                        // the day number and event matching read it.
                        renderer.drawMonthGrid(renderer.context, calendar, canvas, renderer.paint, textCellWidth, gridHeight, rDraw.left + rDraw.width() / 2 + verticalPadding, textY, widget.isDrawBlur)

                        // Reset to now so the day number and the match against today use the
                        // current date.
                        calendar.timeInMillis = System.currentTimeMillis()
                        paint.textAlign = Paint.Align.LEFT
                        paint.textSize = rDraw.height() * 0.19f
                        paint.alpha = 255
                        val dayTextY = paint.textSize + textY
                        canvas.drawText(calendar[Calendar.DAY_OF_MONTH].toString(), rDraw.left + verticalPadding, dayTextY, paint)
                        var textEventY = dayTextY + verticalPadding
                        calendar.timeInMillis = System.currentTimeMillis()
                        var isEmptyEvent = true
                        if (events.isNotEmpty()) {
                            val currentDay = calendar[Calendar.DAY_OF_MONTH]
                            for (event in events) {
                                calendar.timeInMillis = event.startDate
                                if (currentDay == calendar[Calendar.DAY_OF_MONTH]) {
                                    // isEmptyEvent is cleared before the fit check, so a today
                                    // event that doesn't fit still hides the empty message.
                                    isEmptyEvent = false
                                    val heightFactor = if (event.allDay == 1) 0.1f else 0.18f
                                    val eventTextHeight = rDraw.height() * heightFactor
                                    // Row heights here scale with the widget height, not its width
                                    // as in style 11.
                                    if (textEventY + eventTextHeight > rDraw.bottom - verticalPadding / 2) break
                                    renderer.drawEventRow(calendar, canvas, renderer.paint, rDraw, textEventY, rDraw.left + verticalPadding, eventTextHeight, rDraw.height() * 0.77f, event)
                                    textEventY += eventTextHeight + verticalPadding / 2
                                }
                            }
                        }

                        // The message is dimmed by setting alpha 90 on the shared paint; textPaint
                        // is the same object, so the text draws at that alpha.
                        if (isEmptyEvent) {
                            paint.alpha = 90
                            val emptyMessage = context.getString(R.string.free_schedule)
                            WeatherFormat.fitTextSize(textPaint, emptyMessage, rDraw.height() - verticalPadding * 2, rDraw.height() * 0.08f)
                            canvas.drawText(emptyMessage, rDraw.left + verticalPadding, rDraw.bottom - verticalPadding * 4, textPaint)
                        }
                    }
                    // Agenda list: a header with "weekday, day month", then one boxed row per
                    // event, from the first in the list, until the box would cross the bottom.
                    14 -> {
                        if (!widget.isDrawBlur) {
                            renderer.setAlpha(255)
                            canvas.drawPath(clipPath, paint)
                        }
                        paint.textSize = rDraw.height() * 0.05f
                        paint.textAlign = Paint.Align.LEFT
                        renderer.resetPaint()
                        val dayName = AssetTextReader.getWeekdayName(context, calendar[Calendar.DAY_OF_WEEK])
                        val monthName = WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH])
                        val verticalPadding = rDraw.width() * 0.05f
                        val textY = TextMetrics.baseline(paint, 0.6f, rDraw.top + verticalPadding)
                        // The header reads "weekday, day label", with the day of month placed
                        // between the weekday name and the month label.
                        canvas.drawText("$dayName, ${calendar[Calendar.DAY_OF_MONTH]} $monthName", rDraw.left + verticalPadding, textY, paint)
                        renderer.applyBlur(widget.isDrawBlur)
                        var textEventY = textY + verticalPadding
                        // isEmpty starts true only when there are no events; any drawn row sets it
                        // false.
                        var isEmpty = events.isEmpty()
                        if (!isEmpty) {
                            val sidebarWidth = rDraw.width() * 0.024f
                            val currentDay = calendar[Calendar.DAY_OF_MONTH]
                            // Shader, stroke width and color are saved so each row can draw its
                            // sidebar and box and then put the text styling back.
                            val oldShader = paint.shader
                            val oldStrokeWidth = paint.strokeWidth
                            val oldColor = paint.color
                            val lineX = rDraw.left + verticalPadding * 1.5f
                            val cornerRadius = rDraw.width() * 0.02f
                            // Every event is listed, not only today's; the day label below marks
                            // which day each one falls on.
                            for (event in events) {
                                val title = event.title
                                val startDate = event.startDate
                                calendar.timeInMillis = startDate
                                // Each box is 15% of the width tall; with width 300 that is 45 px,
                                // the sidebar unit is 7.2 px, and rows advance by 45 + 3.6 = 48.6
                                // px.
                                val eventBoxHeight = rDraw.width() * 0.15f
                                // The loop ends at the first box that would cross half a padding
                                // above the bottom; later events are not drawn.
                                if (textEventY + eventBoxHeight > rDraw.bottom - verticalPadding / 2) break
                                paint.textAlign = Paint.Align.LEFT

                                // Colored sidebar and translucent box of the event
                                paint.strokeWidth = rDraw.height() * 0.01f
                                paint.strokeCap = Paint.Cap.ROUND
                                paint.style = Paint.Style.STROKE
                                paint.shader = null
                                paint.color = event.color
                                canvas.drawLine(lineX, textEventY + sidebarWidth * 1.5f, lineX, textEventY + eventBoxHeight - sidebarWidth * 1.5f, renderer.paint)

                                paint.style = Paint.Style.FILL
                                // Alpha 30 makes the box a faint tint of the event color behind
                                // the text; it is reset to 255 after the box.
                                paint.alpha = 30
                                canvas.drawRoundRect(
                                    lineX - verticalPadding / 2, textEventY + sidebarWidth / 2, rDraw.right - verticalPadding,
                                    textEventY + eventBoxHeight - sidebarWidth / 2, cornerRadius, cornerRadius, renderer.paint
                                )
                                paint.alpha = 255

                                // Setting color back also restores that color's own alpha, and the
                                // style stays FILL for the text that follows.
                                paint.strokeWidth = oldStrokeWidth
                                paint.shader = oldShader
                                paint.color = oldColor
                                paint.textSize = rDraw.height() * 0.035f
                                if (title.isNotEmpty()) WeatherFormat.drawEllipsizedText(
                                    canvas, renderer.paint,
                                    title, lineX + sidebarWidth, textEventY + sidebarWidth * 2.6f, rDraw.width() * 0.7f
                                )

                                // Empty for events on today's day number, the tomorrow string when
                                // the day number is exactly one higher, otherwise "day, label" for
                                // the event's month.
                                val dayLabel = when {
                                    currentDay == calendar[Calendar.DAY_OF_MONTH] -> ""
                                    calendar[Calendar.DAY_OF_MONTH] - currentDay == 1 -> context.getString(R.string.tomorrow)
                                    else -> "${calendar[Calendar.DAY_OF_MONTH]}, ${WeatherFormat.getVisibilityLabel(context, calendar[Calendar.MONTH])}"
                                }
                                if (dayLabel.isNotEmpty()) {
                                    canvas.drawText(dayLabel, lineX + sidebarWidth, textEventY + eventBoxHeight - sidebarWidth * 1.55f, paint)
                                }

                                // Only timed events show times: the start at the title line and
                                // the end at the lower line, both right-aligned near the right
                                // edge.
                                if (event.allDay == 0) {
                                    paint.textAlign = Paint.Align.RIGHT
                                    calendar.timeInMillis = startDate
                                    canvas.drawText(WeatherFormat.formatTime(calendar), rDraw.right - sidebarWidth * 3, textEventY + sidebarWidth * 2.6f, paint)

                                    calendar.timeInMillis = event.endDate
                                    canvas.drawText(WeatherFormat.formatTime(calendar), rDraw.right - sidebarWidth * 3, textEventY + eventBoxHeight - sidebarWidth * 1.55f, paint)
                                }

                                // The Calendar is left at the event's start or end time; the next
                                // iteration sets it again from the next event.
                                textEventY += eventBoxHeight + sidebarWidth / 2
                                isEmpty = false
                            }
                        }
                        // Drawn below the vertical center, only when the event list was empty.
                        if (isEmpty) {
                            val emptyMessage = context.getString(R.string.free_schedule)
                            WeatherFormat.fitTextSize(textPaint, emptyMessage, rDraw.width() - verticalPadding * 2, rDraw.height() * 0.04f)
                            canvas.drawText(emptyMessage, rDraw.left + verticalPadding, rDraw.centerY() + verticalPadding * 2, textPaint)
                        }
                    }
                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the stored background in the splash view, discards the cached bitmap and its shader,
     * then starts BackgroundLoadTask to rebuild them.
     */
    fun loadBackground(splash: ImageView) {
        val prefs = LauncherUtils.createContextHelper(context).prefs
        // A missing or empty "background" preference falls back to the bundled default image; any
        // other value is handed to Glide as the load source.
        val background = prefs.getString("background", "")
        if (background.isNullOrEmpty()) {
            splash.setImageResource(R.drawable.default_image)
        } else {
            Glide.with(splash.context).load(background).centerCrop().into(splash)
        }
        // Clearing the shader here makes drawClippedBackground skip its shader pass until a new
        // background is loaded.
        shaderPaint.shader = null
        // The old bitmap is recycled and the field set to null, so later code sees no background
        // instead of a recycled one.
        if (this.background != null) {
            this.background?.recycle()
            this.background = null
        }
        // System.gc only asks the runtime for a collection after the old bitmap is dropped; it
        // does not guarantee one runs.
        System.gc()
        // The background bitmap is loaded again in the lifecycle scope
        CoroutineLauncher.launch(scope, null, BackgroundLoadTask(null, splash, background, this), 3)
    }
}

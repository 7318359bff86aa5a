/*
 * Draws calendar content for a widget: a month grid for the given Calendar's month, and single
 * event rows made of a colored bar, a title and a time range. Construction calls
 * loadEventsIfPermitted, which launches work through CoroutineLauncher only when the READ_CALENDAR
 * check passes. events, also exposed as arrEvent, is an ItemEvent list kept on the drawer. Both
 * draw methods change the date or time of the Calendar they are given. They also change the shared
 * Paint and restore only parts of it.
 */
package app.clockwidget

import app.widget.BaseWidgetDrawer
import android.Manifest
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.lifecycle.LifecycleCoroutineScope
import app.coroutines.CoroutineLauncher
import app.drag.FontCache
import app.drag.HomeLayout
import app.home.LauncherSuspendAction
import app.item.model.ItemEvent
import com.google.android.gms.internal.measurement.B1_2
import app.R
import java.util.Calendar
import kotlinx.coroutines.Job

class CalendarWidgetDrawer(val context: Context, val paint:Paint,lifecycleScope: LifecycleCoroutineScope) : BaseWidgetDrawer(paint) {
    val calendar: Calendar = Calendar.getInstance()
    var isStopped = false
    val events = arrayListOf<ItemEvent>()
    val arrEvent get() = events

    init {
        loadEventsIfPermitted(lifecycleScope)
    }

    /**
     * Lays out a Sunday-first grid in a w by h box at (xStart, yStart): row 1 holds the weekday
     * names and each week of the month takes the next row. The calendar's date moves while drawing
     * and is left on the last day of the month.
     */
    fun drawMonthGrid(
        context: Context,
        calendar: Calendar,
        canvas: Canvas,
        paint: Paint,
        w:Float,
        h:Float,
        xStart:Float,
        yStart:Float,
        isDrawBlur:Boolean
    ) {
        val firstDayOfWeek = Calendar.SUNDAY
        calendar.firstDayOfWeek = firstDayOfWeek
        // With one minimal day, the week that contains the 1st is week 1 even if it holds only
        // that day.
        calendar.minimalDaysInFirstWeek = 1
        paint.textAlign = Paint.Align.CENTER

        paint.typeface = FontCache.getMediumTypeface(this.context)
        // Text is fitted on the sample "AA" into w by h/13, and the returned value also sizes the
        // highlight circle.
        val ptSize = WeatherFormat.fitTextSize(paint, "AA", w, h / 13)

        val gridItemWidth = w / 7

        val todaysDayOfMonth: Int = calendar.get(Calendar.DATE)
        val dayOfMonthMax: Int = calendar.getActualMaximum(Calendar.DATE)

        // The week of the last day gives the number of rows; one more row holds the day names
        calendar.set(Calendar.DATE, dayOfMonthMax)
        // Example: a 31-day month starting on Friday ends in week 6, so each row is h/7.
        val gridItemHeight: Float = h / (calendar[Calendar.WEEK_OF_MONTH] + 1)

        for (i in 0 until 7) {
            if (i == 0 || i == 6) {
                paint.alpha = 110
            } else {
                paint.alpha = 255
            }
            val dayOfWeekName: String =
                when (i) {
                    0 -> context.getString(R.string.su)
                    1 -> context.getString(R.string.mo)
                    2 -> context.getString(R.string.tu)
                    3 -> context.getString(R.string.we)
                    4 -> context.getString(R.string.th)
                    5 -> context.getString(R.string.fr)
                    else -> context.getString(R.string.sa)
                }
            canvas.drawText(
                dayOfWeekName,
                i * gridItemWidth + gridItemWidth / 2 + xStart,
                (gridItemHeight * 1) + yStart,
                paint
            )
        }
        // For each day the column is DAY_OF_WEEK minus 1 (Sunday is 0) and the row is the week
        // number plus 1, with the baseline at the row's bottom.
        var currentDayOfMonth = 1
        while (currentDayOfMonth <= dayOfMonthMax) {
            calendar[Calendar.DATE] = currentDayOfMonth
            val weekOfMonth = calendar[Calendar.WEEK_OF_MONTH]
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
            val xPos = dayOfWeek * gridItemWidth + gridItemWidth / 2 + xStart
            var yPos = (weekOfMonth + 1) * gridItemHeight + yStart
            if (currentDayOfMonth == todaysDayOfMonth) {
                // Today gets a filled circle of radius 1.1 text sizes, centered half a text size
                // above the baseline, and then white text.
                applyHighlightPaint()
                canvas.drawCircle(xPos, yPos - ptSize/2, ptSize*1.1f, paint)
                paint.color = Color.WHITE
            } else {
                applyTextPaint(isDrawBlur)
            }
            // Alpha is set after the color calls because setting a color also sets alpha. Weekend
            // columns are dimmed to 110 except for today.
            if (dayOfWeek == 0 || dayOfWeek == 6) {
                paint.alpha = if (currentDayOfMonth == todaysDayOfMonth) 255 else 110
            } else {
                paint.alpha = 255
            }
            canvas.drawText(currentDayOfMonth.toString(), xPos, yPos, paint)
            currentDayOfMonth++
        }
    }

    /**
     * Draws one event in a band of height h starting at y. A vertical bar in event.color is drawn
     * at x = w + stroke, the title on the first line and, unless allDay is 1, the start–end time
     * on the last line. Both texts are cut at xMax. Here w is an x position.
     */
    fun drawEventRow(
        calendar: Calendar,
        canvas: Canvas,
        paint: Paint,
        rDraw: RectF,
        y: Float,
        w:Float,
        h:Float,
        xMax:Float,
        event:ItemEvent
    ){

        val strokeW =  rDraw.height() * 0.02f
        // Shader, stroke width and color are saved so the bar shows the plain event color, then
        // restored. The stroke cap stays ROUND and the style ends as FILL.
        val shader = paint.shader
        val saveWidth = paint.strokeWidth
        val color = paint.color
        paint.strokeWidth = rDraw.height() * 0.02f
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.shader = null
        paint.color = event.color

        canvas.drawLine(strokeW+w, strokeW/2+y, strokeW+w,
            y+h - strokeW, paint)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = saveWidth
        paint.shader = shader
        paint.color = color

        paint.textSize = rDraw.height() * 0.07f
        val maxLen = event.title.length
        // An empty title draws nothing.
        if (maxLen > 0) {
            paint.typeface = FontCache.getMediumTypeface(context)
            val str = event.title
            WeatherFormat.drawEllipsizedText(
                canvas,
                paint,
                str,
                w+strokeW*3,
                y + paint.textSize,
                xMax
            )
        }
        if (event.allDay != 1) {
            paint.typeface = FontCache.loadTypeface(300)
            // calendar is overwritten with the start time and then the end time.
            calendar.setTimeInMillis(event.startDate)
            var time = ""
            time += WeatherFormat.formatTime(calendar)

            val itemSetting = HomeLayout.setting
            // With a 12-hour setting, "am" or "pm" is appended with no space after each formatted
            // time.
            time += if (itemSetting.time24) "" else {
                if (calendar[Calendar.AM_PM] == Calendar.AM) "am" else "pm"
            }
            calendar.setTimeInMillis(event.endDate)
            time += " - " + WeatherFormat.formatTime(calendar)
            time += if (itemSetting.time24) "" else {
                if (calendar[Calendar.AM_PM] == Calendar.AM) "am" else "pm"
            }
            WeatherFormat.drawEllipsizedText(
                canvas,
                paint,
                time,
                w+strokeW*3,
                y + h - strokeW,
                xMax
            )
        }
        // Leaves the medium typeface on the paint for the next row.
        paint.typeface = FontCache.getMediumTypeface(context)
    }

    /** The load, for callers that redraw when it ends; null without calendar access. */
    fun loadEventsIfPermitted(scope:LifecycleCoroutineScope): Job? {
        if (!B1_2.e(
                context,
                Manifest.permission.READ_CALENDAR
            )
        ) {
            return null
        } else {
            return CoroutineLauncher.launch(scope, null, LauncherSuspendAction(this, null, 9), 3)
        }
    }
}

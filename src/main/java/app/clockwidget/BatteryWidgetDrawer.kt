/*
 * Draws a battery widget on a Canvas in one of seven layouts chosen by the widget's style number,
 * using a BatteryInfo that this drawer owns. The constructor sets the level and charging flag from
 * the sticky battery broadcast. updateBatteryInfo then refreshes health, level, plug type,
 * charging state, temperature, technology, capacity and voltage from a later battery Intent.
 * drawWidgetLevel only reads that shared BatteryInfo, so it must be updated before a redraw for
 * changes to show. Every style draws with the one Paint passed in and changes its color, alpha,
 * style, size and alignment as it goes, while drawLabelValue draws the text rows of style 6.
 */
package app.clockwidget

import app.widget.BaseWidgetDrawer
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.BatteryManager
import app.drag.FontCache
import app.drag.HomeLayout
import app.item.model.AnimationState
import app.item.model.BatteryInfo
import app.R
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.item.ItemSetting
import kotlin.math.sin

class BatteryWidgetDrawer(val context :Context, val paint:Paint) : BaseWidgetDrawer(paint) {
    /**
     * Written by the constructor and updateBatteryInfo and read by every draw style; drawing never
     * changes it.
     */
    val batteryInfo = BatteryInfo()

    init {
        batteryInfo.isCharging = false
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
        // Intent at once without keeping a receiver, so the first draw has a level before any
        // update arrives; a null result leaves the defaults.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (batteryStatus != null) {
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // Both CHARGING and FULL count as charging here.
            batteryInfo.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL
            // Level is scaled to a percentage through a Float division and then truncated: level
            // 90 with scale 200 gives 9000 / 200.0 = 45.
            batteryInfo.level = (batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100/ batteryStatus.getIntExtra(
                    BatteryManager.EXTRA_SCALE, -1).toFloat()).toInt()
        }
    }

    /**
     * Draws label at (x, y) in the medium typeface, then draws value right after it, offset by the
     * label's measured width, in the 600-weight typeface. Inside with(paint), this is the paint
     * parameter, not the field. With themeIcon 3 the value takes the setting color; the 600
     * typeface and any new color stay on the paint after return.
     */
    fun drawLabelValue(
        canvas: Canvas,
        paint: Paint,
        x: Float,
        y: Float,
        label: String,
        value: String,
        setting: ItemSetting
    ) {

        with(paint){
            typeface = FontCache.getMediumTypeface(context)
            val rectLabel = WeatherFormat.measureTextBounds(paint, label)
            val w = rectLabel.width()
            canvas.drawText(label, x, y, this)
            typeface = FontCache.loadTypeface(600)

            if (setting.themeIcon == 3){
                color = setting.color
            }
            canvas.drawText(value, x + w, y, this)
        }
    }

    fun updateBatteryInfo(intent:Intent){
        // A missing health extra (default 0) or any unmatched code falls to the unknown string.
        when(intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0)){
            BatteryManager.BATTERY_HEALTH_COLD ->{
                batteryInfo.health = context.getString(R.string.battery_cold)
            }
            BatteryManager.BATTERY_HEALTH_DEAD ->{
                batteryInfo.health = context.getString(R.string.battery_dead)
            }
            BatteryManager.BATTERY_HEALTH_GOOD ->{
                batteryInfo. health = context.getString(R.string.battery_good)
            }
            BatteryManager.BATTERY_HEALTH_OVERHEAT ->{
                batteryInfo. health = context.getString(R.string.battery_overheat)
            }
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ->{
                batteryInfo. health = context.getString(R.string.battery_over_voltage)
            }
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ->{
                batteryInfo. health = context.getString(R.string.battery_failure)
            }
            else -> {
                batteryInfo. health = context.getString(R.string.unknown)
            }
        }

        // Same percentage formula as the constructor, so level 90 with scale 200 again gives 45.
        batteryInfo.level = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100/
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()).toInt()

        // Plug code 0 (not plugged, also the default) and any other unmatched code fall to the
        // unknown-plug string.
        when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            BatteryManager.BATTERY_PLUGGED_AC -> batteryInfo.plugged = context.getString(R.string.battery_plugged_ac)
            BatteryManager.BATTERY_PLUGGED_USB -> batteryInfo.plugged = context.getString(R.string.battery_plugged_usb)
            BatteryManager.BATTERY_PLUGGED_WIRELESS ->batteryInfo. plugged = context.getString(R.string.battery_plugged_wireless)
            else -> batteryInfo. plugged = context.getString(R.string.battery_plugged_unknown)
        }

        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Only BATTERY_STATUS_CHARGING sets the flag here, so after an update a FULL status reads
        // as not charging, while the constructor counts FULL as charging.
        batteryInfo.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING

        val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5; a zero,
        // negative or missing reading stores -1.0.
        if (temperature > 0) {
            batteryInfo.temperature = temperature / 10.0f
        } else {
            batteryInfo.temperature = -1.0f
        }

        // getStringExtra returns null when the extra is absent, and that case is replaced with the
        // unknown string below.
        batteryInfo. technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)

        if (batteryInfo. technology == null) {
            batteryInfo. technology = context.getString(R.string.unknown)
        }

        val mBatteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        // Remaining charge in microampere-hours, read from the BatteryManager service rather than
        // from the Intent.
        val chargeCurrent: Long = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

        // Holds BATTERY_PROPERTY_CAPACITY, the remaining charge as a whole percentage.
        val chargeMax = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        // Full capacity estimated from the charge counter (µAh) and the remaining percentage
        val chargeToalCapacity = chargeCurrent / 1000.0f / chargeMax * 100.0f

        // Example: a counter of 2,000,000 µAh at 50% gives 2,000,000 / 1000 / 50 * 100 = 4000,
        // shown as "4000mAh"; a zero or negative counter or percentage gives the unknown string
        // instead.
        batteryInfo.capacity = if (chargeCurrent > 0 && chargeMax > 0) {
            Math.round(chargeToalCapacity).toString()+"mAh"
        } else {
            context.getString(R.string.unknown)
        }

        // EXTRA_VOLTAGE is in millivolts; the default 0 or a negative value gives the unknown
        // string.
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        if (voltage > 0) {
            batteryInfo.voltage = "$voltage mV"
        } else {
            batteryInfo. voltage = context.getString(R.string.unknown)
        }
    }

    /**
     * Draws the widget for widget.style inside rDraw. path is the widget outline, used both as the
     * background shape and as the clip for the wave styles. pathOther keeps the wave shape between
     * calls, and countAnim supplies the horizontal wave offset for styles 2 and 5. Style numbers
     * outside 0..6 draw nothing.
     */
    fun drawWidgetLevel(canvas:Canvas, widget: ItemMyWidget, rDraw: RectF, path: Path,pathOther: Path, countAnim:AnimationState) {
        // Color, fill style and centered alignment are reset on every call because earlier
        // branches leave stroke style, right alignment, alpha or sizes on the shared paint.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER

        when(widget.style){
            0 -> {
                // When the widget draws its own blur, the background fill of path is skipped.
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                }
                applyForegroundPaint(widget.isDrawBlur)

                // Ring radius is 0.4 and stroke 0.1 of the width: for a 200 px width that gives
                // radius 80 and stroke 20, so the stroke's outer edge is 90 px from the center,
                // inside the 100 px half width.
                val ringRadius = 0.4f * rDraw.width()
                val strokeW = rDraw.width() * 0.1f
                paint.strokeWidth = strokeW
                paint.style = Paint.Style.STROKE
                // A faint full circle forms the track. The opaque arc over it starts at the top
                // (-90°) and sweeps level * 3.6 degrees, so 25% draws a quarter turn clockwise.
                paint.alpha = 60
                canvas.drawCircle(rDraw.centerX(), rDraw.centerY(), ringRadius, paint)
                paint.alpha = 255
                canvas.drawArc(
                    rDraw.centerX() - ringRadius,
                    rDraw.centerY() - ringRadius,
                    rDraw.centerX() + ringRadius,
                    rDraw.centerY() + ringRadius,
                    -90F,
                    batteryInfo.level * 360 / 100f,
                    false,
                    paint
                )
                paint.style = Paint.Style.FILL
                // When charging, a fixed glyph string is drawn with its baseline one text size
                // plus 1.3 strokes below rDraw.top.
                if(batteryInfo.isCharging){
                    paint.textSize = rDraw.width() * 0.15f
                    canvas.drawText("\uDBC0\uDEE6",rDraw.centerX(),rDraw.top+paint.textSize + strokeW*1.3f,paint)
                }
                paint.textSize = rDraw.width() * 0.2f

                val str1 = "${batteryInfo.level}%"

                // The percentage is fitted into a square 0.6 of the width on each side, and its
                // baseline is placed half the returned value below the center.
                val measure = WeatherFormat.fitTextSize(paint,str1, rDraw.width() * 0.6f, rDraw.width() * 0.6f)
                val setting = HomeLayout.setting
                // With themeIcon 3 only the percentage takes the setting color, since the ring is
                // already drawn.
                if (setting.themeIcon == 3){
                    paint.color = setting.color
                }
                canvas.drawText(str1,rDraw.centerX(),rDraw.centerY()+measure/2,paint)
            }

            1 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                }
                applyForegroundPaint(widget.isDrawBlur)
                // While charging, the glyph sits above and the percentage baseline drops a full
                // returned value below the center instead of half, which leaves room for both.
                if(batteryInfo.isCharging){
                    paint.textSize = rDraw.width() * 0.15f
                    canvas.drawText("\uDBC0\uDEE6",rDraw.centerX(),rDraw.top+paint.textSize + rDraw.width()*0.2f,paint)
                    val str1 = "${batteryInfo.level}%"
                    val measure = WeatherFormat.fitTextSize(paint,str1, rDraw.width() * 0.8f, rDraw.width() * 0.8f)
                    canvas.drawText(str1,rDraw.centerX(),rDraw.centerY()+measure,paint)
                }else{
                    val str1 = "${batteryInfo.level}%"
                    val measure = WeatherFormat.fitTextSize(paint,str1, rDraw.width() * 0.8f, rDraw.width() * 0.8f)
                    canvas.drawText(str1,rDraw.centerX(),rDraw.centerY()+measure/2,paint)
                }
            }

            2 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                    paint.color = Color.WHITE
                }
                // The wave fill uses alpha 50, and the paint goes back to 255 after the clipped
                // drawing.
                paint.alpha = 50
                countAnim.animate(rDraw.width())
                // y0 lies 3% of the height below the top and is the wave's rest line before the
                // level shift.
                val y0 = rDraw.bottom - rDraw.height() * 0.97f
                var x = rDraw.left - rDraw.width()
                var angle = 0.0
                // The wave path is built once and then only translated
                if (pathOther.isEmpty) {
                    // The shape starts one width left of rDraw.left and twice the canvas height
                    // down, so the fill covers everything under the wave. Because it is built only
                    // while empty, its size follows the rDraw of the first call until the path is
                    // reset.
                    pathOther.moveTo(x, canvas.height * 2f)
                    pathOther.lineTo(x, y0)
                    val waveHeight = rDraw.height() * 0.04f
                    // Each step advances x by width/720 and the angle by one degree, so one sine
                    // period spans half the width. With a 200 px width a period is 100 px and the
                    // amplitude is 4% of the height. The shape then closes down at one width past
                    // rDraw.right.
                    while (x < rDraw.width() * 2f) {
                        pathOther.lineTo(x, y0 + sin(Math.toRadians(angle)).toFloat() * waveHeight)
                        angle++
                        x += (rDraw.width() / 720f)
                    }
                    pathOther.lineTo(rDraw.right + rDraw.width(), y0)
                    pathOther.lineTo(rDraw.right + rDraw.width(), canvas.height * 2f)
                }
                canvas.save()
                canvas.clipPath(path)
                // The vertical shift lowers the wave by the missing percentage, so level 75 moves
                // it down 25% of the height. The clip keeps the moved wave inside path, and
                // save/restore undoes both the clip and the translation.
                canvas.translate(countAnim.offset, rDraw.height() * (100 - batteryInfo.level) / 100f)
                canvas.drawPath(pathOther, paint)
                canvas.restore()

                paint.alpha = 255

                // When charging, the same glyph string is appended after the percentage.
                val text = if(batteryInfo.isCharging) "${batteryInfo.level}% \uDBC0\uDEE6" else "${batteryInfo.level}%"

                applyForegroundPaint(widget.isDrawBlur)

                // The returned value is not needed here because the baseline is fixed at 0.1 of
                // the width above the bottom.
                WeatherFormat.fitTextSize(paint,text, rDraw.width() / 2f, rDraw.width() / 2f)
                canvas.drawText(text,rDraw.centerX(),rDraw.bottom - rDraw.width() * 0.1f,paint)
            }

            3 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                }
                applyForegroundPaint(widget.isDrawBlur)
                // Charging picks one glyph whatever the level. Otherwise the first threshold the
                // level is under picks one of five: 9 takes the first, 60 the fourth, and 85 or
                // more the last.
                val mdi = if(batteryInfo.isCharging)
                    "\uDBC2\uDC8B"
                else{
                    when {
                        batteryInfo.level < 10 -> "\uDBC1\uDEEA"
                        batteryInfo.level < 30 -> "\uDBC1\uDEE9"
                        batteryInfo.level < 55 -> "\uDBC3\uDEB6"
                        batteryInfo.level < 85 -> "\uDBC3\uDEB8"
                        else -> "\uDBC1\uDEE8"
                    }
                }
                val measure = WeatherFormat.fitTextSize(paint,mdi, rDraw.width() *7.6f / 10, rDraw.width() * 7.6f / 10)
                canvas.drawText(mdi,rDraw.centerX(),rDraw.centerY()+measure/2,paint)
            }

            4 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                }
                applyForegroundPaint(widget.isDrawBlur)
                // Proportions follow a 530-unit width: at width 530 the inset is 46, the radius
                // 106.5 and the stroke 18, which places the ring in the top-left corner.
                val slopWidht = rDraw.width()*46/530f
                val radius  = rDraw.width()*213/1060f

                paint.textSize = rDraw.width() * 0.17f
                // The baseline sits a third of the text size below the ring center, which sets the
                // glyph in the middle of the ring.
                canvas.drawText("\uDBC1\uDFDC",rDraw.left +slopWidht+radius,rDraw.top +slopWidht + radius + paint.textSize/3,paint)

                val strokeW = rDraw.width() *18f/530
                paint.strokeWidth = strokeW
                paint.style = Paint.Style.STROKE
                paint.alpha = 60
                canvas.drawCircle(rDraw.left +slopWidht + radius, rDraw.top +slopWidht + radius, radius, paint)
                paint.alpha = 255
                canvas.drawArc(
                    rDraw.left + slopWidht,
                    rDraw.top+slopWidht,
                    rDraw.left + slopWidht + radius * 2f,
                    rDraw.top+slopWidht + radius * 2f,
                    -90F,
                    (batteryInfo.level * 360 / 100f),
                    false,
                    paint)
                paint.style = Paint.Style.FILL
                if(batteryInfo.isCharging){
                    paint.textSize =  rDraw.width() *0.06f
                    canvas.drawText("\uDBC0\uDEE6",rDraw.left +slopWidht + radius,rDraw.top +slopWidht + radius+ paint.textSize /3,paint)
                }
                val setting = HomeLayout.setting
                if (setting.themeIcon == 3){
                    paint.color = setting.color
                }

                val str1 = "${batteryInfo.level}%"
                // The percentage is fitted to 0.76 of the width by 0.23 of the height and drawn
                // right-aligned at the bottom-right inset. RIGHT alignment stays on the paint
                // until the next call resets it.
                WeatherFormat.fitTextSize(paint,str1, rDraw.width() *7.6f / 10, rDraw.height() *2.3f / 10)
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(str1, rDraw.right-slopWidht, rDraw.bottom-slopWidht*1.4f,paint)
            }

            5 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                    paint.color = Color.WHITE
                }
                paint.alpha = 50
                countAnim.animate(rDraw.width())
                val y0 = rDraw.bottom - rDraw.height() * 0.97f
                var x = rDraw.left - rDraw.width()
                var angle = 0.0

                // Shares pathOther with style 2, so whichever style builds it first sets its
                // length (x up to 2 or 2.5 widths).
                if (pathOther.isEmpty) {
                    pathOther.moveTo(x, canvas.height * 2f)
                    pathOther.lineTo(x, y0)
                    val waveHeight = rDraw.height() * 0.04f
                    while (x < rDraw.width() * 2.5f) {
                        pathOther.lineTo(x, y0 + sin(Math.toRadians(angle)).toFloat() * waveHeight)
                        angle++
                        x += (rDraw.width() / 720f)
                    }
                    pathOther.lineTo(rDraw.right + rDraw.width(), y0)
                    pathOther.lineTo(rDraw.right + rDraw.width(), canvas.height * 2f)
                }
                canvas.save()
                canvas.clipPath(path)
                canvas.translate(countAnim.offset, rDraw.height() * (100 - batteryInfo.level) / 100f)
                canvas.drawPath(pathOther, paint)
                // Second wave drawn at half the offset
                canvas.translate(countAnim.offset/2f-countAnim.offset, 0f)
                // translate is relative, so offset/2 - offset leaves a net shift of offset/2: with
                // offset 40 the first copy sits at 40 and this one at 20.
                canvas.drawPath(pathOther, paint)
                canvas.restore()
                paint.alpha = 255

                val text = if(batteryInfo.isCharging) "${batteryInfo.level}% \uDBC0\uDEE6" else "${batteryInfo.level}%"
                WeatherFormat.fitTextSize(paint,text, rDraw.width() / 2f, rDraw.width() / 2f)
                applyForegroundPaint(widget.isDrawBlur)
                canvas.drawText(text,rDraw.centerX(),rDraw.bottom - rDraw.width() * 0.1f,paint)
            }

            6 -> {
                if (!widget.isDrawBlur){
                    applyBackgroundPaint(50)
                    canvas.drawPath(path, paint)
                }
                applyForegroundPaint(widget.isDrawBlur)

                paint.textSize = rDraw.width() * 0.04f
                paint.textAlign = Paint.Align.LEFT
                // Six rows start one seventh down and step by one seventh of the height, so the
                // last row sits at 6/7.
                var posX = rDraw.left + rDraw.width() * 0.05f
                var posY = rDraw.top + rDraw.height() / 7
                val infoGap = rDraw.height() / 7
                val setting = HomeLayout.setting

                drawLabelValue(canvas,paint, posX, posY, "\uDBC1\uDEE5  ${context.getString(R.string.health)}:","  ${batteryInfo.health}",setting)
                posY += infoGap
                drawLabelValue(canvas,paint, posX, posY, "\uDBC2\uDEEC  ${context.getString(R.string.plug)}:","  ${batteryInfo.plugged}",setting)
                posY += infoGap
                drawLabelValue(canvas,paint, posX, posY, "\uDBC2\uDF1A  ${context.getString(R.string.technology)}:","  ${batteryInfo.technology}",setting)
                posY += infoGap
                // Prints the stored float, so an unknown reading shows as -1.0.
                drawLabelValue(canvas,paint, posX, posY, "\uDBC0\uDDEB  ${context.getString(R.string.temperature)}:","  ${batteryInfo.temperature}",setting)
                posY += infoGap
                drawLabelValue(canvas,paint, posX, posY, "\uDBC2\uDC8B  ${context.getString(R.string.capacity)}:","  ${batteryInfo.capacity}",setting)
                posY += infoGap
                drawLabelValue(canvas,paint, posX, posY, "\uDBC2\uDEEF  ${context.getString(R.string.voltage)}:","  ${batteryInfo.voltage}",setting)

                // The ring sits on the right with radius 0.35h and stroke 3h/53, and the padding
                // puts the stroke's outer edge 0.05h inside rDraw.right. For h = 106: stroke 6,
                // radius 37.1, center at right - 45.4, outer edge at right - 5.3.
                val strokeW = rDraw.height() * 3f/53
                paint.strokeWidth = strokeW
                val radius = rDraw.height() * 0.35f
                val ringPadding = (rDraw.height() * 0.05f + paint.strokeWidth/2)
                posX = rDraw.right - radius - ringPadding
                posY = rDraw.centerY()
                paint.style = Paint.Style.STROKE
                paint.alpha = 60
                canvas.drawCircle(posX, posY, radius, paint)
                paint.alpha = 255
                canvas.drawArc(
                    posX - radius,
                    rDraw.centerY() - radius,
                    posX + radius,
                    rDraw.centerY() + radius,
                    -90F,
                    (batteryInfo.level * 360 / 100f),
                    false,
                    paint
                )
                paint.style = Paint.Style.FILL
                paint.textAlign = Paint.Align.CENTER
                val str1 = "${batteryInfo.level}%"
                // The percentage is fitted to 1.5 radii wide by one radius high and centered on
                // the ring like style 0.
                val measure = WeatherFormat.fitTextSize(paint,str1, radius * 1.5f, radius)

                if (setting.themeIcon == 3){
                    paint.color = setting.color
                }
                canvas.drawText(str1, posX, rDraw.centerY() + measure/2, paint)
                // Restores the medium typeface, since drawLabelValue leaves the 600-weight one on
                // the paint.
                paint.typeface = FontCache.getMediumTypeface(context)
            }
        }
    }
}

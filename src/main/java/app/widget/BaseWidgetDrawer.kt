package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.drag.HomeLayout
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import java.util.Calendar

/**
 * Shared colouring of the home-screen widget drawers (clock, weather, battery, calendar). A widget
 * drawn without blur gets its own backdrop: white by day, black by night (the current weather's
 * is_day, or 6:00–18:59 without weather), and its text contrasts with it. On a blurred backdrop
 * text is white.
 */
open class BaseWidgetDrawer(private val drawPaint: Paint) {

    /** Draws the widget; drawers with another signature leave this empty. */
    open fun drawWidget(canvas: Canvas, widget: ItemMyWidget, rDraw: RectF, path: Path) {
    }

    /** True while widgets use their light (daytime) look. */
    fun isLightNow(): Boolean {
        val current = HomeLayout.currentWeather?.current
        if (current != null) return current.isDay == 1
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 6..18
    }

    /** Backdrop colour at the given alpha, for filling the widget shape. */
    fun setAlpha(alpha: Int) {
        drawPaint.style = Paint.Style.FILL
        drawPaint.color = if (isLightNow()) Color.WHITE else Color.BLACK
        drawPaint.alpha = alpha
    }

    fun applyBackgroundPaint(alpha: Int) = setAlpha(alpha)

    fun applyBackgroundColor(alpha: Int) = setAlpha(alpha)

    /** Text colour: white on a blurred backdrop, else contrasting with the widget's own backdrop. */
    fun applyTheme(isDrawBlur: Boolean) {
        drawPaint.color = if (!isDrawBlur && isLightNow()) Color.BLACK else Color.WHITE
    }

    fun applyBlur(isDrawBlur: Boolean) = applyTheme(isDrawBlur)

    fun applyForegroundPaint(isDrawBlur: Boolean) = applyTheme(isDrawBlur)

    fun applyTextColor(isDrawBlur: Boolean) = applyTheme(isDrawBlur)

    fun applyTextPaint(isDrawBlur: Boolean) = applyTheme(isDrawBlur)

    fun applyFaceColor(isDrawBlur: Boolean) = applyTheme(isDrawBlur)

    /** Accent colour (today, weekday headers): the theme colour in theme mode 3, else red. */
    fun resetPaint() {
        val setting = HomeLayout.setting
        drawPaint.color = if (setting.themeIcon == 3) setting.color else Color.parseColor("#FF3B30")
    }

    fun applyHighlightPaint() = resetPaint()

    /** Back to the plain white text every drawing starts from. */
    fun applyDefaultTextColor() {
        drawPaint.color = Color.WHITE
    }
}

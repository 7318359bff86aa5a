package app.touch

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom
import weatherviews.WeatherItemView

/**
 * A weather-screen tile: a rounded translucent card holding a header line (icon and title) and the
 * tile's own views below it. Sizes follow the screen width.
 */
abstract class SectionView(context: Context) : WeatherItemView(context) {

    val screenWidth: Int = resources.displayMetrics.widthPixels
    var titleView: TextCustom? = null

    init {
        orientation = VERTICAL
        val padding = screenWidth * 35 / 1000
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            cornerRadius = screenWidth * 0.045f
            setColor(Color.parseColor("#30000000"))
        }
    }

    /**
     * Adds the header line: the drawable iconRes (none when 0), iconRatio times as wide as high,
     * then the title text titleRes.
     */
    fun setHeader(iconRes: Int, iconRatio: Float, titleRes: Int) {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val iconHeight = screenWidth * 36 / 1000
        if (iconRes != 0) {
            val icon = ImageView(context)
            icon.setImageResource(iconRes)
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            icon.alpha = 0.6f
            val lp = LayoutParams((iconHeight * iconRatio).toInt(), iconHeight)
            lp.marginEnd = screenWidth / 80
            row.addView(icon, lp)
        }
        val title = TextCustom(context)
        title.applyStyle(3.4f, 0f, 500)
        title.alpha = 0.6f
        title.isAllCaps = true
        title.setSingleLine()
        title.setText(titleRes)
        row.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView = title
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = screenWidth / 60
        addView(row, lp)
    }

    /** A white text line of size percent of the screen width and the given font weight. */
    fun addText(size: Float, weight: Int, weightInColumn: Float = 0f): TextCustom {
        val text = TextCustom(context)
        text.applyStyle(size, 0f, weight)
        val lp = if (weightInColumn > 0f) LayoutParams(LayoutParams.MATCH_PARENT, 0, weightInColumn)
        else LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(text, lp)
        return text
    }

    /** Shows the model; nothing changes for a null model. */
    abstract fun setWeather(model: WeatherModel?, setting: ItemSettingWeather?)

    override fun bind(model: WeatherModel?, settings: ItemSettingWeather?) {
        setWeather(model, settings)
    }
}

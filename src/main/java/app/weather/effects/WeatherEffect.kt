/*
 * Defines the common contract for the effects: update advances state, draw renders it, and release
 * frees resources.
 */
package app.weather.effects

import android.graphics.Canvas
import com.jalmebex.weather.item.WeatherModel

abstract class WeatherEffect(val model: WeatherModel) {

    abstract fun draw(canvas: Canvas)

    abstract fun update()

    abstract fun release()
}

package databinding

import android.view.View

/**
 * View binding of the weather screen layout (activity_weather_lib): the root, the animated
 * background and the weather view. viewAnimBg is the name the weather display reads the background
 * under.
 */
class ActionBinding(val rooot: View, val viewAnimWeather: View, val viewWeather: View, val kind: Int) {
    val root get() = rooot
    val viewAnimBg get() = viewAnimWeather
}

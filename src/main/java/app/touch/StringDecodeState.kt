package app.touch

/**
 * Receiver of taps on the hourly forecast list (HourlyForecastView.touchResult); view is the
 * weather screen it belongs to.
 */
interface StringDecodeState {
    val view: Any
}

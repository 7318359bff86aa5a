package app.weather.location

/**
 * Answer of a permission request: invoked with true when the request was declined or a
 * permission denied, false when every permission was granted.
 */
typealias BooleanCallback = (Any?) -> Any?

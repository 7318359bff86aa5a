package app.item.model

/**
 * The battery readings the battery widget draws. level is a percentage; temperature is in °C,
 * -1 when unknown.
 */
class BatteryInfo {
    var isCharging: Boolean = false
    var level: Int = 0
    var health: String = ""
    var plugged: String = ""
    var technology: String? = null
    var temperature: Float = -1f
    var capacity: String = ""
    var voltage: String = ""
}

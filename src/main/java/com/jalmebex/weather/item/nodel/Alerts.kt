package com.jalmebex.weather.item.nodel

import json.SerializedField

/**
 * alert is null when the key is absent; callers must handle null as well as empty.
 */
data class Alerts(@SerializedField("alert") val alert: List<Alert>? = null) {
}

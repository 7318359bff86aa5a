package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * alert is null when the key is absent; callers must handle null as well as empty.
 */
data class Alerts(@SerializedField("alert") val alert: List<Alert>? = null) {
}

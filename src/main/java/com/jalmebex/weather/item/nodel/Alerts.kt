/*
 * Wraps the "alert" list of Alert entries, null when missing.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

data class Alerts(@SerializedName("alert") val alert: List<Alert>? = null) {
}

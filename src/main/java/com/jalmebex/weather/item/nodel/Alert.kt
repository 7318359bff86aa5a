/*
 * Holds one weather alert mapped by Gson from the keys named in SerializedName. All thirteen
 * fields are declared as non-null strings. Only event and desc are public; the other eleven are
 * private.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("headline") private val headline: String,
    @SerializedName("msgtype") private val msgType: String,
    @SerializedName("severity") private val severity: String,
    @SerializedName("urgency") private val urgency: String,
    @SerializedName("areas") private val areas: String,
    @SerializedName("category") private val category: String,
    @SerializedName("certainty") private val certainty: String,
    @SerializedName("event") val event: String,
    @SerializedName("note") private val note: String,
    @SerializedName("effective") private val effective: String,
    @SerializedName("expires") private val expires: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("instruction") private val instruction: String
)

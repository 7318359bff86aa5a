package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Only event and desc are public; the rest are private. No field has a default, so each key is
 * expected in every alert.
 */
data class Alert(
    @SerializedField("headline") private val headline: String,
    @SerializedField("msgtype") private val msgType: String,
    @SerializedField("severity") private val severity: String,
    @SerializedField("urgency") private val urgency: String,
    @SerializedField("areas") private val areas: String,
    @SerializedField("category") private val category: String,
    @SerializedField("certainty") private val certainty: String,
    @SerializedField("event") val event: String,
    @SerializedField("note") private val note: String,
    @SerializedField("effective") private val effective: String,
    @SerializedField("expires") private val expires: String,
    @SerializedField("desc") val desc: String,
    @SerializedField("instruction") private val instruction: String
)

package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Every field defaults to zero, so a missing key reads as 0; all are private.
 */
data class AirQuality(

    @SerializedField("co") private val co: Float = 0f,
    @SerializedField("no2") private val no2: Float = 0f,
    @SerializedField("o3") private val o3: Float = 0f,
    @SerializedField("so2") private val so2: Float = 0f,
    @SerializedField("pm2_5") private val pm2_5: Float = 0f,
    @SerializedField("pm10") private val pm10: Float = 0f,
    @SerializedField("us-epa-index") private val usEpaIndex: Int = 0,
    @SerializedField("gb-defra-index") private val gbDefraIndex: Int = 0)

/*
 * Holds air quality readings mapped by Gson from the keys named in SerializedName; all eight
 * fields are private and default to zero.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

data class AirQuality(

    @SerializedName("co") private val co: Float = 0f,
    @SerializedName("no2") private val no2: Float = 0f,
    @SerializedName("o3") private val o3: Float = 0f,
    @SerializedName("so2") private val so2: Float = 0f,
    @SerializedName("pm2_5") private val pm2_5: Float = 0f,
    @SerializedName("pm10") private val pm10: Float = 0f,
    @SerializedName("us-epa-index") private val usEpaIndex: Int = 0,
    @SerializedName("gb-defra-index") private val gbDefraIndex: Int = 0)

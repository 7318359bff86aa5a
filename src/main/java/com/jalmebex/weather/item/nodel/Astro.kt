package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Every field is nullable with no default; only sunrise and sunset are public.
 */
data class Astro(
        @SerializedField("sunrise") val sunrise: String? ,
        @SerializedField("sunset") val sunset: String?,
        @SerializedField("moonrise") private val moonrise: String?,
        @SerializedField("moonset") private val moonset: String?,
        @SerializedField("moon_phase") private val moonPhase: String?,
        @SerializedField("moon_illumination") private val moonIllumination: Double? ,
        @SerializedField("is_moon_up") private val isMoonUp: Int?,
        @SerializedField("is_sun_up") private val isSunUp: Int?)

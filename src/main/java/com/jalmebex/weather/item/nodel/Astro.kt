/*
 * Holds sun and moon values mapped by Gson; every field is nullable, and only sunrise and sunset,
 * both strings, are public.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

data class Astro(
        @SerializedName("sunrise") val sunrise: String? ,
        @SerializedName("sunset") val sunset: String?,
        @SerializedName("moonrise") private val moonrise: String?,
        @SerializedName("moonset") private val moonset: String?,
        @SerializedName("moon_phase") private val moonPhase: String?,
        @SerializedName("moon_illumination") private val moonIllumination: Double? ,
        @SerializedName("is_moon_up") private val isMoonUp: Int?,
        @SerializedName("is_sun_up") private val isSunUp: Int?)

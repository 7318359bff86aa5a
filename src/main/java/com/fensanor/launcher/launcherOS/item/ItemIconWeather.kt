package com.fensanor.launcher.launcherOS.item

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Pairs an id with its list of paths; the JSON key "path" fills paths.
 */
data class ItemIconWeather(
    @SerializedField("id")
    val id: String,
    @SerializedField("path")
    val paths: ArrayList<String>
)

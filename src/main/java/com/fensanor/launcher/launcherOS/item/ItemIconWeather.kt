package com.fensanor.launcher.launcherOS.item

import json.SerializedField

/**
 * Pairs an id with its list of paths; the JSON key "path" fills paths.
 */
data class ItemIconWeather(
    @SerializedField("id")
    val id: String,
    @SerializedField("path")
    val paths: ArrayList<String>
)

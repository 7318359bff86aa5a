/*
 * Gson-mapped record pairing an id with the strings under JSON key path.
 */
package com.fensanor.launcher.launcherOS.item

import com.google.gson.annotations.SerializedName

data class ItemIconWeather(
    @SerializedName("id")
    val id: String,
    @SerializedName("path")
    val paths: ArrayList<String>
)

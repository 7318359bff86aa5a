package com.fensanor.launcher.launcherOS.ui.wallpaper.item

import json.SerializedField

/**
 * Without arguments, name is null and the wallpaper list is empty.
 */
data class ItemCategory(
    @SerializedField("name") val name: String? = null,
    @SerializedField("arrWallpaper") var arrWallpaper: ArrayList<ItemWallpaper> = arrayListOf()
)

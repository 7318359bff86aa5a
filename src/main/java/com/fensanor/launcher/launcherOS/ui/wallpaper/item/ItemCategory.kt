package com.fensanor.launcher.launcherOS.ui.wallpaper.item

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Without arguments, name is null and the wallpaper list is empty.
 */
data class ItemCategory(
    @SerializedField("name") val name: String? = null,
    @SerializedField("arrWallpaper") var arrWallpaper: ArrayList<ItemWallpaper> = arrayListOf()
)

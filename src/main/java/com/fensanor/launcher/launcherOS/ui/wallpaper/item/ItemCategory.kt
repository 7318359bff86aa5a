/*
 * Gson model for a named wallpaper category and its list of wallpapers.
 */
package com.fensanor.launcher.launcherOS.ui.wallpaper.item

import com.google.gson.annotations.SerializedName

data class ItemCategory(
    @SerializedName("name") val name: String? = null,
    @SerializedName("arrWallpaper") var arrWallpaper: ArrayList<ItemWallpaper> = arrayListOf()
)

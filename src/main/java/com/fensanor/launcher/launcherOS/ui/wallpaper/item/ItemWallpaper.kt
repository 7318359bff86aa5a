package com.fensanor.launcher.launcherOS.ui.wallpaper.item

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Either image URL may be null, so check each before loading it.
 */
data class ItemWallpaper(
    @SerializedField("img_thumb")  val imgThumb: String? = null,
    @SerializedField("img_large")  val imgLarge: String? = null
)

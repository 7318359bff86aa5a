/*
 * Gson model holding a wallpaper's nullable thumbnail and large image strings.
 */
package com.fensanor.launcher.launcherOS.ui.wallpaper.item

import com.google.gson.annotations.SerializedName

data class ItemWallpaper(
    @SerializedName("img_thumb")  val imgThumb: String? = null,
    @SerializedName("img_large")  val imgLarge: String? = null
)

package com.fensanor.launcher.launcherOS.admob.item

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Every field is required and has no default, so input lacking one cannot be built.
 */
data class ItemAppAds(
    @SerializedField("name")
    private val name: String,
    @SerializedField("pkg")
    private val pkg: String,
    @SerializedField("icon")
    private val icon: String,
    @SerializedField("cover")
    private val cover: String,
) {

    fun getCover(): String {
        return cover
    }

    fun getIcon(): String {
        return icon
    }

    fun getName(): String {
        return name
    }

    fun getPkg(): String {
        return pkg
    }
}

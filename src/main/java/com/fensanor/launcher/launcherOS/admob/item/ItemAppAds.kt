/*
 * Carries one app entry's name, package, icon and cover strings as Gson reads them; the getters
 * only return the stored values.
 */
package com.fensanor.launcher.launcherOS.admob.item

import com.google.gson.annotations.SerializedName

data class ItemAppAds(
    @SerializedName("name")
    private val name: String,
    @SerializedName("pkg")
    private val pkg: String,
    @SerializedName("icon")
    private val icon: String,
    @SerializedName("cover")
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

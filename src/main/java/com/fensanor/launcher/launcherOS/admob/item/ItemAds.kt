/*
 * Holds ad settings read by Gson from the keys in @SerializedName, with constructor defaults of a
 * 35 interstitial interval, admob off and empty placement lists.
 */
package com.fensanor.launcher.launcherOS.admob.item

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ItemAds(
    @SerializedName("intervalInterstitialAd")
    private val intervalInterstitialAd: Int = 35,
    @SerializedName("admob")
    private val admob: Boolean = false,
    @SerializedName("banner")
    private val bannerConfig: ArrayList<ItemConfig> = arrayListOf(),
    @SerializedName("interstitial")
    private val interstitialConfig: ArrayList<ItemConfig> = arrayListOf(),
    @SerializedName("native")
    private val nativeConfig: ArrayList<ItemConfig> = arrayListOf()
) {
    fun getAdmob() = admob

    /**
     * Returns the first banner entry whose name equals name exactly; an unmatched name yields a
     * fresh default ItemConfig, which is disabled, so shouldShow on it is false and callers never
     * get null.
     */
    fun findBannerConfig(name: String?): ItemConfig {
        return bannerConfig.find { it.getName() == name } ?: ItemConfig()
    }

    fun findInterstitialConfig(name: String?): ItemConfig {
        return interstitialConfig.find { it.getName() == name }
            ?: ItemConfig()
    }

    fun getIntervalInterstitialAd() = intervalInterstitialAd

    fun findNativeConfig(name: String?): ItemConfig {
        return nativeConfig.find { it.getName() == name }
            ?: ItemConfig()
    }

}

/*
 * Describes one named ad placement whose shouldShow gate combines the enable flag with a random
 * percentage.
 */
package com.fensanor.launcher.launcherOS.admob.item

import java.util.Random

import com.google.gson.annotations.SerializedName

data class ItemConfig(
    @SerializedName("name")
    private val name: String = "",
    @SerializedName("enable")
    private val enable: Boolean = false,
    @SerializedName("number")
    private val number: Int = 50,
) {

    fun getName(): String {
        return name
    }

    // An enabled config passes with a chance of `number` percent
    fun shouldShow(): Boolean {
        // nextInt(100) gives 0 to 99, so number 50 passes on 0..49, half the time; 100 or more
        // always passes.
        return enable && Random().nextInt(100) < number
    }
}

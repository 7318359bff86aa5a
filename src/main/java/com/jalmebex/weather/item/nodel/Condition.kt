/*
 * Holds a condition's text, icon and numeric code as read by Gson from the JSON keys in the
 * annotations, with value equality over all three fields.
 */
package com.jalmebex.weather.item.nodel

import com.google.gson.annotations.SerializedName

class Condition(
    @field:SerializedName(value = "text") val text: String = "",
    @field:SerializedName(value = "icon") private val icon: String = "",
    @field:SerializedName(value = "code") val code: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Condition) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        return if (code != other.code) false else true
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 each step, so equal
     * conditions always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + code
        return result
    }

    override fun toString(): String {
        return "Condition(text=$text, icon=$icon, code=$code)"
    }


}

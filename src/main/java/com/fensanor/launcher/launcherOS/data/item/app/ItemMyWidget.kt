/*
 * Holds one user widget's settings and an optional list of ItemTimeShow clock entries, all stored
 * as serialized fields. The list starts null unless one is passed in. fillDefaultTimeShows
 * replaces it with four fixed zones, and getTimeShow reads it by index, returning a fixed entry
 * instead of failing when the list is null or too short.
 */
package com.fensanor.launcher.launcherOS.data.item.app

import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * User-created widget entry hosting one or more time-zone clocks.
 *
 * The widget stores presentation flags ([type], [style], [anim], [drawBlur])
 * plus the ordered list of [timeShows] (see [ItemTimeShow]).
 * [getTimeShow] is the safe accessor: it returns a copy at the requested
 * index, falling back to a hardcoded `ItemTimeShow` (Asia/Ho_Chi_Minh VNM)
 * when the index is out of range or [timeShows] is null.
 *
 * [fillDefaultTimeShows] seeds the widget with four default time-zones:
 *   VNM (Asia/Ho_Chi_Minh, +0700), FRA (Europe/Paris, +0100),
 *   USA (America/New_York, -0400), GBR (Europe/London, +0000).
 */
class ItemMyWidget(
        label: String,
        idWidget: Int = 0,
        type: Int = 0,
        style: Int = 0,
        anim: Boolean = false,
        drawBlur: Boolean = false,
        timeShows: ArrayList<ItemTimeShow>? = null) {

    /**
     * The JVM name keeps the generated setter distinct from the explicit setLabel function below.
     */
    @SerializedName("label") @set:JvmName("label")
    var label = label

    @SerializedName("idWidget")
    var idWidget = idWidget

    /**
     * The JVM name frees getType for the explicit function below, which returns this same value.
     */
    @SerializedName("type") @get:JvmName("type")
    var type = type
        private set

    @SerializedName("style")
    var style = style
        private set

    @SerializedName("anim")
    var isAnim = anim
        private set

    // blur background
    @SerializedName("draw_blur") @set:JvmName("drawBlur")
    var isDrawBlur = drawBlur

    /**
     * Null until set by the constructor or fillDefaultTimeShows. The private setter means only
     * this class can swap the list, but callers can still change the ArrayList they read.
     */
    @SerializedName("timeShows")
    var timeShows = timeShows
        private set

    /**
     * Replaces any existing list rather than appending to it, so calling this twice still leaves
     * exactly four entries in this order. The offset strings are fixed text stored beside the
     * TimeZone objects, not computed from them.
     */
    fun fillDefaultTimeShows() {
        timeShows = arrayListOf<ItemTimeShow>().also {
            it.add(
                ItemTimeShow(
                    "VNM",
                    "Viet Nam",
                    "Asia/Ho_Chi_Minh",
                    "+0700",
                    "Ho Chi Minh",
                    TimeZone.getTimeZone("Asia/Ho_Chi_Minh")
                )
            )

            it.add(
                ItemTimeShow(
                    "FRA",
                    "France",
                    "Europe/Paris",
                    "+0100",
                    "Paris",
                    TimeZone.getTimeZone("Europe/Paris")
                )
            )

            it.add(
                ItemTimeShow(
                    "USA",
                    "United States",
                    "America/New_York",
                    "-0400",
                    "New York",
                    TimeZone.getTimeZone("America/New_York")
                )
            )

            it.add(
                ItemTimeShow(
                    "GBR",
                    "United Kingdom",
                    "Europe/London",
                    "+0000",
                    "London",
                    TimeZone.getTimeZone("Europe/London")
                )
            )
        }
    }

    /**
     * timeShows is compared as a list, element by element in order, and two null lists count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemMyWidget) return false

        if (label != other.label) return false
        if (idWidget != other.idWidget) return false
        if (type != other.type) return false
        if (style != other.style) return false
        if (isAnim != other.isAnim) return false
        if (isDrawBlur != other.isDrawBlur) return false
        if (timeShows != other.timeShows) return false

        return true
    }

    /**
     * A null list or an index at or past the size gives the fixed Ho Chi Minh entry, which matches
     * the first default. Example: with the four defaults, index 4 returns that fallback, while
     * index 1 returns a new ItemTimeShow built from the Paris entry.
     */
    fun getTimeShow(indexShow: Int): ItemTimeShow {
        val tempTimeShows = timeShows
        if (tempTimeShows != null && indexShow < tempTimeShows.size)
            return ItemTimeShow(tempTimeShows[indexShow])
        else return ItemTimeShow(
            "VNM",
            "Viet Nam",
            "Asia/Ho_Chi_Minh",
            "+0700",
            "Ho Chi Minh",
            TimeZone.getTimeZone("Asia/Ho_Chi_Minh")
        )
    }

    /**
     * Uses the same fields as equals, with 0 standing for a null timeShows.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + idWidget
        result = 31 * result + type
        result = 31 * result + style
        result = 31 * result + isAnim.hashCode()
        result = 31 * result + isDrawBlur.hashCode()
        result = 31 * result + (timeShows?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemMyWidget(label=$label, idWidget=$idWidget, type=$type, style=$style, anim=$isAnim, drawBlur=$isDrawBlur, timeShows=$timeShows)"
    }

    // Names the callers use for the values above
    fun setLabel(label: String) { this.label = label }
    /**
     * getType and widgetType both return type.
     */
    fun getType() = type
    fun getWidgetId() = idWidget
    fun widgetType() = type
    fun setDrawBlur(drawBlur: Boolean) { isDrawBlur = drawBlur }
}

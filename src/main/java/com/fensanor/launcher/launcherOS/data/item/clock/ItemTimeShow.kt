package com.fensanor.launcher.launcherOS.data.item.clock

import java.util.TimeZone
import com.google.gson.annotations.SerializedName

data class ItemTimeShow(
    @SerializedName("alpha3")
    var alpha3: String,
    @SerializedName("nameCountry")
    var nameCountry: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("offset")
    var offset: String,
    @SerializedName("shortname") @get:JvmName("shortname")
    var shortname: String,
    @Transient
    @JvmField
    var timeZone: TimeZone? = null,
) {
    /**
     * The copy leaves timeZone null, so it resolves its own zone the first time getTimeZone is
     * called.
     */
    constructor(item: ItemTimeShow) : this(
        item.alpha3,
        item.nameCountry,
        item.name,
        item.offset,
        item.shortname
    )

    fun copyFrom(show: ItemTimeShow) {
        alpha3 = show.alpha3
        nameCountry = show.nameCountry
        name = show.name
        offset = show.offset
        shortname = show.shortname
        // the zone follows the new name (resolved again when the copy has none)
        timeZone = show.timeZone
    }

    fun getDisplayName(): String {
        return "$shortname, $nameCountry"
    }

    // resolved lazily from the zone id stored in name
    fun getTimeZone(): TimeZone {
        if (timeZone == null) {
            // Unknown ids come back as GMT rather than null, so the !! below holds.
            timeZone = TimeZone.getTimeZone(name)
        }
        return timeZone!!
    }

    // Names the callers use for the values above
    fun getShortname() = shortname
    val zone get() = getTimeZone()
    val label: String @JvmName("label") get() = getDisplayName()
    fun getLabel() = getDisplayName()
}

/*
 * Holds a place record from the weather JSON, optionally paired with an Android geocoder Address.
 * It derives display names by preferring address parts and falling back to the JSON name and
 * country. equals, hashCode and toString cover all nine constructor properties, the Address
 * included, but not the derived names.
 */
package com.jalmebex.weather.item.nodel

import android.location.Address
import com.google.gson.annotations.SerializedName

class Location(
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("region")
    val region: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lon")
    val lon: Double = 0.0,
    @SerializedName("tz_id")
    val tzId: String = "",
    @SerializedName("localtime_epoch")
    val localtimeEpoch: Int = 0,
    @SerializedName("localtime")
    val timeTxt: String = ""
) {
    // Area name from the geocoded address, falling back to the country
    val localityName: String
        get() = when {
            // Priority is subAdminArea, then subLocality, then locality, then country, and a null
            // address skips straight to country. address is a var, so Kotlin cannot smart-cast it
            // after the null check, which is why the branch values use !!.
            address != null && address!!.subAdminArea != null -> address!!.subAdminArea
            address?.subLocality != null -> address!!.subLocality
            address?.locality != null -> address!!.locality
            else -> country
        }


    // Street-level name from the geocoded address, falling back to the location name
    val streetName: String
        get() = when {
            // Priority is thoroughfare, then featureName, then subLocality, then name, so
            // subLocality serves here only after featureName, unlike in localityName.
            address != null && address!!.thoroughfare != null -> address!!.thoroughfare
            address?.featureName != null -> address!!.featureName
            address?.subLocality != null -> address!!.subLocality
            else -> name
        }

    /**
     * Compares all nine properties, Doubles through compareTo as in Hour, and address through
     * Address's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location) return false

        if (address != other.address) return false
        if (name != other.name) return false
        if (region != other.region) return false
        if (country != other.country) return false
        if (lat.compareTo(other.lat) != 0) return false
        if (lon.compareTo(other.lon) != 0) return false
        if (tzId != other.tzId) return false
        if (localtimeEpoch != other.localtimeEpoch) return false
        if (timeTxt != other.timeTxt) return false

        return true
    }

    override fun hashCode(): Int {
        // A null address starts the hash at 0, and each later field is folded in with the
        // multiply-by-31 step.
        var result = address?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + tzId.hashCode()
        result = 31 * result + localtimeEpoch
        result = 31 * result + timeTxt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Location(address=$address, name=$name, region=$region, country=$country, lat=$lat, lon=$lon, tzId=$tzId, localtimeEpoch=$localtimeEpoch, timeTxt=$timeTxt)"
    }
}

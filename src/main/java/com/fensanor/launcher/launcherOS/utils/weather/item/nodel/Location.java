/*
 * Holds one place's identity and local-time data, parsed by Gson from the JSON keys named in the
 * annotations, with value equality over all eight fields. equals and hashCode cover the same
 * fields. name is the only field that can change after construction.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import kotlin.jvm.internal.Intrinsics;

import util.HashUtils;

import com.google.gson.annotations.SerializedName;

public final class Location {

    @SerializedName("name")
    private String name;

    @SerializedName("region")
    private final String region;

    @SerializedName("country")
    private final String country;

    @SerializedName("lat")
    private final double lat;

    @SerializedName("lon")
    private final double lon;

    @SerializedName("tz_id")
    private final String tzId;

    @SerializedName("localtime_epoch")
    private final int localtimeEpoch;

    @SerializedName("localtime")
    private final String timeTxt;

    public final String getName() { return this.name; }
    public final void setName(String name) { this.name = name; }
    public final double getLat() { return this.lat; }
    public final double getLon() { return this.lon; }
    public final String getTzId() { return this.tzId; }

    /**
     * Starts from name and folds in each field with multiplier 31. name and timeTxt must be
     * non-null here, because their hashCode is called directly.
     */
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        result = HashUtils.combineHash(this.region, result, 31);
        result = HashUtils.combineHash(this.country, result, 31);
        // Each double is folded to an int by XOR of its high and low 32 bits. For lat 1.0 the bits
        // are 0x3FF0000000000000, giving 0x3FF00000 (1072693248); 0.0 contributes 0.
        long temp = Double.doubleToLongBits(this.lat);
        result = (result + (int)(temp ^ temp >>> 32)) * 31;
        temp = Double.doubleToLongBits(this.lon);
        result = (result + (int)(temp ^ temp >>> 32)) * 31;
        result = (HashUtils.combineHash(this.tzId, result, 31) + this.localtimeEpoch) * 31;
        return this.timeTxt.hashCode() + result;
    }

    public Location(String name, String region, String country, double lat, double lon, String tzId, int localtimeEpoch, String timeTxt) {
        super();
        this.name = name;
        this.region = region;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
        this.tzId = tzId;
        this.localtimeEpoch = localtimeEpoch;
        this.timeTxt = timeTxt;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Location) {
                Location other = (Location)o;
                // Strings are compared with the null-tolerant Intrinsics.areEqual. Doubles use
                // Double.compare, which treats NaN as equal to NaN and 0.0 as unequal to -0.0,
                // matching the bit-based hashing.
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.region, other.region) && Intrinsics.areEqual(this.country, other.country) && Double.compare(this.lat, other.lat) == 0 && Double.compare(this.lon, other.lon) == 0 && Intrinsics.areEqual(this.tzId, other.tzId) && this.localtimeEpoch == other.localtimeEpoch && Intrinsics.areEqual(this.timeTxt, other.timeTxt)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public String toString() {
        return "Location(name=" + this.name + ", region=" + this.region + ", country=" + this.country + ", lat=" + this.lat + ", lon=" + this.lon + ", tzId=" + this.tzId + ", localtimeEpoch=" + this.localtimeEpoch + ", timeTxt=" + this.timeTxt + ')';
    }

}

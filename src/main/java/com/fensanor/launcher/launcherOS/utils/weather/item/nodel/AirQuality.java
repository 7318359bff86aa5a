/*
 * Holds one air-quality reading: six float pollutant values and two int index values, under the
 * JSON keys co, no2, o3, so2, pm2_5, pm10, us-epa-index and gb-defra-index. All fields are final
 * and set once by the constructor. There are no getters, so within this class only equals,
 * hashCode and toString read the fields.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import text.StringUtils;

import com.google.gson.annotations.SerializedName;

public final class AirQuality {
    @SerializedName("co")
    private final float co;
    @SerializedName("no2")
    private final float no2;
    @SerializedName("o3")
    private final float o3;
    @SerializedName("so2")
    private final float so2;
    @SerializedName("pm2_5")
    private final float pm2_5;
    @SerializedName("pm10")
    private final float pm10;
    /**
     * Java names cannot contain hyphens, so SerializedName maps the hyphenated JSON keys onto the
     * camel-case fields.
     */
    @SerializedName("us-epa-index")
    private final int usEpaIndex;
    @SerializedName("gb-defra-index")
    private final int gbDefraIndex;
    
    public AirQuality(float co, float no2, float o3, float so2, float pm2_5, float pm10, int usEpaIndex,
            int gbDefraIndex) {
        super();
        this.co = co;
        this.no2 = no2;
        this.o3 = o3;
        this.so2 = so2;
        this.pm2_5 = pm2_5;
        this.pm10 = pm10;
        this.usEpaIndex = usEpaIndex;
        this.gbDefraIndex = gbDefraIndex;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirQuality)) {
            return false;
        }
        AirQuality quality = (AirQuality) other;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from -0.0f,
        // which matches the floatToIntBits hashing, so equal objects always hash equally.
        if (Float.compare(co, quality.co) != 0) {
            return false;
        }
        if (Float.compare(no2, quality.no2) != 0) {
            return false;
        }
        if (Float.compare(o3, quality.o3) != 0) {
            return false;
        }
        if (Float.compare(so2, quality.so2) != 0) {
            return false;
        }
        if (Float.compare(pm2_5, quality.pm2_5) != 0) {
            return false;
        }
        if (Float.compare(pm10, quality.pm10) != 0) {
            return false;
        }
        if (usEpaIndex != quality.usEpaIndex) {
            return false;
        }
        return gbDefraIndex == quality.gbDefraIndex;
    }
    
    @java.lang.Override
    public final int hashCode() {
        // Each float enters as its IEEE bit pattern, folded left to right with multiplier 31,
        // followed by the two int indexes.
        int hash = Float.floatToIntBits(co) * 31;
        int hash1 = (Float.floatToIntBits(no2) + hash) * 31;
        int hash2 = (Float.floatToIntBits(o3) + hash1) * 31;
        int hash3 = (Float.floatToIntBits(so2) + hash2) * 31;
        int hash4 = (Float.floatToIntBits(pm2_5) + hash3) * 31;
        return ((Float.floatToIntBits(pm10) + hash4) * 31 + usEpaIndex) * 31 + gbDefraIndex;
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return StringUtils.appendAndToString(new StringBuilder("AirQuality(co=").append(co).append(", no2=")
                .append(no2).append(", o3=").append(o3).append(", so2=").append(so2).append(", pm2_5=").append(pm2_5)
                .append(", pm10=").append(pm10).append(", usEpaIndex=").append(usEpaIndex)
                .append(", gbDefraIndex="), gbDefraIndex, ')');
    }
}

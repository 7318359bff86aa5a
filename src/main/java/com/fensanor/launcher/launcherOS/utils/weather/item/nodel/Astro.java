/*
 * Holds sunrise, sunset, moonrise, moonset and moon-phase strings, a double moon illumination and
 * two int flags read from is_moon_up and is_sun_up. SerializedName maps the snake_case JSON keys
 * onto camel-case fields. The constructor null-checks the five strings. Getters cover only
 * sunrise, sunset, illumination and the moon flag, while equals, hashCode and toString use all
 * eight fields.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import util.HashUtils;

import com.google.gson.annotations.SerializedName;

public final class Astro {
    @org.jetbrains.annotations.NotNull
    @SerializedName("sunrise")
    private final java.lang.String sunrise;
    @org.jetbrains.annotations.NotNull
    @SerializedName("sunset")
    private final java.lang.String sunset;
    @org.jetbrains.annotations.NotNull
    @SerializedName("moonrise")
    private final java.lang.String moonrise;
    @org.jetbrains.annotations.NotNull
    @SerializedName("moonset")
    private final java.lang.String moonset;
    @org.jetbrains.annotations.NotNull
    @SerializedName("moon_phase")
    private final java.lang.String moonPhase;
    @SerializedName("moon_illumination")
    private final double moonIllumination;
    /**
     * Kept as an int rather than a boolean, so is_moon_up() hands back the raw JSON number and
     * callers must interpret it themselves.
     */
    @SerializedName("is_moon_up")
    private final int isMoonUp;
    @SerializedName("is_sun_up")
    private final int isSunUp;
    
    public Astro(@org.jetbrains.annotations.NotNull
    java.lang.String sunrise, @org.jetbrains.annotations.NotNull
    java.lang.String sunset, @org.jetbrains.annotations.NotNull
    java.lang.String moonrise, @org.jetbrains.annotations.NotNull
    java.lang.String moonset, @org.jetbrains.annotations.NotNull
    java.lang.String moonPhase, double moonIllumination, int isMoonUp, int isSunUp) {
        super();
        // Only the five strings are checked; the double and the two ints cannot be null.
        Intrinsics.checkNotNullParameter(sunrise, "sunrise");
        Intrinsics.checkNotNullParameter(sunset, "sunset");
        Intrinsics.checkNotNullParameter(moonrise, "moonrise");
        Intrinsics.checkNotNullParameter(moonset, "moonset");
        Intrinsics.checkNotNullParameter(moonPhase, "moonPhase");
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.moonPhase = moonPhase;
        this.moonIllumination = moonIllumination;
        this.isMoonUp = isMoonUp;
        this.isSunUp = isSunUp;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getSunrise() {
        return sunrise;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getSunset() {
        return sunset;
    }
    
    /**
     * These two getter names keep the JSON spelling even though the fields they return are
     * camel-case.
     */
    public final double getMoon_illumination() {
        return moonIllumination;
    }
    
    public final int is_moon_up() {
        return isMoonUp;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Astro)) {
            return false;
        }
        Astro astro = (Astro) other;
        if (!Intrinsics.areEqual(sunrise, astro.sunrise)) {
            return false;
        }
        if (!Intrinsics.areEqual(sunset, astro.sunset)) {
            return false;
        }
        if (!Intrinsics.areEqual(moonrise, astro.moonrise)) {
            return false;
        }
        if (!Intrinsics.areEqual(moonset, astro.moonset)) {
            return false;
        }
        if (!Intrinsics.areEqual(moonPhase, astro.moonPhase)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, which stays
        // consistent with the doubleToLongBits hashing below.
        if (Double.compare(moonIllumination, astro.moonIllumination) != 0) {
            return false;
        }
        if (isMoonUp != astro.isMoonUp) {
            return false;
        }
        return isSunUp == astro.isSunUp;
    }
    
    @java.lang.Override
    public final int hashCode() {
        int hash = sunrise.hashCode() * 31;
        int hash1 = HashUtils.combineHash(sunset, hash, 31);
        int hash2 = HashUtils.combineHash(moonrise, hash1, 31);
        int hash3 = HashUtils.combineHash(moonset, hash2, 31);
        int hash4 = HashUtils.combineHash(moonPhase, hash3, 31);
        // Reduces the 64-bit pattern to 32 bits by XORing its high and low halves, the same
        // folding Double.hashCode uses, before the two int flags are mixed in with multiplier 31.
        long doubleToLongBits = Double.doubleToLongBits(moonIllumination);
        return ((hash4 + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 31 + isMoonUp) * 31 + isSunUp;
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return StringUtils.appendAndToString(new StringBuilder("Astro(sunrise=").append(sunrise)
                .append(", sunset=").append(sunset).append(", moonrise=").append(moonrise).append(", moonset=")
                .append(moonset).append(", moonPhase=").append(moonPhase).append(", moonIllumination=")
                .append(moonIllumination).append(", isMoonUp=").append(isMoonUp).append(", isSunUp="), isSunUp, ')');
    }
}

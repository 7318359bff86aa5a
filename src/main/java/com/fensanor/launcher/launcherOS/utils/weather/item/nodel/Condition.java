/*
 * Holds a text label, an icon string and an int code read from the JSON keys text, icon and code.
 * The constructor null-checks both strings. Only text and code have getters, and equals, hashCode
 * and toString use all three fields.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import util.HashUtils;

import com.google.gson.annotations.SerializedName;

public final class Condition {
    @org.jetbrains.annotations.NotNull
    @SerializedName("text")
    private final java.lang.String text;
    @org.jetbrains.annotations.NotNull
    @SerializedName("icon")
    private final java.lang.String icon;
    @SerializedName("code")
    private final int code;
    
    public Condition(@org.jetbrains.annotations.NotNull
    java.lang.String text, @org.jetbrains.annotations.NotNull
    java.lang.String icon, int code) {
        super();
        // Rejects a null text or icon, naming it in the exception, before either field is set.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.text = text;
        this.icon = icon;
        this.code = code;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getText() {
        return text;
    }
    
    public final int getCode() {
        return code;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Condition)) {
            return false;
        }
        Condition condition = (Condition) other;
        // The strings are compared with the null-safe Intrinsics.areEqual, and the int code is
        // compared last with ==.
        if (!Intrinsics.areEqual(text, condition.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, condition.icon)) {
            return false;
        }
        return code == condition.code;
    }
    
    @java.lang.Override
    public final int hashCode() {
        // text times 31 and icon go through HashUtils.combineHash, and code is then added,
        // following the same field order as equals.
        int hash = text.hashCode() * 31;
        return HashUtils.combineHash(icon, hash, 31) + code;
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return StringUtils.appendAndToString(new StringBuilder("Condition(text=").append(text)
                .append(", icon=").append(icon).append(", code="), code, ')');
    }
}

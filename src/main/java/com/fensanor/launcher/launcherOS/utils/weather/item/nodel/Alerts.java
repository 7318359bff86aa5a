/*
 * Wraps the nullable list of Alert objects found under the JSON key alert. The no-argument
 * constructor goes through the mask constructor and always yields a null list. equals and hashCode
 * defer to the list, with a null list hashing as 0.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item.nodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Alerts {
    @SerializedName("alert")
    @org.jetbrains.annotations.Nullable
    private final List<Alert> alert;
    
    public Alerts(@org.jetbrains.annotations.Nullable
    List<Alert> alert) {
        super();
        this.alert = alert;
    }
    
    // Bit 1 of mask leaves the alert list out
    public Alerts(List<Alert> alert, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : alert);
    }
    
    @org.jetbrains.annotations.Nullable
    public final List<Alert> getAlert() {
        return alert;
    }
    
    /**
     * Mask 1 makes the delegate discard its argument, so a new Alerts holds null rather than an
     * empty list.
     */
    public Alerts() {
        this(null, 1, null);
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alerts)) {
            return false;
        }
        Alerts alerts = (Alerts) other;
        // A null list equals only another null list; an empty list does not equal null.
        if (!Intrinsics.areEqual(alert, alerts.alert)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override
    public final int hashCode() {
        List<Alert> alert = this.alert;
        return alert == null ? 0 : alert.hashCode();
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "Alerts(alert=" + alert + ")";
    }
}

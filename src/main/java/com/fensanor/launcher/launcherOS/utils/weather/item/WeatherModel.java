/*
 * Top-level target for a weather response, holding a location, current conditions, a forecast and
 * optional alerts. The four-argument constructor rejects null for the first three through Kotlin's
 * checkNotNullParameter, which names the parameter in its exception, while alerts may be null. The
 * fields are read only through the getters. equals and hashCode combine all four parts in the same
 * order, with a null alerts hashing as 0.
 */
package com.fensanor.launcher.launcherOS.utils.weather.item;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fensanor.launcher.launcherOS.utils.weather.item.nodel.Alerts;
import com.jalmebex.weather.item.nodel.Current;
import com.jalmebex.weather.item.nodel.Forecast;
import com.fensanor.launcher.launcherOS.utils.weather.item.nodel.Location;

import com.google.gson.annotations.SerializedName;

public final class WeatherModel {
    @org.jetbrains.annotations.NotNull
    @SerializedName("location")
    private Location location;
    @org.jetbrains.annotations.NotNull
    @SerializedName("current")
    private Current current;
    @org.jetbrains.annotations.NotNull
    @SerializedName("forecast")
    private Forecast forecast;
    /**
     * The JSON key is capitalised "Alerts", unlike the other three, so a response must spell it
     * that way for this field to be filled; otherwise it stays null.
     */
    @org.jetbrains.annotations.Nullable
    @SerializedName("Alerts")
    private Alerts alerts;
    
    public WeatherModel(@org.jetbrains.annotations.NotNull
    Location location, @org.jetbrains.annotations.NotNull
    Current current, @org.jetbrains.annotations.NotNull
    Forecast forecast, @org.jetbrains.annotations.Nullable
    Alerts alerts) {
        super();
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(forecast, "forecast");
        this.location = location;
        this.current = current;
        this.forecast = forecast;
        this.alerts = alerts;
    }
    
    // Bit 8 of mask leaves alerts out
    public WeatherModel(Location location, Current current, Forecast forecast, Alerts alerts, int mask,
            DefaultConstructorMarker marker) {
        // Delegates to the checked constructor, so a null location, current or forecast still
        // throws here; with mask 8, even a non-null alerts argument ends up as null.
        this(location, current, forecast, (mask & 8) != 0 ? null : alerts);
    }
    
    @org.jetbrains.annotations.NotNull
    public final Location getLocation() {
        return location;
    }
    
    @org.jetbrains.annotations.NotNull
    public final Current getCurrent() {
        return current;
    }
    
    @org.jetbrains.annotations.NotNull
    public final Forecast getForecast() {
        return forecast;
    }
    
    @org.jetbrains.annotations.Nullable
    public final Alerts getAlerts() {
        return alerts;
    }
    
    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherModel)) {
            return false;
        }
        WeatherModel model = (WeatherModel) other;
        // Intrinsics.areEqual is a null-safe equals, which matters for alerts, the only part
        // allowed to be null.
        if (!Intrinsics.areEqual(location, model.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(current, model.current)) {
            return false;
        }
        if (!Intrinsics.areEqual(forecast, model.forecast)) {
            return false;
        }
        if (!Intrinsics.areEqual(alerts, model.alerts)) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override
    public final int hashCode() {
        // Folds location, current and forecast with multiplier 31, then adds the alerts hash or 0,
        // in the same order equals compares them.
        int hash = location.hashCode() * 31;
        int hash1 = (current.hashCode() + hash) * 31;
        int hash2 = (forecast.hashCode() + hash1) * 31;
        Alerts alerts = this.alerts;
        return hash2 + (alerts == null ? 0 : alerts.hashCode());
    }
    
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "WeatherModel(location=" + location + ", current=" + current + ", forecast=" + forecast + ", alerts="
                + alerts + ")";
    }
}

/*
 * Holds three integer ad settings, starting at 1, 30 and 50, which loadFromJson can replace from a
 * JSON object whose keys match the SerializedName values; the getters only read them back.
 */
package com.fensanor.launcher.launcherOS.ads.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

public class MyConfig {
    @SerializedName("currentClicked")
    private int currentClicked = 1;
    @SerializedName("intervalInterstitialAd")
    private int intervalInterstitialAd = 30;
    @SerializedName("maxShowAds")
    private int maxShowAds = 50;

    /**
     * Gson builds a fresh MyConfig through its no-argument constructor, so a key absent from the
     * JSON takes the field default (maxShowAds 50, for example), not the value held before; only
     * an exception or a null result leaves all three fields untouched.
     */
    public final void loadFromJson(String json) {
        MyConfig config;
        try {
            Type type = new TypeToken<MyConfig>() {}.getType();
            config = (MyConfig) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // malformed json keeps the current values
            config = null;
        }
        if (config != null) {
            this.currentClicked = config.currentClicked;
            this.intervalInterstitialAd = config.intervalInterstitialAd;
            this.maxShowAds = config.maxShowAds;
        }
    }

    public final int getCurrentClicked() {
        return this.currentClicked;
    }

    public final int getIntervalInterstitialAd() {
        return this.intervalInterstitialAd;
    }

    public final int getMaxShowAds() {
        return this.maxShowAds;
    }
}

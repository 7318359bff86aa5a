package com.fensanor.launcher.launcherOS.ads.config;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import v4.b_2;

/**
 * Ad pacing values. The defaults 1, 30 and 50 stay in force until a parse succeeds.
 */
public class MyConfig {
    @b_2("currentClicked")
    private int currentClicked = 1;
    @b_2("intervalInterstitialAd")
    private int intervalInterstitialAd = 30;
    @b_2("maxShowAds")
    private int maxShowAds = 50;

    public final void loadFromJson(String json) {
        MyConfig config;
        try {
            Type type = new ConfigTypeToken().b;
            config = (MyConfig) new Gson().fromJson(json, type);
        } catch (Exception e) {
            // malformed json keeps the current values
            config = null;
        }
        // A failed or null parse changes nothing. Otherwise all three fields are replaced
        // together, never one at a time.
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

/*
 * Splash screen that inflates its layout and confirms three required child views are present. It
 * then either loads a splash ad directly or runs a consent request first. A launch counts as first
 * when the stored time_open preference is still 0. First launches, and launches whose consent
 * state forbids ad requests, go through the consent path, whose SplashOpenCallback receives the
 * first-open flag. Other launches load the splash ad with a SplashLoadCallback. Both paths carry
 * the SplashCallback built here.
 */
package com.fensanor.launcher.launcherOS;

import core.BaseWeatherActivity;
import core.SplashAdCallback;
import core.SplashCallback;

import consent.TestDeviceConfig;

import ads.AdController;
import ads.SplashLoadCallback;
import ads.SplashOpenCallback;

import listener.ConsentListener;

import util.WeatherIconPath;

import U5.a_2;

import manager.AdLoadTask;
import manager.AdsManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.fensanor.launcher.launcherOS.custom.TextCustom;

import consentinfo.ConsentRequester;
import consentinfo.ConsentState;

import request.ConsentParams;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ActivitySplash extends BaseWeatherActivity implements ConsentListener {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(Color.parseColor("#111111"));
        LayoutInflater layoutInflater = getLayoutInflater();
        boolean firstOpen = false;
        View view = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // missingId always holds the id currently being checked, so the exception below names the
        // first view whose result is null.
        int missingId = 2131296538;
        if ((ImageView) a_2.j(view, 2131296538) != null) {
            missingId = 2131296905;
            if ((TextCustom) a_2.j(view, 2131296905) != null) {
                missingId = 2131296908;
                if ((TextCustom) a_2.j(view, 2131296908) != null) {
                    setContentView((RelativeLayout) view);
                    AdController adController = AdController.getInstance();
                    SplashCallback callback = new SplashCallback(this, 1);
                    // Read before updateOpenTime is called, so it sees the value stored by earlier
                    // launches.
                    if (WeatherIconPath.getPrefs(this).getLong("time_open", 0L) == 0L) {
                        firstOpen = true;
                    }
                    WeatherIconPath.updateOpenTime(this);
                    // The AdsManager singleton is created lazily from the application context and
                    // shared through AdController; later launches reuse the same instance.
                    if (adController.adsManager == null) {
                        Context applicationContext = getApplicationContext();
                        if (AdsManager.instance == null) {
                            AdsManager.instance = new AdsManager(applicationContext);
                        }
                        adController.adsManager = AdsManager.instance;
                    }
                    // Short-circuit: on first open the consent state is not consulted at all.
                    if (!firstOpen && ((ConsentState) adController.adsManager.consentState).canRequestAds()) {
                        MobileAds.a(this);
                        adController.adLoader.loadSplash(this, adController.adIds.splash,
                                new SplashLoadCallback(adController, this, callback, 0));
                    } else {
                        // consent has to be requested before any splash ad is shown
                        AdsManager adsManager = adController.adsManager;
                        SplashOpenCallback openCallback = new SplashOpenCallback(adController, this, firstOpen, callback);
                        TestDeviceConfig config = new TestDeviceConfig(this);
                        config.debugMode = 1;
                        ((ArrayList) config.testDeviceIds).add("");
                        config.build();
                        ConsentParams params = new ConsentParams(13);
                        ConsentState consentState = (ConsentState) adsManager.consentState;
                        SplashAdCallback updateCallback = new SplashAdCallback(this, 3, openCallback);
                        SplashCallback failCallback = new SplashCallback(openCallback, 4);
                        // The requested flag is written under the consent state's lock, before the
                        // request task is queued on the requester's executor.
                        synchronized (consentState.lock) {
                            consentState.requested = true;
                        }
                        ConsentRequester requester = consentState.requester;
                        AdLoadTask task = new AdLoadTask(requester, this, params, updateCallback, failCallback, 4, false);
                        ((Executor) requester.executor).execute(task);
                    }
                    // Returning here skips the throw, so only a failed view check reaches it.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Preloads and shows interstitials from AdMob or LevelPlay, chosen by the getAdmob flag, under a
 * per-placement config and a minimum gap between shows. preload acts only when no load is pending
 * and no ad is ready, and otherwise runs onClosed at once. showAd either runs the caller's
 * callback directly or shows a loading dialog and posts a dispatch task one second later.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import app.ads2.LoadingDialog
import app.config.ConnectivityChecker
import app.dispatch.DispatchRunnable
import app.helper.AdsHelper
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.R
import com.fensanor.launcher.launcherOS.admob.item.ItemConfig
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import vn.AdTracker

class InterstitialManager(
    val activity: Activity,
    val adUnitId: String,
    val levelPlayAdUnitId: String,
    adWallKey: String,
    val onClosed: (() -> Any?)?
) {
    var ad: InterstitialAd? = null

    var levelPlayAd: LevelPlayInterstitialAd? = null
    var loading = false
    val adsHelper = AdsHelper.getInstance(activity)
    val config: ItemConfig = d_2.y(activity).itemAds.findInterstitialConfig(adWallKey)
    val loadingDialog = LoadingDialog(activity, R.style.AppDialog).apply {
        setCancelable(false)
    }
    val handler = Handler(activity.mainLooper)
    
    // Callback gọi khi quảng cáo đóng hoặc không hiển thị được
    var pendingCallback: (() -> Any?)? = null

    fun preload() {
        if (d_2.y(activity).itemAds.getAdmob()) {
            // The AdMob path needs a network, a config that allows showing, no load in flight, no
            // held ad and d_2.g false.
            if ((adsHelper.target as ConnectivityChecker).isNetworkAvailable() && config.shouldShow() && !loading && ad == null && !d_2.g(
                    activity
                )
            ) {
                loading = true
                // Chỉ tạo request và callback, không gọi load của AdMob
                val request = AdRequest.Builder().build()
                InterstitialLoadCallback(this)
                AdTracker.trackBanner()
                return
            }
            // If any AdMob condition fails, onClosed reports completion immediately.
            onClosed?.invoke()
            return
        }
        if (config.shouldShow() && !loading) {
            val current = levelPlayAd
            // A LevelPlay ad that exists but is not ready is replaced by a new instance, not
            // reloaded.
            if ((current == null || !current.isAdReady) && !d_2.g(activity)) {
                loading = true
                val newAd = LevelPlayInterstitialAd(levelPlayAdUnitId)
                levelPlayAd = newAd
                newAd.setListener(AdsHelper(13, this))
                levelPlayAd!!.loadAd()
                return
            }
        }
        onClosed?.invoke()
    }

    fun showAd(callback: () -> Any?) {
        // The interval is in seconds. Example: an interval of 30 gives 30000 ms, so after a show
        // at t=100000 a call at t=125000 skips the ad. The 0L default lets the first show through.
        val adsPrefs = d_2.y(activity)
        // Chỉ hiển thị khi đã qua đủ khoảng thời gian kể từ lần hiển thị trước
        if (Math.abs(System.currentTimeMillis() - adsPrefs.prefs.getLong("time_show_inter", 0L)) >= adsPrefs.itemAds.getIntervalInterstitialAd() * 1000
            && !d_2.g(activity)
        ) {
            // If neither network has an ad ready, the callback runs without a dialog.
            if (ad == null && (levelPlayAd == null || !levelPlayAd!!.isAdReady)) {
                callback.invoke()
                return
            }

            // The dialog cannot be cancelled, so it stays up during the one-second wait before
            // DispatchRunnable runs with this manager and the callback.
            loadingDialog.show()

            handler.postDelayed(DispatchRunnable(this, 7, callback), 1000)
            return
        }
        // If the call is too soon after the last show, or d_2.g is true, the callback runs without
        // an ad.
        callback.invoke()
    }

    fun invokePendingCallback(delay: Boolean) {
        pendingCallback?.invoke()
    }
}

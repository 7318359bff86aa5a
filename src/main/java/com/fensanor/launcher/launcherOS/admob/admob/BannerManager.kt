/*
 * Fills this frame with a banner ad from either AdMob or LevelPlay, chosen by the getAdmob flag of
 * the stored ad settings. On either path a loading placeholder is added first, then the ad view,
 * which starts transparent, and the ad listener is given this container. pauseAds, resumeAds and
 * destroyAds forward to whichever ad view was created, and do nothing before loadBanner has built
 * one.
 */
package com.fensanor.launcher.launcherOS.admob.admob

import app.ads.AdListenerAdapter
import emoji.EmojiCallback
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.fensanor.launcher.launcherOS.BaseLibActivity
import app.R
import com.fensanor.launcher.launcherOS.admob.item.ItemAds
import com.fensanor.launcher.launcherOS.admob.item.ItemConfig
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import app.config.ConnectivityChecker
import vn.AdTracker
import app.helper.AdsHelper

class BannerManager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    var placeholderView: View? = null
    @JvmField
    var adView: AdView? = null
    @JvmField
    var levelPlayBannerView: LevelPlayBannerAdView? = null
    @JvmField
    val adSettings = AdsHelper.getInstance(context)

    /**
     * Only the background is set unless the network is available, the config for type allows
     * showing, and d_2.g returns false for the activity. adUnitId is used only on the AdMob path
     * and levelPlayAdUnitId only on the LevelPlay path.
     */
    fun loadBanner(activity: BaseLibActivity, adUnitId: String, levelPlayAdUnitId: String, type: String) {
        setBackgroundResource(R.drawable.banner_ads)

        val ads: ItemAds = d_2.y(activity).itemAds
        val config: ItemConfig = ads.findBannerConfig(type)

        val isAdMobEnabled = ads.getAdmob()
        if (isAdMobEnabled) {
            if ((adSettings.target as ConnectivityChecker).isNetworkAvailable() &&
                config.shouldShow() &&
                !d_2.g(activity)) {

                placeholderView = LayoutInflater.from(context).inflate(R.layout.loading_view, null)
                addView(placeholderView)
                setPadding(0, d_2.v(activity, 3f), 0, d_2.v(activity, 2f))

                adView = AdView(context)
                adView?.adUnitId = adUnitId

                val displayMetrics = resources.displayMetrics
                // From API 30 the width comes from the activity's current window bounds; older
                // versions use the display's pixel width.
                val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.windowManager.currentWindowMetrics.bounds.width()
                } else {
                    displayMetrics.widthPixels
                }
                // Converts pixels to dp for the adaptive size request; for example, 1080 px at
                // density 2.625 gives 411 after truncation.
                val adWidth = (screenWidth / displayMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
                adView?.setAdSize(adSize)
                adSize.getHeightInPixels(activity)

                // addView throws if the view already has a parent, so the view is first detached
                // from any FrameLayout parent.
                adView?.let { adView ->
                    (adView.parent as? FrameLayout)?.let { parent ->
                        parent.removeView(adView)
                    }
                    addView(adView)
                }

                // Starts fully transparent, so the ad view is laid out but draws nothing over the
                // placeholder.
                adView!!.alpha = 0f
                val adRequest = AdRequest.Builder().build()
                adView?.adListener = AdListenerAdapter(0, this)
                adView?.loadAd(adRequest)

                adView?.let {
                    AdTracker.track()
                }
            }
        } else {
            if ((adSettings.target as ConnectivityChecker).isNetworkAvailable() &&
                config.shouldShow() &&
                !d_2.g(activity)) {

                placeholderView = LayoutInflater.from(context).inflate(R.layout.loading_view, null)
                addView(placeholderView)
                setPadding(0, d_2.v(activity, 3f), 0, d_2.v(activity, 2f))

                levelPlayBannerView = LevelPlayBannerAdView(context, levelPlayAdUnitId)
                levelPlayBannerView?.alpha = 0f

                val adSize = LevelPlayAdSize.createAdaptiveAdSize(context)
                // A null adaptive size falls back to the fixed BANNER size.
                levelPlayBannerView?.setAdSize(adSize ?:LevelPlayAdSize.BANNER)
                levelPlayBannerView?.loadAd()
                levelPlayBannerView?.setBannerListener(EmojiCallback(this))
                addView(levelPlayBannerView as View)
            }
        }
    }

    /**
     * Each call is skipped when its view was never created, so this works on either path.
     */
    fun destroyAds() {
        adView?.destroy()
        levelPlayBannerView?.destroy()
    }

    fun pauseAds() {
        adView?.pause()
        levelPlayBannerView?.pauseAutoRefresh()
    }

    fun resumeAds() {
        adView?.resume()
        levelPlayBannerView?.resumeAutoRefresh()
    }
}

/*
 * Builds a native ad loader for a NativeView, or hides that view when the ad may not be shown. If
 * loadAd fails its network, config or d_2.g check, it sets hidden and calls populate.
 * AdListenerAdapter kind 1 takes the same path when loading fails. populate remembers the view,
 * collapses it when hidden, and otherwise wraps the current nativeAd in an inflated template.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.ConnectivityChecker
import app.helper.AdsHelper
import app.ui.DispatchTask
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.forNativeAd
import com.google.android.gms.ads.nativead.withNativeAdOptions
import app.R
import com.fensanor.launcher.launcherOS.admob.admob.NativeView
import com.fensanor.launcher.launcherOS.admob.item.ItemConfig
import com.sdk.myads.nativetemplates.TemplateView
import vn.AdTracker

class NativeAdManager(
    val context: Context,
    val adUnitId: String,
    adWallKey: String
) {
    var nativeAd: NativeAd? = null
    var view: NativeView? = null
    var hidden = false
    var destroyed = false
    val adsHelper = AdsHelper.getInstance(context)
    val config: ItemConfig = d_2.y(context).itemAds.findNativeConfig(adWallKey)

    fun populate(nativeView: NativeView?) {
        // A null view is ignored and the stored view stays as it is.
        nativeView ?: return
        // The view is kept so later hide calls from loadAd or the ad listener can reach it.
        view = nativeView

        // hidden is only ever set to true in this class, so once set, every later populate
        // collapses the view.
        if (hidden) {
            nativeView.visibility = View.GONE
            return
        }

        // With no ad yet, the view's current content is left in place.
        nativeAd?.let {
            val inflater =
                nativeView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A compact view gets the medium template and any other view gets the small one.
            val template = inflater.inflate(
                if (nativeView.compact) R.layout.gnt_medium_template_view else R.layout.gnt_small_template_view,
                null
            ) as TemplateView

            template.setNativeAd(it)
            // Old content is cleared first so that repeated calls show a single template.
            nativeView.removeAllViews()
            nativeView.addView(template)
        }
    }

    fun loadAd() {
        if ((adsHelper.target as ConnectivityChecker).isNetworkAvailable() && config.shouldShow()) {
            if (!d_2.g(context)) {
                // Chỉ tạo loader và request, không gọi loadAd
                val adLoader = AdLoader.Builder(context, adUnitId)
                    .forNativeAd(DispatchTask(5, this))
                    .withAdListener(AdListenerAdapter(1, this))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                AdRequest.Builder().build()
                AdTracker.trackBanner()
                return
            }
        }
        // Reached when offline, when the config forbids showing, or when d_2.g is true.
        hidden = true
        populate(view)
    }
}

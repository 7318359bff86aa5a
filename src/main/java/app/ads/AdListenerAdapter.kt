/*
 * Forwards AdMob listener events to one of three targets chosen by kind, and casts target on each
 * event, so a target whose type does not match kind throws ClassCastException. On a banner load
 * the placeholder is removed and the ad fades in over 300 ms. On a native failure the native view
 * is hidden and repopulated. Kind 2 passes failure codes to its delegate.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.internal.ads.lp
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager

// kind chọn đối tượng: 0 BannerManager, 1 NativeAdManager, 2 lp
class AdListenerAdapter(val kind: Int, val target: Any) : AdListener() {

    constructor(delegate: lp) : this(2, delegate)

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val bm = target as BannerManager
                bm.placeholderView?.let { ph ->
                    if (bm.indexOfChild(ph) != -1) {
                        bm.removeView(ph)
                    }
                }
                bm.adView?.let { av ->
                    av.alpha = 0f
                    av.animate()
                        .alpha(1f)
                        .setDuration(300L)
                        .start()
                }
            }
            else -> super.onAdLoaded()
        }
    }

    override fun onAdFailedToLoad(adError: Int) {
        when (kind) {
            1 -> {
                val nm = target as NativeAdManager
                nm.hidden = true
                nm.populate(nm.view)
            }
            2 -> (target as lp).y1(lp.B1(adError))
            else -> super.onAdFailedToLoad(adError)
        }
    }
}

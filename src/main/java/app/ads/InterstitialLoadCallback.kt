/*
 * Saves a loaded interstitial in the manager, or clears it on failure. In both cases loading is
 * reset so preload can start again, and then onClosed runs.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val manager: InterstitialManager) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        manager.ad = ad
        manager.loading = false
        manager.onClosed?.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.ad = null
        manager.loading = false
        manager.onClosed?.invoke()
    }
}

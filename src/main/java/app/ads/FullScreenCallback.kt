/*
 * When the ad is dismissed or fails to show, the manager's ad is cleared and its pending callback
 * runs. When the ad is shown, the current time is saved under time_show_inter, which showAd checks
 * against the configured interval.
 */
package app.ads

import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(val manager: InterstitialManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        manager.ad = null
        manager.invokePendingCallback(false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.ad = null
        manager.invokePendingCallback(true)
    }

    override fun onAdShowedFullScreenContent() {
        val adsPrefs = d_2.y(manager.activity)
        val currentTimeMillis = System.currentTimeMillis()
        val editor = adsPrefs.prefs.edit()
        editor.putLong("time_show_inter", currentTimeMillis)
        editor.apply()
    }
}

/*
 * Gives static entry points for interstitial ad events, each taking the listener and the event's
 * ad info; every handler body is empty.
 */
package bravelix

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/** No-op handlers for interstitial ad listener events. */
object InterstitialAdEvents {

    @JvmStatic
    fun onAdReady(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdOpened(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * This is the only handler that also receives the error describing the failed show.
     */
    @JvmStatic
    fun onAdShowFailed(listener: LevelPlayInterstitialAdListener, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdClosed(listener: LevelPlayInterstitialAdListener, adInfo: LevelPlayAdInfo) {
    }
}

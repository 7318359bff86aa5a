package app.helper

import android.content.Context
import app.ads.InterstitialManager
import app.config.ConnectivityChecker
import callbacks.ViewCallbacks
import com.bumptech.glide.d_2
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import listener.ItemListener

/**
 * The ads' shared helpers, by kind. getInstance holds the network check the ad managers share
 * (target is the ConnectivityChecker). Kind 7 passes taps and long presses on a page card to the
 * home screen's listener (target). Kind 13 follows a LevelPlay interstitial of the
 * InterstitialManager (target).
 */
class AdsHelper(@JvmField val kind: Int, @JvmField val target: Any?) : ViewCallbacks, LevelPlayInterstitialAdListener {

    companion object {
        @Volatile
        private var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): AdsHelper = instance ?: synchronized(this) {
            instance ?: AdsHelper(0, ConnectivityChecker(context.applicationContext)).also { instance = it }
        }
    }

    override fun bindPageItem(view: BaseView?, home: ItemHome?) {
        if (view != null && home != null) (target as ItemListener).onItemTap(view, home)
    }

    override fun onPageItemSelected(view: BaseView?, home: ItemHome?) {
    }

    override fun onPageItemHeld(view: BaseView?, home: ItemHome?) {
        if (view != null && home != null) (target as ItemListener).startDrag(view, home, false)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        (target as InterstitialManager).loading = false
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        val manager = target as InterstitialManager
        manager.loading = false
        manager.levelPlayAd = null
    }

    /** The show time is what showAd compares against the interval. */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        val manager = target as InterstitialManager
        d_2.y(manager.activity).prefs.edit().putLong("time_show_inter", System.currentTimeMillis()).apply()
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        val manager = target as InterstitialManager
        manager.levelPlayAd = null
        manager.invokePendingCallback(true)
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        val manager = target as InterstitialManager
        manager.levelPlayAd = null
        manager.invokePendingCallback(false)
    }
}

package emoji

import android.view.LayoutInflater
import android.view.View
import app.R
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/**
 * A small holder used in several places: the splash screens' binding (root, from inflate), the
 * Siri search row's text view (view), and the listener of a BannerManager's LevelPlay banner
 * (target), which shows the banner once loaded.
 */
class EmojiCallback(@JvmField val target: Any?) : LevelPlayBannerAdViewListener {
    constructor() : this(null)

    /** The splash layout's root. */
    var root: Any? = null

    /** The Siri row's text view. */
    var view: Any? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EmojiCallback =
            EmojiCallback().apply { root = inflater.inflate(R.layout.activity_splash, null, false) }
    }

    /** The placeholder makes way and the banner fades in, as for an AdMob banner. */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val banner = target as BannerManager
        banner.placeholderView?.let { if (banner.indexOfChild(it) != -1) banner.removeView(it) }
        (banner.levelPlayBannerView as View?)?.let {
            it.alpha = 0f
            it.animate().alpha(1f).setDuration(300L).start()
        }
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
    }
}

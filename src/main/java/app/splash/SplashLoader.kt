package app.splash

import app.ads.InterstitialManager
import com.fensanor.launcher.launcherOS.ui.ActivitySplash

/**
 * The splash screen's start-up work: it builds the splash interstitial into [ActivitySplash.adManager] and
 * preloads it. [onLoaded] runs when the preload is over, at once when no ad may load, so the splash always
 * moves on.
 */
class SplashLoader(activity: ActivitySplash, onLoaded: () -> Any?) {
    init {
        // Assigned before preload, which can call onLoaded straight away.
        activity.adManager = InterstitialManager(activity, "YOUR_APP_ID", "YOUR_SPLASH_UNIT_ID", "splash", onLoaded)
        activity.adManager.preload()
    }
}

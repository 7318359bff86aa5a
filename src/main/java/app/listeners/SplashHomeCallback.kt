/*
 * Drives leaving the splash screen: action 0 asks the splash ad manager to show its ad, handing it
 * a callback with action 1, and action 1 opens the next screen.
 */
package app.listeners

import android.content.Intent
import com.fensanor.launcher.launcherOS.ui.ActivitySplashHome
import com.fensanor.launcher.launcherOS.ui.ActivityWallpaper
import com.jalmebex.weather.WeatherLibActivity

class SplashHomeCallback(private val owner: ActivitySplashHome, private val action: Int) :
    Supplier0 {

    override fun invoke(): Any {
        return when (action) {
            0 -> {
                val activity = owner
                val adManager = activity.splashAdManager
                // With no ad manager nothing happens here, so no navigation starts from this
                // branch.
                if (adManager != null) {
                    adManager.showAd(
                        SplashHomeCallback(activity, 1)
                    )
                }
                Unit
            }
            else -> {
                val activity = owner
                if (activity.typeSetting == "com.jalmebex.weather") {
                    activity.startActivity(
                        Intent(activity, WeatherLibActivity::class.java)
                    )
                } else {
                    activity.startActivity(
                        Intent(activity, ActivityWallpaper::class.java)
                    )
                }
                // Finishing keeps the splash out of the back stack, so Back from the next screen
                // does not return to it.
                activity.finish()
                Unit
            }
        }
    }
}

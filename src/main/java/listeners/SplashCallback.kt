package listeners

import android.content.Intent
import app.listeners.Supplier0
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.ui.ActivitySplash
import com.fensanor.launcher.launcherOS.ui.LanguageActivity

/**
 * Action 0 shows the splash ad once it is loaded, with action 1 as its callback; any other action leaves the
 * splash: to the language screen while no language was picked yet (it continues to onboarding), else to the
 * settings hub.
 */
class SplashCallback(private val owner: ActivitySplash, private val action: Int) : Supplier0 {

    override fun invoke(): Any {
        val activity = owner
        when (action) {
            0 -> activity.adManager.showAd(SplashCallback(activity, 1))
            else -> {
                if (LanguageSetting.savedLocale(activity) == null) {
                    activity.startActivity(
                        Intent(activity, LanguageActivity::class.java).putExtra("isStartFromSplash", true)
                    )
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                // Finishing keeps the splash out of the back stack.
                activity.finish()
            }
        }
        return Unit
    }
}

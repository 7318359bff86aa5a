/*
 * A single-method callback whose behaviour is picked by index. Index 0 treats its argument as a
 * Boolean and, when it is false, sends the user to system settings to enrol a lock. Any other
 * index treats its argument as an ItemAppAds, shows an AppAdView dialog for it, and stores that
 * dialog in activity.loadingDialog.
 */
package app.home

import android.content.Intent
import android.os.Build
import app.ads2.AppAdView
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds

class MainActivityCallback(
    val activity: MainActivity,
    val index: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (index) {
            0 -> { // open the settings to set up a screen lock
                // A true argument does nothing; the cast throws if p1 is not a Boolean.
                val b = p1 as Boolean
                if (!b) {
                    val intent: Intent
                    // From API 30 the biometric enrolment screen opens with the
                    // allowed-authenticators extra set to 32783, the same mask
                    // MainMenuClickListener checks with canAuthenticate. Older releases fall back
                    // to the general security settings.
                    if (Build.VERSION.SDK_INT >= 30) {
                        intent = Intent("android.settings.BIOMETRIC_ENROLL")
                        intent.putExtra(
                            "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED",
                            32783
                        )
                    } else {
                        intent = Intent("android.settings.SECURITY_SETTINGS")
                    }
                    activity.startActivity(intent)
                }
            }

            else -> { // show the app ad dialog
                val it = p1 as ItemAppAds
                val dialog = AppAdView(activity, it)
                activity.loadingDialog = dialog
                dialog.show()
            }
        }
    }
}

/*
 * Supplies results for the layout settings screen: action 0 returns a new interstitial manager for
 * the "setting_layout" placement, action 1 saves the owner's itemSetting, broadcasts setting
 * change code 0 and closes the screen, and any other action goes back.
 */
package app.listeners

import app.ads.InterstitialManager
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.ui.ActivityLayout

class LayoutActionCallback(private val owner: ActivityLayout, private val action: Int) : Supplier0 {

    override fun invoke(): Any {
        return when (action) {
            0 -> {
                InterstitialManager(
                    owner,
                    "YOUR_APP_ID",
                    "YOUR_LAYOUT_UNIT_ID",
                    "setting_layout",
                    null
                )
            }
            1 -> {
                LauncherUtils.createContextHelper(owner).saveAppSetting(owner.itemSetting)
                LauncherUtils.sendSettingChangeBroadcast(owner,0)
                owner.finish()
                Unit
            }
            else -> {
                owner.onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
    }
}

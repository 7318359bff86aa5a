package listeners

import android.view.View
import app.listeners.LayoutActionCallback
import com.fensanor.launcher.launcherOS.ui.ActivityLayout

/**
 * The layout screen's buttons: action 1 (done) shows the screen's interstitial and then saves the setting and
 * closes (LayoutActionCallback action 1); any other action shows it and then goes back.
 */
class LayoutClickListener(private val owner: ActivityLayout, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val adManager = owner.adManagerLazy.value
        when (action) {
            1 -> adManager.showAd(LayoutActionCallback(owner, 1))
            else -> adManager.showAd(LayoutActionCallback(owner, 2))
        }
    }
}

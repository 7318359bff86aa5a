/*
 * Supplies values for the language screen: action 0 builds and returns a native ad manager for the
 * "language" placement, while any other action passes binding.c to ViewUtils.show and returns
 * Unit.
 */
package app.listeners

import android.widget.ImageView
import com.fensanor.launcher.launcherOS.ui.LanguageActivity
import app.ads.NativeAdManager
import app.util.ViewUtils

class LanguageCallback(private val owner: LanguageActivity, private val action: Int) : Supplier0 {

    override fun invoke(): Any {
        val activity = owner
        return when (action) {
            0 -> {
                NativeAdManager(activity,"YOUR_APP_ID","language")
            }
            else -> {
                ViewUtils.show(activity.binding.c as ImageView)
                Unit
            }
        }
    }
}

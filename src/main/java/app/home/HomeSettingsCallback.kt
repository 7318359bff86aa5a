/*
 * Handles two results for ActivityHome. Action 0 opens a screen for securing the device when the
 * result is false, and any other action rebuilds the pager and the bottom bar. invoke returns Unit
 * in both cases.
 */
package app.home

import android.content.Intent
import android.os.Build
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.ActivityHome

/** Security settings prompt and page setup callbacks, selected by [action]. */
class HomeSettingsCallback(val home1: ActivityHome, val action: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val home2 = home1
        when (action) {
            0 -> {
                val hadProtected = p1 as Boolean
                if (!hadProtected) {
                    // On API 30 and later the biometric enrollment screen opens with the allowed
                    // authenticators set. Older versions open the general security settings
                    // instead.
                    val authIntent = if (Build.VERSION.SDK_INT >= 30) {
                        Intent("android.settings.BIOMETRIC_ENROLL").apply {
                            putExtra(
                                "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED",
                                32783 // BIOMETRIC_STRONG | DEVICE_CREDENTIAL
                            )
                        }
                    } else {
                        Intent("android.settings.SECURITY_SETTINGS")
                    }
                    LauncherUtils.startActivitySafely(home2, authIntent)
                }
            }
            else -> {
                // The steps run in this order: set the adapter, reload the pages, select page
                // index 1 without a scroll animation, bind the bottom view to the shared cache and
                // draw manager, then give it the dock page data.
                home2.binding.viewPager.adapter = home2.pageAdapter()
                home2.pageAdapter().reloadPages()
                home2.binding.viewPager.setCurrentItem(1, false)
                val viewBottom = home2.binding.viewBottom
                val pageResult = home2.pageResult
                val drawManager = home2.myDrawManager
                viewBottom.bindPageResources(pageResult, home2.bitmapCache, drawManager)
                home2.binding.viewBottom.setDataPage(home2.launcherApp().startupManager.dockPage)
            }
        }
        return Unit
    }
}

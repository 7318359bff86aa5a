/*
 * Moves the onboarding pager one page back or forward on a click, or leaves onboarding for
 * MainActivity from the last page. pageIndex 0 means back and any other value means forward, and
 * both reach the ViewPager through the owner's host activity.
 */
package app.onboarding

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.launcher.ui.TypedWrapper
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.ui.onboarding.ObActivity

class PageNavListener(val owner: OnboardingPageFragment, val pageIndex: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (pageIndex) {
            0 -> {
                // If the host is null, the click does nothing.
                val target: TypedWrapper?= owner.onboardingHost
                target?.let { wrapper->
                    val activity = (wrapper.target as ObActivity)
                    val pager = activity.binding.second as ViewPager

                    val pos = pager.currentItem
                    // On page 0 there is no earlier page, so the click is ignored.
                    if (pos > 0) {
                        // Smooth scroll to the previous page
                        val previousPager = activity.binding.second as ViewPager
                        previousPager.setCurrentItem(pos - 1, true)
                    }
                }
            }
            else -> {
                val target: TypedWrapper?= owner.onboardingHost
                target?.let { wrapper->
                    val activity = (wrapper.target as ObActivity)
                    val pos = (activity.binding.second as ViewPager).currentItem
                    // Pages 0 to 2 advance, e.g. from 2 to 3; on page 3 or beyond, the click opens
                    // MainActivity instead.
                    if (pos < 3) {
                        // Smooth scroll to the next page
                        val nextPager = activity.binding.second as ViewPager
                        nextPager.setCurrentItem(pos + 1, true)
                    }
                    else{
                        val t = Intent(activity, MainActivity::class.java)
                        activity.startActivity(t)
                        // Finishing closes onboarding, so Back from MainActivity does not return
                        // to it.
                        activity.finish()
                    }
                }
            }
        }
    }
}

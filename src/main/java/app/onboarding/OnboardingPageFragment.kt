/*
 * Builds one onboarding page. onCreate reads the page number, onCreateView checks the required
 * child views and stores them in the binding, and onViewCreated picks that page's images, texts
 * and ad. Both navigation clicks go to PageNavListener, which reaches the pager through
 * onboardingHost, so a click does nothing while the host is unset.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ads.NativeAdManager
import app.home.LazyProviderAction
import app.launcher.ui.TypedWrapper
import androidx.viewbinding.ViewBindings
import app.util.ViewUtils
import com.google.android.gms.internal.measurement.L1_2
import app.R
import com.fensanor.launcher.launcherOS.admob.admob.NativeView
import m.h1_2

class OnboardingPageFragment: Fragment() {
    /**
     * Holds the page number, from 0 to 3; any other value matches no branch, so the layout keeps
     * its own images and texts.
     */
    var pageType = 0
    private lateinit var binding: h1_2

    /**
     * Set from outside the page; PageNavListener reads it on every click.
     */
    var onboardingHost: TypedWrapper? = null

    /**
     * Its value is the result of LazyProviderAction(7, this), cast to NativeAdManager?; only pages
     * 0 and 3 read it.
     */
    private val adProvider: Lazy<NativeAdManager?> = L1_2.f { LazyProviderAction(7, this).invoke() as NativeAdManager? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, or without the key, the page number is 0.
        pageType = args?.getInt("POS") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the container only supplies layout parameters, and the
        // fragment manager attaches the view.
        val view = inflater.inflate(R.layout.onboarding_page, container, false)
        // Each child is looked up by ID, and a missing one fails at once with its resource name
        // rather than as a later cast failure; onboarding_layout is only checked, never stored.
        val viewResult = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.onboarding_layout)
        if (viewResult == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.onboarding_layout)}")
        }
        val viewResult1 = ViewBindings.findChildViewById<ImageView>(view, R.id.page_bg)
        if (viewResult1 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.page_bg)}")
        }
        val viewResult2 = ViewBindings.findChildViewById<ImageView>(view, R.id.page_overlay)
        if (viewResult2 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.page_overlay)}")
        }
        val viewResult3 = ViewBindings.findChildViewById<NativeView>(view, R.id.native_banner_ad_view)
        if (viewResult3 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.native_banner_ad_view)}")
        }
        val viewResult4 = ViewBindings.findChildViewById<TextView>(view, R.id.next)
        if (viewResult4 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.next)}")
        }
        val viewResult5 = ViewBindings.findChildViewById<TextView>(view, R.id.prev)
        if (viewResult5 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.prev)}")
        }
        val viewResult6 = ViewBindings.findChildViewById<TextView>(view, R.id.title1)
        if (viewResult6 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title1)}")
        }
        val viewResult7 = ViewBindings.findChildViewById<TextView>(view, R.id.title2)
        if (viewResult7 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title2)}")
        }

        // Fields receive a page_bg, b page_overlay, d the ad view, c next, e prev, f title1 and g
        // title2, and onViewCreated casts them back by these letters.
        binding = h1_2(0).apply {
            a = viewResult1
            b = viewResult2
            d = viewResult3
            c = viewResult4
            e = viewResult5
            f = viewResult6
            g = viewResult7
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adProvider= adProvider
        when(pageType) {
            1-> {
                (binding.a as ImageView).setPadding(0, resources.getDimensionPixelOffset(R.dimen.onboarding_image_top), 0, 0)
                (binding.b as ImageView).setImageResource(R.drawable.ob_overlay_2)
                (binding.a as ImageView).setImageResource(R.drawable.ob_bg_2)
                // Pages 1 and 2 show no ad, so the ad view is taken out.
                ViewUtils.remove(binding.d as NativeView)

                (binding.g as TextView).setText(R.string.ob_title_2)
                (binding.c as TextView).setText(R.string.ob_description_2)
            }
            2 -> {
                (binding.b as ImageView).setImageResource(R.drawable.ob_overlay_3)
                (binding.a as ImageView).setImageResource(R.drawable.ob_bg_3)
                ViewUtils.remove(binding.d as NativeView)

                (binding.g as TextView).setText(R.string.ob_title_3)
                (binding.c as TextView).setText(R.string.ob_description_3)
            }
            // On the last page, field e gets the start label and an ad is shown.
            3 -> {
                (binding.b as ImageView).setImageResource(R.drawable.ob_overlay_4)
                (binding.e as TextView).setText(R.string.ob_start)

                (binding.a as ImageView).setImageResource(R.drawable.ob_bg_4)
                val ad= adProvider.value
                // With no manager, the ad view stays but is not filled.
                ad?.populate(binding.d as NativeView)

                (binding.g as TextView).setText(R.string.ob_title_4)
                (binding.c as TextView).setText(R.string.ob_description_4)
            }
            // Page 0 removes the view in field f and shows an ad, as page 3 does.
            0 -> {
                (binding.b as ImageView).setImageResource(R.drawable.ob_overlay_1)
                // No previous page on the first screen
                ViewUtils.remove(binding.f as TextView)
                (binding.a as ImageView).setImageResource(R.drawable.ob_bg_1)
                val ad= adProvider.value
                ad?.populate(binding.d as NativeView)

                (binding.g as TextView).setText(R.string.ob_title_1)
                (binding.c as TextView).setText(R.string.ob_description_1)
            }
        }
        (binding.f as TextView).setOnClickListener(PageNavListener(this, 0))
        (binding.e as TextView).setOnClickListener(PageNavListener(this, 1))
    }
}

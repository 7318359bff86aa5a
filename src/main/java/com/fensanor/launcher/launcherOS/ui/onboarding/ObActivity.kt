/*
 * Shows a four-page onboarding pager. onCreate inflates the layout, requires the pager, stores
 * root and pager in the binding, and applies window insets to the root. It then fills an adapter
 * with four pages, attaches it, and gives every page the same pagerCallback.
 */
package com.fensanor.launcher.launcherOS.ui.onboarding

import app.R
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.measurement.L1_2
import com.fensanor.launcher.launcherOS.BaseLibActivity
import app.dispatch3.TaggedDispatcher
import app.onboarding.OnboardingPageFragment
import app.onboarding.OnboardingPagerAdapter
import androidx.viewbinding.ViewBindings
import app.launcher.ui.TypedWrapper

class ObActivity : BaseLibActivity() {
    lateinit var binding: TaggedDispatcher
    val pagerCallback = TypedWrapper(16, this)
    lateinit var adapterOb: OnboardingPagerAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        // A missing pager stops startup with an exception that names the absent resource.
        val pager = ViewBindings.findChildViewById(view, R.id.view_pager_onboarding) as ViewPager?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager_onboarding)
            )
        val layout = view as ConstraintLayout
        binding = TaggedDispatcher(layout, 9, pager)
        setContentView(layout)
        val view2 = binding.first as ConstraintLayout
        BaseLibActivity.applyWindowInsets(view2)

        adapterOb = OnboardingPagerAdapter(supportFragmentManager)
        adapterOb.addPage(L1_2.g(0))
        adapterOb.addPage(L1_2.g(1))
        adapterOb.addPage(L1_2.g(2))
        adapterOb.addPage(L1_2.g(3))
        (binding.second as ViewPager).adapter = adapterOb
        (binding.second as ViewPager).offscreenPageLimit = adapterOb.items.size

        // This loop runs after all pages are added; a page added later would get no host.
        for (fragment in adapterOb.items){
            fragment.onboardingHost = pagerCallback
        }
    }
}

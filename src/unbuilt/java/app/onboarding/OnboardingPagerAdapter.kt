package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.W_2
import androidx.viewpager.widget.ViewPager
import J0.a_2

class OnboardingPagerAdapter(val fragmentManager: W_2) : a_2() {
    private var transaction: androidx.fragment.app.a_2?= null
    private var currentFragment: Fragment?= null
    private val items: MutableList<OnboardingPageFragment> = mutableListOf()

    /**
     * The page is appended before either change callback fires, so they see the new count.
     */
    fun addPage(page: OnboardingPageFragment) {
        items.add(page)

        synchronized(this) {
            b?.onChanged()
        }
        a.notifyChanged()
    }

    override fun a(pager: ViewPager, item: Any) {
        // The transaction is created once and then reused, so several items are recorded into the
        // same pending transaction.
        if (transaction == null) {
            transaction = androidx.fragment.app.a_2(fragmentManager)
        }
        transaction?.e( item as Fragment)
    }
}

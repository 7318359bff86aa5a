package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val items: MutableList<OnboardingPageFragment> = mutableListOf()

    /**
     * The page is appended before the pager is told of the change, so it sees the new count.
     */
    fun addPage(page: OnboardingPageFragment) {
        items.add(page)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = items[position]
}

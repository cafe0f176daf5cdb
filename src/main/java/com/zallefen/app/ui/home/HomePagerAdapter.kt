/*
 * Supplies two DiscoverFragment pages to a ViewPager2 inside a parent fragment, created with
 * argument 100 for the first page and 102 for the second.
 */
package com.zallefen.app.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zallefen.app.ui.home.fragment.DiscoverFragment

class HomePagerAdapter constructor(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return DiscoverFragment.newInstance(
            if (position == 0) {
                100
            } else if (position == 1) {
                102
            } else {
                // Any position other than 0 or 1 also gets 100.
                100
            }
        )
    }
}

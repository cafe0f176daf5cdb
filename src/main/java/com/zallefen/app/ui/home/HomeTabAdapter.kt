/*
 * Supplies the three main tab fragments to a ViewPager2 hosted by an activity: discover at
 * position 0, dialogue at 1 and profile at 2.
 */
package com.zallefen.app.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zallefen.app.ui.chat.DialogueFragment
import com.zallefen.app.ui.home.fragment.HomeDiscoverFragment
import com.zallefen.app.ui.home.fragment.ProfileFragment

class HomeTabAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeDiscoverFragment()
            1 -> DialogueFragment()
            2 -> ProfileFragment()
            else -> HomeDiscoverFragment()
        }
    }
}

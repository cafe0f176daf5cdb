/*
 * Supplies an endlessly looping ViewPager with four fixed VIP benefit pages. loadLayouts runs in
 * init and fills layoutList with four inflated pages, each with its own icon, title and
 * description over the same container background. The pager then asks instantiateItem and
 * destroyItem for positions up to Integer.MAX_VALUE, and both fold the position onto the four
 * stored views by modulo. PageListener moves the selected indicator dot as pages change.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.GetVipDialogItemBinding
import com.zallefen.app.R

class GetVipAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Assigned in loadLayouts during init, so it is set before any pager callback runs. Because it
     * is public and mutable, replacing it changes which pages the modulo maps onto; an empty list
     * would make that modulo divide by zero.
     */
    lateinit var layoutList : ArrayList<View>

    init {
        loadLayouts()
    }

    private fun loadLayouts() {
        layoutList = ArrayList()
        for (i in 0..3) {
            // Inflated with no parent; the view is attached only when the pager calls
            // instantiateItem.
            val inflate = GetVipDialogItemBinding.inflate(LayoutInflater.from(context))
            val view = inflate.root

            var headRes = R.drawable.zallefen_drawable_mb_msg_icon
            var title = context.getString(R.string.zallefen_string_mb_msg)
            var desc = context.getString(R.string.zallefen_string_mb_msg_desc)
            // The index selects the page: 0 is crown and VIP logo, 1 is chat and matched, 2 is
            // images and message, 3 is region; every branch sets the same container background.
            when (i) {
                0 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_crown
                    title = context.getString(R.string.zallefen_string_vip_logo)
                    desc = context.getString(R.string.zallefen_string_vip_logo_desc)
                    inflate.container.setBackgroundResource(R.drawable.zallefen_drawable_get_vip_top_bg)
                }
                1 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_chat
                    title = context.getString(R.string.zallefen_string_mb_matched)
                    desc = context.getString(R.string.zallefen_string_mb_matched_desc)
                    inflate.container.setBackgroundResource(R.drawable.zallefen_drawable_get_vip_top_bg)
                }
                2 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_images
                    title = context.getString(R.string.zallefen_string_mb_msg)
                    desc = context.getString(R.string.zallefen_string_mb_msg_desc)
                    inflate.container.setBackgroundResource(R.drawable.zallefen_drawable_get_vip_top_bg)
                }
                3 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_region
                    title = context.getString(R.string.zallefen_string_mb_region)
                    desc = context.getString(R.string.zallefen_string_mb_region_desc)
                    inflate.container.setBackgroundResource(R.drawable.zallefen_drawable_get_vip_top_bg)
                }
            }

            inflate.headImage.setImageResource(headRes)
            inflate.membershipTitle.text = title
            inflate.membershipDesc.text = desc
            layoutList.add(view)
        }

    }

    class PageListener(private val llGuideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(i: Int) {}
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        /**
         * Exactly one dot is selected, at the selected index modulo the dot count.
         */
        override fun onPageSelected(i: Int) {
            for (j in 0 until llGuideGroup.childCount) {
                // With four dots, selected position 7 gives 7 % 4 = 3, so the last dot is
                // highlighted; an empty group never enters the loop.
                if (i % llGuideGroup.childCount == j) {
                    llGuideGroup.getChildAt(j)
                        .setBackgroundResource(R.drawable.zallefen_drawable_vip_dot_white_seleted)
                } else {
                    llGuideGroup.getChildAt(j)
                        .setBackgroundResource(R.drawable.zallefen_drawable_vip_dot_normal)
                }
            }
        }
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // The key object is the page View returned by instantiateItem, so identity comparison is
        // enough.
        return arg0 === arg1
    }

    override fun getCount(): Int {
        // The huge count makes the loop appear endless; the real pages number layoutList.size.
        return Integer.MAX_VALUE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Uses the same modulo mapping as instantiateItem, so position 5 removes layoutList[1].
        container.removeView(layoutList[position % layoutList.size])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutList[position % layoutList.size]
        // A shared view may still belong to the container from another position; it must be
        // detached first, because addView throws when a child already has a parent.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        // Inserted at index 0, and the view itself is returned as the page key.
        container.addView(view, 0)
        return view
    }
}

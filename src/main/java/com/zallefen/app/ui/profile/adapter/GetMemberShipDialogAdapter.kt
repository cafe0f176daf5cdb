/*
 * Builds four fixed promo pages for a ViewPager and lets the user swipe through them in an endless
 * loop. All four pages are inflated once during construction, each with its own icon, title and
 * description, and kept in pageViews. instantiateItem and destroyItem fold any pager position onto
 * those four pages by modulo, so the same View objects are reused on every lap. PageListener
 * highlights the indicator dot that matches the selected position.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.MembershipDialogItemBinding
import com.zallefen.app.R

class GetMemberShipDialogAdapter(private val context: Context) :
    PagerAdapter() {

    /**
     * Holds exactly four page roots after init, in page order 0 to 3; they are never recreated, so
     * every pager position shares these instances.
     */
    private val pageViews = ArrayList<View>()

    init {
        loadPages()
    }

    private fun loadPages() {
        for (i in 0..3) {
            // Each pass inflates a new binding with no parent; the pager attaches the root later
            // in instantiateItem.
            val inflate = MembershipDialogItemBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )

            var headRes = R.drawable.zallefen_drawable_mb_msg_icon
            var title = context.getString(R.string.zallefen_string_mb_msg)
            var desc = context.getString(R.string.zallefen_string_mb_msg_desc)
            // The index picks the content: 0 is the crown icon with the VIP logo text, 1 the chat
            // icon with the matched text, 2 the images icon with the message text, and 3 the
            // region icon with the region text; all four use the same top background.
            when (i) {
                0 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_crown
                    title = context.getString(R.string.zallefen_string_vip_logo)
                    desc = context.getString(R.string.zallefen_string_vip_logo_desc)
                    inflate.topBackground.setImageResource(R.drawable.zallefen_drawable_dialog_vip_bg)
                }
                1 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_chat
                    title = context.getString(R.string.zallefen_string_mb_matched)
                    desc = context.getString(R.string.zallefen_string_mb_matched_desc)
                    inflate.topBackground.setImageResource(R.drawable.zallefen_drawable_dialog_vip_bg)
                }
                2 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_images
                    title = context.getString(R.string.zallefen_string_mb_msg)
                    desc = context.getString(R.string.zallefen_string_mb_msg_desc)
                    inflate.topBackground.setImageResource(R.drawable.zallefen_drawable_dialog_vip_bg)
                }
                3 -> {
                    headRes = R.drawable.zallefen_drawable_ic_vip_region
                    title = context.getString(R.string.zallefen_string_mb_region)
                    desc = context.getString(R.string.zallefen_string_mb_region_desc)
                    inflate.topBackground.setImageResource(R.drawable.zallefen_drawable_dialog_vip_bg)
                }
            }

            inflate.head.setImageResource(headRes)
            inflate.title.text = title
            inflate.description.text = desc
            pageViews.add(inflate.root)
        }

    }

    override fun getCount(): Int {
        // Reports a practically endless count so swiping never reaches an end; positions are
        // folded onto the four real pages by modulo, so position 9 shows page 9 % 4 = 1.
        return Integer.MAX_VALUE
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // This holds because instantiateItem returns the page View itself as the key object.
        return arg0 === arg1
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Uses the same modulo mapping as instantiateItem to find the view to remove.
        container.removeView(pageViews[position % pageViews.size])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Position 6 maps to pageViews[2], the images page.
        val view = pageViews[position % pageViews.size]
        // The same four views serve every lap, so a view can still be attached from an earlier
        // position; it must be detached first, because addView throws for a child that already has
        // a parent.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        container.addView(view, 0)
        return view
    }

    /**
     * llGuideGroup should hold one dot view per page, in page order.
     */
    class PageListener(private val llGuideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(i: Int) {}
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageSelected(i: Int) {
            for (j in 0 until llGuideGroup.childCount) {
                // With four dots, selected position 10 gives 10 % 4 = 2, so only the third dot
                // gets the selected background and the rest get the normal one; an empty group
                // skips the loop, so the modulo never divides by zero.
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
}

/*
 * Supplies banner pages to a ViewPager: each page inflates a banner layout, loads the banner image
 * and routes taps through onBannerClick. Pages are plain views added to and removed from the pager
 * container, and isViewFromObject matches them by identity because instantiateItem returns the
 * inflated root view itself. A tap logs a click_on_banner event, then type 0 opens scheme_url as a
 * web page and type 1 either starts the recharge prompt screen or hands the URL to ChatNavigator.
 */
package com.zallefen.app.ui.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.BannerDetailData
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import com.lzf.easyfloat.utils.DisplayUtils
import app.databinding.BannerLayoutBinding
import image.loader.ImageUtils
import screen.ScreenUtil

class BannerPagerAdapter(context: Activity, mBanners: List<BannerDetailData>) :
    PagerAdapter() {
    /**
     * Assigned in the init block and used for dp conversion, inflation and navigation.
     */
    private val activity: Activity

    private fun dpToPx(dps: Float): Int {
        return DisplayUtils.dp2px(activity, dps)
    }

    private var banners: List<BannerDetailData>

    /**
     * A type other than 0 or 1 only records the event and opens nothing.
     */
    private fun onBannerClick(data: BannerDetailData) {
        ZallefenApplication.getInstance().trackEvent("click_on_banner", 1)

        when (data.type) {
            0 -> {
                ChatNavigator.openWebPage(activity, data.scheme_url)
            }
            1 -> {
                // When scheme_url equals the recharge activity's fully qualified class name, that
                // screen is started directly with 0L and 16 instead of going through
                // openSchemeUrl.
                if (TextUtils.equals(data.scheme_url, ZallefenPromptRechargeActivity::class.java.name)) {
                    ZallefenPromptRechargeActivity.start(activity, 0L, 16)
                } else {
                    ChatNavigator.openSchemeUrl(activity, data.scheme_url)
                }
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = banners[position]
        // Inflated without a parent, so the root must be attached by the addView call below.
        val bindView = BannerLayoutBinding.inflate(LayoutInflater.from(activity))
        // The width is the screen width minus 16 dp, so a 1080 px screen at density 3 gives 1080 -
        // 48 = 1032 px; the height is a fixed 130 dp.
        ImageUtils.displayResizedImage(
            data.image_url, bindView.imageView,
            ScreenUtil.getScreenWidth() - dpToPx(16.0f), dpToPx(130.0f)
        )
        container.addView(bindView.root)
        bindView.rootContainer.setOnClickListener {
            onBannerClick(data)
        }
        return bindView.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page object is the root view returned by instantiateItem, so it can be removed
        // directly as a View.
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    init {
        activity = context
        banners = mBanners
    }
}

/*
 * Hosts the home screen's two-tab pager (discover and following) with a title strip above it and a
 * region picker header. initViews builds the pager, then the title navigator, then requests
 * regions. Swiping is disabled, so title clicks are the only way to change pages, and each click
 * also shows or hides the region header. Regions arrive from listRegions into the shared regions
 * list, and showRegions builds the picker and selects the first entry. Every selection posts
 * ZallefenEventRegionChanged on the app event bus, and a VIP success event repeats the load.
 */
package com.zallefen.app.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import api.ResponseObserver
import app.databinding.FragmentHostBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.base.view.ScaleTransitionPagerTitleView
import com.zallefen.app.data.RegionVO
import com.zallefen.app.data.event.ZallefenEventRegionChanged
import com.zallefen.app.data.event.ZallefenEventVIPSuccess
import com.zallefen.app.ui.home.HomePagerAdapter
import com.zallefen.app.ui.home.HostDiscoverRegionAdapter
import com.zallefen.app.ui.home.ZallefenMatchFragmentActivity
import com.zallefen.base.BaseApplication
import com.zallefen.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import statusbar.StatusBarHelper

class HomeDiscoverFragment : ZallefenBindingFragment<FragmentHostBinding>() {

    /**
     * Holds the tab titles; its size is the navigator's tab count, so it must be filled before the
     * navigator first asks for it.
     */
    lateinit var titlePagers: ArrayList<String>
    lateinit var pagerAdapter: HomePagerAdapter
    lateinit var regionAdapter: HostDiscoverRegionAdapter
    /**
     * Filled by loadRegions; its size decides whether the picker list may open and whether the
     * header stays visible after a load.
     */
    val regions = arrayListOf<RegionVO>()
    
    /**
     * Set by showRegions and selectRegion; reading it before the first successful non-empty load
     * throws, because it is lateinit.
     */
    lateinit var currentRegion: RegionVO
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarHelper.setup(context, binding.root)
    }
    
    override fun onResume() {
        super.onResume()
        
        // Runs on every resume, so the match button is enabled again whenever the fragment returns
        // to the foreground.
        setMatchButtonEnabled(true)
    }

    override fun initViews() {

        initViewPager()
        initNavigator()
        loadRegions()
        // These listeners replace the ones initViewPager attached to regionGroup and regionLay,
        // which behave the same way.
        binding.startMatchView.setOnClickListener { openMatchActivity(it) }
        binding.regionGroup.setOnClickListener { dismissRegionList(it) }
        binding.regionLay.setOnClickListener { toggleRegionList(it) }
    }
    
    private fun initNavigator() {

        titlePagers = ArrayList()
        titlePagers.add(getString(R.string.zallefen_string_discover))
        titlePagers.add(getString(R.string.zallefen_string_following))
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(false)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titlePagers.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = dpToPx(2f).toFloat()
                indicator.lineWidth = dpToPx(24f).toFloat()
                indicator.yOffset = dpToPx(2f).toFloat()
                // The line is painted with the transparent color resource, so the selected tab is
                // marked only by the title's normal and selected colors, not by a visible line.
                indicator.setColors(BaseApplication.getAppColor(R.color.transparent))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titlePagers[index]
                colorTransitionPagerTitleView.textSize = 22f
                colorTransitionPagerTitleView.normalColor = getColorRes(R.color.black_40p)
                colorTransitionPagerTitleView.selectedColor = getColorRes(R.color.black)
                // The header is updated first, then the pager moves, and IndicatorPageListener
                // carries the new page on to the indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    updateHeaderVisibility(index)
                    binding.viewPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }
        })
        binding.indicator.navigator = commonNavigator
        bindIndicator(binding.indicator, binding.viewPager)
    }
    
    private fun updateHeaderVisibility(index: Int) {
        
        // Tab 1 (following) hides the region header and any open list; tab 0 shows the header
        // again but leaves the list closed until it is tapped.
        if (index == 1) {
            binding.regionLay.visibility = View.GONE
            binding.regionGroup.visibility = View.GONE
        } else {
            binding.regionLay.visibility = View.VISIBLE
        }
    }
    
    private fun initViewPager() {
        
        pagerAdapter = HomePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Swiping between pages is turned off, so page changes come only from the title clicks.
        binding.viewPager.isUserInputEnabled = false
        binding.regionGroup.setOnClickListener { dismissRegionListOverlay(it) }
        binding.regionLay.setOnClickListener { toggleRegionListByHeader(it) }
    }
    
    private fun bindIndicator(indicator: MagicIndicator, pager: ViewPager2) {
        
        pager.registerOnPageChangeCallback(IndicatorPageListener(indicator))
    }

    /**
     * Relays each ViewPager2 page callback to the MagicIndicator, which keeps the title strip in
     * step with the pager's scroll position and selection.
     */
    private class IndicatorPageListener(private val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }
    }
    
    private fun openMatchActivity(view: View) {
        
        ZallefenMatchFragmentActivity.start(requireActivity())
    }
    
    private fun toggleRegionList(view: View) {
        
        // The list opens only when it is hidden and there are at least two regions. With a single
        // region, a tap always leaves it GONE, since there is nothing else to choose.
        if (binding.regionGroup.visibility == View.GONE && regions.size > 1) {
            binding.regionGroup.visibility = View.VISIBLE
        } else {
            binding.regionGroup.visibility = View.GONE
        }
    }
    
    private fun toggleRegionListByHeader(view: View) {
        
        // Same rule as toggleRegionList: with regions.size 3 and the list hidden, a tap opens it;
        // any other tap hides it.
        if (binding.regionGroup.visibility == View.GONE && regions.size > 1) {
            binding.regionGroup.visibility = View.VISIBLE
        } else {
            binding.regionGroup.visibility = View.GONE
        }
    }
    
    /**
     * On a VIP success event, delivered on the main thread, the regions are fetched again, which
     * rebuilds the picker through showRegions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventVIPSuccess) {
        
        loadRegions()
    }

    private fun setMatchButtonEnabled(enabled: Boolean) {

        binding.startMatchView.isEnabled = enabled
    }

    private fun showRegions(regions: ArrayList<RegionVO>) {
        
        binding.regionLay.visibility = View.VISIBLE
        // The caller must pass a non-empty list; its first entry becomes the starting region.
        currentRegion = regions[0]
        binding.regionTitle.text = currentRegion.name
        
        binding.regionContent.layoutManager = LinearLayoutManager(context)
        // A new adapter is made on each call, so a reload after a VIP event replaces the old
        // adapter rather than updating it.
        regionAdapter = HostDiscoverRegionAdapter(requireContext())
        regionAdapter.setOnItemClickListener { position, item ->
            
            onRegionPicked(position, item)
        }
        binding.regionContent.adapter = regionAdapter
        regionAdapter.setRegions(regions)
        // Passing 0 forwards an unread count of 0 to the host activity; later picks from the list
        // pass -1 instead.
        selectRegion(currentRegion, 0)
    }
    
    private fun loadRegions() {
        
        addDisposable(ZallefenApplication.instance.mainApi.listRegions()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, List<RegionVO>>>>() {
                override fun onSuccess(resp: CommonRsp<Map<String, List<RegionVO>>>) {
                    
                    // The list is cleared only on code 0, so a response with any other code keeps
                    // the regions and picker from the previous load.
                    if (resp.code == 0) {
                        regions.clear()
                        resp.data["regions"]?.let {
                            if (it.isNotEmpty()) {
                                regions.addAll(it)
                                
                                if (regions.isNotEmpty()) {
                                    showRegions(regions)
                                }
                            }
                        }
                    }
                }
                
                // Runs after the request finishes. If no regions are held at that point, the
                // header is hidden and a null region change is posted, so subscribers learn that
                // no region is selected.
                override fun onEnd() {
                    super.onEnd()
                    
                    if (regions.isEmpty()) {
                        binding.regionLay.visibility = View.GONE
                        ZallefenApplication.eventBus.post(ZallefenEventRegionChanged(null))
                    }
                }
            })
        )
    }
    
    private fun onRegionPicked(position: Int, item: Any?) {
        
        // Items that are not RegionVO are ignored; a valid pick passes -1, so no unread count is
        // sent to the host.
        if (item is RegionVO) {
            selectRegion(item, -1)
        }
    }
    
    /**
     * The second argument is -1 when picked from the list (nothing forwarded) and 0 on load. Any value
     * of zero or more goes to setUnreadCount, but only when the host is ZallefenMainActivity. A null
     * region skips the UI update but still forwards the count.
     */
    private fun selectRegion(region: RegionVO?, unreadCount: Int) {
        
        region?.let {
            // Closing the list first means a pick from it also dismisses it. The header title, the
            // adapter's highlight and the broadcast event then all follow the new region.
            binding.regionGroup.visibility = View.GONE
            currentRegion = it
            binding.regionTitle.text = it.name
            regionAdapter.selectRegion(it)
            ZallefenApplication.eventBus.post(ZallefenEventRegionChanged(it))
        }
        
        if (unreadCount >= 0) {

            val parent = requireActivity()
            if (parent is ZallefenMainActivity) {

                parent.setUnreadCount(unreadCount)
            }
        }
    }
    
    private fun dismissRegionListOverlay(view: View?) {
        binding.regionGroup.visibility = View.GONE
    }
    
    private fun dismissRegionList(view: View) {
        
        binding.regionGroup.visibility = View.GONE
    }
}

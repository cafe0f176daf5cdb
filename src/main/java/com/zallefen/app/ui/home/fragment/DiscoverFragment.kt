/*
 * Shows a two-column grid of users fetched page by page from one of two endpoints chosen by the
 * indexType argument, plus a banner pager for indexType 100. initViews reads the argument, wires
 * the adapter, scroll and pull-to-refresh listeners, then starts the first page load. loadData
 * replaces or appends pages and keeps the next page number in page, with -1 meaning none remain.
 * EventBus events for region change, auto refresh and block sync reset page to 1 and reload, while
 * a VIP event reloads banners. Visible user ids are sent to OnlineStatusManager on resume, on
 * scroll idle and at load end, and a sync event rebinds the visible rows.
 */
package com.zallefen.app.ui.home.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.DiscoverFragmentBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.data.BannerDetailData
import com.zallefen.app.data.ConfigsBannerResp
import com.zallefen.app.data.DiscoverData
import com.zallefen.app.data.RegionVO
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventBlockSync
import com.zallefen.app.data.event.ZallefenEventDiscoverAutoRefresh
import com.zallefen.app.data.event.ZallefenEventOnlineStatusSync
import com.zallefen.app.data.event.ZallefenEventRegionChanged
import com.zallefen.app.data.event.ZallefenEventVIPSuccess
import com.zallefen.app.socket.OnlineStatusManager
import com.zallefen.app.ui.home.BannerPagerAdapter
import com.zallefen.app.ui.home.DiscoverUserAdapter
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import com.zallefen.app.ui.profile.adapter.GetVipAdapter
import com.zallefen.base.BaseApplication
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import decoration.GridSpacingDecoration
import api.ResponseObserver

class DiscoverFragment : ZallefenBindingFragment<DiscoverFragmentBinding>() {

    /**
     * Read from arguments in initViews; 100 loads discoverWebcasters by region with banners, 102
     * loads getLikedUsers, and any other value makes loadData return without a request.
     */
    private var indexType = 0
    /**
     * Region whose users are listed for indexType 100; loadData does nothing for that type while
     * it is null, so the first page there waits for refreshRegion.
     */
    private var region: RegionVO? = null
    lateinit var mBannerAdapter: BannerPagerAdapter
    /**
     * Kept so showBanners can detach the previous dot listener before it builds new dots.
     */
    private var bannerPageListener: GetVipAdapter.PageListener? = null
    lateinit var mAdapter: DiscoverUserAdapter
    lateinit var mLayoutManager: GridLayoutManager
    /**
     * Next page to request; 1 means reload and replace, -1 means the last response had has_more
     * false.
     */
    var page = 1
    /**
     * Set while a request is in flight, so a second loadData call for a later page returns without
     * starting another request.
     */
    private var loading = false
    /**
     * Incremented for each subscribed request; callbacks whose captured number differs are
     * ignored, so only the latest request updates the list and clears loading.
     */
    private var loadSeq = 0
    /**
     * Tracks scroll state so online status rebinds wait until the list is idle.
     */
    var scrolling = false
    /**
     * True between onResume and onPause; status queries after a load and row rebinds on sync run
     * only then.
     */
    var resumed = false

    /**
     * Adds count 8dp dots, the first one selected, and registers a GetVipAdapter.PageListener on
     * the pager; returns null without adding anything when a view is missing or count is below 1.
     * For three banners, three dots are added and the caller keeps the listener to remove it
     * later.
     */
    private fun addDotIndicators(containerLayout: LinearLayout?, viewPager: ViewPager?, count: Int): GetVipAdapter.PageListener? {
        if (containerLayout == null || viewPager == null || count < 1) {
            return null
        }
        val params = LinearLayout.LayoutParams(dpToPx(8.0f), dpToPx(8.0f))
        params.rightMargin = dpToPx(8.0f)
        for (i in 0 until count) {
            val imageView = ImageView(containerLayout.context)
            imageView.layoutParams = params
            imageView.setBackgroundResource(
                if (i == 0) R.drawable.zallefen_drawable_vip_dot_white_seleted else R.drawable.zallefen_drawable_vip_dot_normal
            )
            containerLayout.addView(imageView)
        }
        val pageListener = GetVipAdapter.PageListener(containerLayout)
        viewPager.addOnPageChangeListener(pageListener)
        return pageListener
    }

    /**
     * True when indexType is 102, the selected region code matches the user's, the user is VIP, or
     * the region is set and not VIP-only. Example: a non-VIP user with a VIP-only region of
     * another code gets false, so clicks open the membership dialog and the list leaves grid mode.
     */
    private val canAccessRegion: Boolean
        get() = indexType == 102 || region?.region_code.equals(ZallefenApplication.app().user.regionCode) || ZallefenApplication.app().user.isVip || region != null && !region!!.isVipOnly

    private fun getVisibleItems(): List<DiscoverData>? {
        val startIndex = mLayoutManager.findFirstVisibleItemPosition()
        var endIndex = mLayoutManager.findLastVisibleItemPosition()
        // The end position is clamped to the last adapter index so slice does not run past the
        // list.
        if (endIndex >= mAdapter.itemCount) {
            endIndex = mAdapter.itemCount - 1
        }
        val items: List<DiscoverData> = mAdapter.getItems()
        if (items.isEmpty()) {
            return null
        }
        // When the layout manager reports -1, as before the first layout, it falls back to the
        // first items; with 10 items that is items 0 to 5.
        return if (startIndex >= 0 && endIndex >= 0) items.slice(startIndex..endIndex) else items.take(
            if (items.size > 6) 6 else items.size
        )
    }

    private fun showBanners(bannerRespList: List<BannerDetailData>) {
        activity?.let { ctx ->
            mBannerAdapter = BannerPagerAdapter(ctx, bannerRespList)
            binding.bannerLayout.visibility = View.VISIBLE
            binding.viewPager.adapter = mBannerAdapter
            // Old dots and the old listener are removed first, since this runs again on every
            // banner reload and would otherwise stack indicators.
            binding.indicatorContainer.removeAllViews()
            bannerPageListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
            bannerPageListener = null
            // A single banner shows no indicator row.
            if (bannerRespList.size > 1) {
                binding.indicatorContainer.visibility = View.VISIBLE
                bannerPageListener = addDotIndicators(binding.indicatorContainer, binding.viewPager, bannerRespList.size)
            } else {
                binding.indicatorContainer.visibility = View.GONE
            }
        }
    }

    private fun onUserClicked(item: Any?) {
        // Non-User entries are ignored; users in an inaccessible region send the viewer to the
        // membership dialog instead of the detail page.
        if (item is User) {
            if (canAccessRegion) {
                ChatNavigator.openUserDetail(context, item.uid)
            } else {
                GetMemberShipDialogActivity.launch(requireActivity())
            }
        }
    }

    /**
     * Collects uids of visible DISCOVER_USER entries and asks OnlineStatusManager for their
     * status; it returns early on an empty list, an inactive app or no uids.
     */
    private fun refreshOnlineStatus() {
        if (mAdapter.isEmpty()) {
            return
        }
        if (!BaseApplication.isAppActive()) {
            return
        }
        val visibleItems = getVisibleItems()
        val uids = ArrayList<Long>()
        if (visibleItems != null) {
            for (visibleItem in visibleItems) {
                if (visibleItem.type == DiscoverData.DISCOVER_USER) {
                    val user = visibleItem.user
                    if (user != null) {
                        uids.add(user.uid)
                    }
                }
            }
        }
        if (uids.isEmpty()) {
            return
        }
        OnlineStatusManager.getInstance().queryOnlineStatus(uids)
    }

    private fun refreshRegion(aRegion: RegionVO?) {
        var vo = aRegion
        // A null region falls back to one built from the user's own region code.
        if (vo == null) {
            vo = RegionVO(ZallefenApplication.app().user.regionCode, "", "", "", 0)
        }
        region = vo
        // The view is updated before loading so the VIP prompt and grid mode match the new
        // region's access.
        updateRegionView()
        // Load more may have been disabled by a finished list, so it is re-enabled while page is
        // reset to 1.
        binding.refreshLayout.setEnableLoadMore(true)
        page = 1
        loadData()
    }

    private fun updateRegionView() {
        if (canAccessRegion) {
            binding.canVipLayout.visibility = View.GONE
            mAdapter.setGridMode(true)
        } else {
            binding.canVipLayout.visibility = View.VISIBLE
            mAdapter.setGridMode(false)
        }
    }

    private fun loadBanners() {
        addDisposable(
            ZallefenApplication.instance.mainApi.getConfigDetail("BANNER_LIST")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<ConfigsBannerResp>>() {
                    override fun onSuccess(configResp: CommonRsp<ConfigsBannerResp>) {
                        // Banners are only replaced when the call succeeds with a non-empty list;
                        // otherwise any banners already shown stay.
                        if (!isFailed(configResp)) {
                            val resp = configResp.data
                            if (resp != null) {
                                val bannerRespList = resp.bannerList
                                if (bannerRespList != null && !bannerRespList.isEmpty()) {
                                    showBanners(bannerRespList)
                                }
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    private fun loadData() {
        if (indexType == 100 && region == null) {
            return
        }
        // Page size is fixed at 20 for both endpoints.
        val apiCall = when (indexType) {
            100 -> ZallefenApplication.instance.mainApi.discoverWebcasters(page, 20, region?.region_code)
            102 -> ZallefenApplication.instance.mainApi.getLikedUsers(page, 20)
            else -> null
        }
        if (apiCall == null) {
            return
        }
        // The API call is built before this guard, but it is only subscribed when more pages
        // remain and no request is running; a page 1 reload replaces a running request.
        if (page == -1 || (loading && page != 1)) {
            return
        }
        loading = true
        val requestSeq = ++loadSeq
        addDisposable(
            apiCall.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(configResp: CommonRsp<RspRecordsParams<User>>?) {
                        // Stale responses and nonzero codes change nothing, so page only moves on
                        // after a successful latest response.
                        if (requestSeq == loadSeq && configResp != null && configResp.code == 0) {
                            val items = ArrayList<DiscoverData>()
                            val records = configResp.data.records
                            if (records != null) {
                                for (record in records) {
                                    items.add(DiscoverData(record))
                                }
                            }
                            // Page 1 replaces the list, later pages append.
                            if (page == 1) {
                                mAdapter.setItems(items)
                            } else {
                                mAdapter.appendItems(items)
                            }
                            // Example: a response for page 3 with has_more true sets page to 4;
                            // with has_more false it sets -1, which blocks further loads until
                            // something resets page to 1.
                            page = if (configResp.data.has_more) configResp.data.page + 1 else -1
                        }
                    }

                    // Runs after both success and failure, so loading is cleared on every outcome
                    // of the latest request.
                    // The refresh layout gets z(false) when the list is empty or no pages remain.
                    override fun onEnd() {
                        super.onEnd()
                        // A superseded request leaves loading and the refresh indicators to the
                        // newer one.
                        if (requestSeq != loadSeq) {
                            return
                        }
                        loading = false
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (mAdapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showCommonEmptyView(
                                binding.emptyContainer,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                            )
                        } else {
                            removeEmptyView()
                            if (resumed) {
                                refreshOnlineStatus()
                            }
                            if (page == -1) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
                })
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventRegionChanged?) {
        // Events without a region are dropped, and only indexType 100 depends on region.
        if (event?.region == null) {
            return
        }
        if (indexType == 100) {
            refreshRegion(event.region)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Statuses may have changed while paused, so visible users are queried again.
        refreshOnlineStatus()
    }

    override fun initViews() {
        arguments?.let {
            // indexType must be read before the adapter is built, because canAccessRegion depends
            // on it.
            indexType = it.getInt(DISCOVER_INDEX_TYPE, 0)
        }
        mAdapter = DiscoverUserAdapter(requireActivity(), canAccessRegion)
        mLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                requireContext(),
                dpToPx(8.0f),
                dpToPx(8.0f)
            )
        )
        mAdapter.setBindCallback { _, clickedItem -> onUserClicked(clickedItem) }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Status is queried only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false
                    refreshOnlineStatus()
                } else {
                    scrolling = true
                }
            }
        })

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            // Pull to refresh restarts at page 1, while load more reuses the current page value,
            // which is -1 once the end was reached.
            page = 1
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }

        // FROM_HTML_MODE_LEGACY is only available from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.canVipText.text =
                Html.fromHtml(
                    getString(R.string.zallefen_string_vip_anchor_tips),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            binding.canVipText.text = Html.fromHtml(getString(R.string.zallefen_string_vip_anchor_tips))
        }

        binding.canVipLayout.setOnClickListener { GetMemberShipDialogActivity.launch(requireActivity(), 11, 3) }

        // Loading starts only after all listeners are attached.
        page = 1
        loadData()
        if (indexType == 100) {
            loadBanners()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventDiscoverAutoRefresh?) {
        binding.refreshLayout.setEnableLoadMore(true)
        page = 1
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventOnlineStatusSync?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Rebinding the visible rows with a payload of false is skipped while scrolling or paused;
        // the next idle state or resume queries again.
        if (!scrolling && resumed) {
            val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
            mAdapter.notifyItemRangeChanged(
                firstVisibleItemPosition,
                lastVisibleItemPosition - firstVisibleItemPosition + 1,
                false
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventBlockSync?) {
        // Handled like an auto refresh: load more is re-enabled, page goes back to 1 and the list
        // reloads.
        binding.refreshLayout.setEnableLoadMore(true)
        page = 1
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventVIPSuccess?) {
        if (indexType == 100) {
            loadBanners()
        }
    }

    companion object {
        private const val DISCOVER_INDEX_TYPE = "discover_index_type"
        /**
         * The type is passed through arguments so it survives fragment recreation and is read in
         * initViews.
         */
        fun newInstance(type: Int): DiscoverFragment {
            val fragment = DiscoverFragment()
            val bundle = Bundle()
            bundle.putInt(DISCOVER_INDEX_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}

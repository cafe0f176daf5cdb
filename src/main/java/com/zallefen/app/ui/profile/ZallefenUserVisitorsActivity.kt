/*
 * Shows the users who visited the current user's profile in a two-column grid, loaded in pages of
 * 20 by page number. onCreate inflates the layout, and initViews wires the list, the buttons and
 * the refresh layout before it starts the first load. The field page is shared by the request
 * callbacks and load-more: it holds the next page to ask for, or -1 once the server reports no
 * more. Tapping a visitor opens a chat or the membership dialog depending on VIP status, and the
 * membership button is hidden for VIP users and updated when a profile-change event arrives.
 */
package com.zallefen.app.ui.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ResponseObserver
import app.databinding.ActivityUserVisitorsBinding
import io.reactivex.schedulers.Schedulers
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.User
import com.zallefen.app.data.UserVisitor
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.app.ui.home.view.GridSpacingItemDecoration
import com.zallefen.app.ui.profile.adapter.UserVisitorAdapter
import com.zallefen.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers

class ZallefenUserVisitorsActivity : ZallefenActivity() {
    private lateinit var binding: ActivityUserVisitorsBinding
    /**
     * Next page to request, starting at 1; -1 means the server reported no more pages, and it
     * blocks further requests.
     */
    private var page = 1
    private lateinit var mAdapter: UserVisitorAdapter

    private fun initExtras() {

    }

    private fun initViews() {
        with(binding) {
            f.setOnClickListener(::onBackClicked)
            // Shows the count passed in the intent, or 0 if the extra is missing, until a response
            // with a positive total replaces it.
            g.text =
                getString(R.string.zallefen_string_likes_you_count, intent.getIntExtra("visitor_count", 0))
            mAdapter = UserVisitorAdapter(this@ZallefenUserVisitorsActivity)
            b.setOnClickListener(::onVipClicked)
            j.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE stops the layout manager from moving items between the two
                // columns to fill gaps.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            j.adapter = mAdapter
            j.addItemDecoration(GridSpacingItemDecoration(this@ZallefenUserVisitorsActivity, 8f, 2))
            mAdapter.setBindCallback { p, user ->
                onItemClick(p, user)
            }
            // Pull-to-refresh is off, so resetAndLoad runs only if refresh is enabled again.
            d.setEnableRefresh(false)
            d.setOnRefreshListener(::resetAndLoad)
            d.setOnLoadMoreListener(::onLoadMore)
            page = 1
            loadVisitors()
        }
    }

    private fun resetAndLoad(it: RefreshLayout) {
        page = 1
        loadVisitors()
    }

    private fun loadVisitors() {
        val currentPage = page
        // Sends no request past the last page, but still stops the load-more spinner so it does
        // not hang.
        if (currentPage == -1) {
            binding.d.finishLoadMore()
            return
        }
        addDisposable(ZallefenApplication.instance.mainApi.getGuestVisitors(currentPage, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsParams<UserVisitor>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserVisitor>>?) {
                    if (rsp != null && rsp.code == 0) {
                        if (rsp.data.total > 0) {
                            binding.g.text =
                                getString(R.string.zallefen_string_likes_you_count, rsp.data.total)
                        }
                        // Tests the field page rather than currentPage: page 1 replaces the list
                        // and later pages append.
                        if (page == 1) {
                            mAdapter.setVisitors(rsp.data.records)
                        } else {
                            mAdapter.addVisitors(rsp.data.records)
                        }
                        // The next page comes from the server's page number: page 3 with has_more
                        // gives 4, and without has_more it gives -1.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.d.finishLoadMore()
                    binding.d.finishRefresh()
                    // Load-more stays off once the end has been reached.
                    if (page == -1) {
                        binding.d.setEnableLoadMore(false)
                    }
                    // The empty view and the membership button are decided only after a first
                    // page; an empty first page hides the button and turns load-more off.
                    if (currentPage == 1) {
                        if (mAdapter.isEmpty()) {
                            binding.d.setEnableLoadMore(false)
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                            )
                            binding.b.visibility = View.GONE
                        } else {
                            removeEmptyView()
                            // The membership button is shown only to users who are not VIP.
                            binding.b.visibility = if (isVipUser()) View.GONE else View.VISIBLE
                        }
                    }
                }
            }))
    }

    // Non-VIP users may only open the first visitor; everything else offers the membership dialog
    private fun onItemClick(position: Int, item: Any?) {
        if (item == null || item !is User || (!ZallefenApplication.account.user.isVip() && position != 0)) {
            GetMemberShipDialogActivity.launch(this, 9)
        } else {
            // item has been smart-cast to User by the check above, so its uid opens the chat.
            ChatNavigator.startChat(this, item.uid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserVisitorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initExtras()
        initViews()
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onVipClicked(view: View?) {
        GetMemberShipDialogActivity.launch(this, 9)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadVisitors()
    }

    private fun isVipUser(): Boolean {
        return ZallefenApplication.account.user.isVip()
    }

    /**
     * Runs on the main thread when a profile-change event is delivered; VIP status may have
     * changed, so the whole list is redrawn and the membership button is shown or hidden again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: ZallefenEventProfileUserInfoChanged) {
        mAdapter.notifyDataSetChanged()
        binding.b.visibility = if (isVipUser()) View.GONE else View.VISIBLE
    }

    companion object
}

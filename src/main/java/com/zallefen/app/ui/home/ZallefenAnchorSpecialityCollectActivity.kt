/*
 * Lists the users of one speciality collection, whose data comes in through the launching intent.
 * Users load 20 per page from getFeatureUsers into a UserListAdapter inside a refresh layout.
 * onCreate must call readIntent before initViews and loadData, because both read mCollectData.
 * page holds the next page to request, and -1 means the server has no more. Load-more is enabled
 * only for VIP users. A profile-change event can enable it later.
 */
package com.zallefen.app.ui.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.schedulers.Schedulers
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.CollectAnchorData
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import com.zallefen.app.CallPermissionHelper
import com.zallefen.http.rsp.CommonRsp
import app.databinding.ActivityAnchorSpecialityCollectBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import api.ResponseObserver
import org.greenrobot.eventbus.ThreadMode

/**
 * 主播专业度收集
 */
class ZallefenAnchorSpecialityCollectActivity: ZallefenActivity() {
    private lateinit var mAdapter: UserListAdapter
    /**
     * Holds the next page to request. 1 makes the response replace the list, and -1 stops further
     * loads.
     */
    private var page: Int = 1
    private lateinit var mCollectData: CollectAnchorData
    private lateinit var binding:ActivityAnchorSpecialityCollectBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnchorSpecialityCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntent()
        initViews()
        loadData()
    }

    /**
     * Runs on the main thread. Once the user is VIP, load-more is enabled unless pages are
     * exhausted, and rows rebind so their content can change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ZallefenEventProfileUserInfoChanged?) {
        if (ZallefenApplication.getApp().user2.isVip) {
            binding.refreshLayout.setEnableLoadMore(page != -1)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun readIntent() {
        // The !! throws if the extra is missing.
        mCollectData = intent.getParcelableExtra("anchor_speciality_collect_activity_filter_data")!!
    }

    private fun initViews() {
        binding.back.setOnClickListener { finish() }
        binding.title.text = mCollectData.name
        mAdapter = UserListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setBindCallback { position, value ->  onItemClick(position,value)
        }
        // Only VIP users can page beyond the first response.
        binding.refreshLayout.setEnableLoadMore(isVip())
        binding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the next success replace the list instead of appending.
            page = 1
            binding.refreshLayout.setEnableLoadMore(isVip())
            loadData()
        }
        // Requests whatever page the last success stored.
        binding.refreshLayout.setOnLoadMoreListener { loadData() }
    }


    private fun onItemClick(position: Int, value: Any?) {
        // The last item prompts non-VIP users to get a membership
        if (position == mAdapter.getItemCount() - 1 && !isVip())
        {
            GetMemberShipDialogActivity.launch(this@ZallefenAnchorSpecialityCollectActivity)
        }
        else if (value != null && value is User)
        {
            // Any other tapped value that is a User opens that user's profile.
            CallPermissionHelper.openProfile(this@ZallefenAnchorSpecialityCollectActivity, value.uid)
        }
    }

    private fun loadData() {
        val call = ZallefenApplication.getInstance().mainApi
                .getFeatureUsers(mCollectData.id, page, 20)
         // With page -1 the call is built but never subscribed, so nothing is requested.
         if (page == -1) return
        addDisposable(call.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsParams<User>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    // A null response or non-zero code leaves both the list and page unchanged.
                    if (rsp != null && rsp.code == 0) {
                        if (page == 1) {
                            mAdapter.setUsers(rsp.data.records)
                        } else {
                            mAdapter.addUsers(rsp.data.records)
                        }
                        // A response for page 2 with has_more gives 3; without has_more it gives
                        // -1.
                        val nextPage = if (rsp.data.has_more) (rsp.data.page + 1) else -1
                        page = nextPage
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Both indicators are stopped because either a refresh or a load-more may have
                    // started this call.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // An empty result disables load-more and shows the empty view.
                    if (mAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showEmptyViewInGroup(binding.emptyContainer,
                            R.drawable.zallefen_drawable_ic_empty_common, getString(R.string.zallefen_string_no_data))
                    } else {
                        removeEmptyView()
                        // After the last page, load-more is disabled even for VIP users.
                        if (page == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            }))
    }


    private fun isVip():Boolean {
        return ZallefenApplication.getApp().user2.isVip
    }
}

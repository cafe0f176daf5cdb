/*
 * Shows the user's blocked accounts in a paged list and lets them unblock someone by tapping a
 * row. Pages of 20 users are fetched from mainApi on the IO scheduler, and the results are handled
 * on the main thread. The page field is shared between the refresh, load-more and response
 * handlers. Pull-to-refresh resets it to 1 so the list is replaced, while load-more appends the
 * next page. An empty view appears whenever the list ends up with no rows.
 */
package com.zallefen.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BlockListBinding
import api.ResponseObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.User
import com.zallefen.app.ui.profile.adapter.BlockListUserAdapter
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ZallefenBlockListActivity : ZallefenActivity() {

    /**
     * Callers may pass a null context, in which case no activity is started.
     */
    companion object Starter {
        fun start(context: Context?) {
            val starter = Intent(context, ZallefenBlockListActivity::class.java)
            context?.startActivity(starter)
        }
    }

    lateinit var blockedUserAdapter: BlockListUserAdapter
    private lateinit var binding: BlockListBinding
    /**
     * Next page to request: 1 makes the response replace the list, and -1 marks that the server
     * reported no further pages.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        blockedUserAdapter = BlockListUserAdapter(this)
        binding.blockingList.layoutManager = LinearLayoutManager(this)
        binding.blockingList.adapter = blockedUserAdapter
        binding.blockingList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 17dp of space below every row, converted to pixels for the current screen
                // density.
                outRect.bottom = this@ZallefenBlockListActivity.dpToPx(17f)
            }
        })

        blockedUserAdapter.setOnUserClickListener(object : BlockListUserAdapter.OnUserClickListener {
            override fun onUserClick(position: Int, user: User) {
                // The row is removed before the unblock request is sent, so the list changes at
                // once whatever the server answers.
                blockedUserAdapter.removeUser(position)
                unblockUser(user)
            }
        })
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
        loadPage()
        // 返回
        binding.back.setOnClickListener(::onBackClicked)
    }

    private fun loadPage() {
        // Snapshot of the page at request time, because onSuccess overwrites page before onEnd
        // runs. For example, a first request with has_more true moves page to 2, but requestPage
        // stays 1 so the first-page empty check still applies.
        val requestPage = page
        // -1 means there are no more pages to load
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        addSubscription(
            ZallefenApplication.instance.mainApi.getBlackList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        // A null response or a non-zero code returns without changing the list or
                        // the page counter.
                        if (rsp == null || rsp.code != 0) {
                            return
                        }
                        // A load-more answer for a page that is no longer next is dropped.
                        if (requestPage != 1 && page != requestPage) {
                            return
                        }
                        if (requestPage == 1) {
                            blockedUserAdapter.setUsers(rsp.data.records)
                        } else {
                            blockedUserAdapter.addUsers(rsp.data.records)
                        }
                        // The next page is taken from the server's page number, not the local
                        // counter. A response for page 3 with has_more gives 4, and without
                        // has_more it gives -1 so later load-more calls stop early.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (requestPage == 1) {
                            if (blockedUserAdapter.isEmptyList()) {
                                // When the first page is empty, both gestures are switched off, so
                                // the empty view stays until the screen is reopened.
                                binding.refreshLayout.setEnableRefresh(false)
                                binding.refreshLayout.setEnableLoadMore(false)
                                showEmptyViewById(
                                    R.id.empty_container,
                                    R.drawable.zallefen_drawable_ic_empty_common,
                                    getString(R.string.zallefen_string_no_data)
                                )
                            } else {
                                removeEmptyView()
                            }
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                })
        )
    }

    private fun onRefresh(it: RefreshLayout) {
        // Resetting to 1 restarts paging even after page reached -1, and the next response
        // replaces the whole list.
        page = 1
        loadPage()
    }

    /**
     * Uses the current page as is; at -1, loadPage only closes the load-more indicator.
     */
    private fun onLoadMore(it: RefreshLayout) {
        loadPage()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun unblockUser(user: User) {
        addSubscription(
            ZallefenApplication.instance.mainApi.unblockUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                    // The response body is ignored; the row was already removed when it was
                    // tapped.
                    override fun onSuccess(resp: CommonRsp<*>) {
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // Unblocking the last remaining user leaves the adapter empty, so the
                        // empty view is shown here rather than by loadPage.
                        if (blockedUserAdapter.isEmptyList()) {
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                            )
                        } else {
                            removeEmptyView()
                        }
                    }
                })
        )
    }
}

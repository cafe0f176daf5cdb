/*
 * Lists users for one relation type, with pull-to-refresh, paging and a swipe action that
 * unfollows a user. The extras set sourceType, which picks the title and the adapter's mode.
 * onResume resets pageIndex to 1 and loads the first page. Refresh and load-more both go through
 * loadUsers, which advances pageIndex from the server's paging data and sets it to -1 once nothing
 * remains. The swipe handler unfollows the user at the swiped position and removes that row.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ResponseObserver
import app.databinding.UserRelationBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.User
import com.zallefen.app.ui.profile.adapter.FollowUserAdapter
import com.zallefen.http.rsp.CommonRsp
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener

class ZallefenUserRelationActivity : ZallefenActivity() {

    private lateinit var binding: UserRelationBinding


    private lateinit var mAdapter: FollowUserAdapter
    /**
     * Both values default to 0 when the extra is absent.
     */
    private var userId: Long = 0
    private var sourceType = 0
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and onResume, and becomes -1
     * after the last page.
     */
    private var pageIndex = 1
    private fun readIntentExtras() {
        userId = intent.getLongExtra("uid", 0)
        sourceType = intent.getIntExtra("sourceType", 0)
    }

    private fun initViews() {

        binding.backButton.setOnClickListener {
            finish()
        }
        // The when has no else branch, so any sourceType other than 0, 1 or 2 leaves the title as
        // the layout set it.
        when (sourceType) {
            0 -> {
                binding.titleView.text = getString(R.string.zallefen_string_following)
            }
            1 -> {
                binding.titleView.text = getString(R.string.zallefen_string_followers)
            }
            2 -> {
                binding.titleView.text = (getString(R.string.zallefen_string_visitor))
            }
        }

        // The adapter is given sourceType, so it must be read before this point.
        mAdapter = FollowUserAdapter(this, sourceType)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        mAdapter.setOnItemClick { v, item ->
            openUserProfile(item)
        }

        binding.recyclerView.setAdapter(mAdapter)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, including the first, gets a top gap of 17 units converted by toPx.
                outRect.top = toPx(17f)
            }
        })


        binding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the response replace the list through setUsers instead of
            // being appended.
            pageIndex = 1
            loadUsers(sourceType)
        }
        // Load-more requests whatever pageIndex the last successful response left.
        binding.refreshLayout.setOnLoadMoreListener { loadUsers(sourceType) }
    }

    // A pageIndex of -1 means there are no more pages to load
    private fun loadUsers(type: Int) {
        // At the end of the list the load-more spinner is stopped at once and no request is made.
        if (pageIndex == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }

        // Captured so that the callbacks know which page they answer, even if pageIndex changes
        // while the request is in flight.
        val requestedPage = pageIndex
        // Type 1 asks for followers, and every other type, including 2, for follows. Each asks for 20 per page
        // for the application's userId.
        addDisposable(
            (if (type == 1) ZallefenApplication.getInstance().mainApi.getFollowers(ZallefenApplication.getInstance().uid, pageIndex, 20) else ZallefenApplication.getInstance().mainApi.getFollows(
                ZallefenApplication.getInstance().uid,
                pageIndex,
                20
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onEnd() {
                        super.onEnd()
                        // Both indicators are stopped, whichever gesture started the load.
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                        // The empty view and load-more switch are decided only for first-page
                        // responses, so an empty later page never shows the empty state.
                        if (requestedPage == 1) {
                            if (mAdapter.isEmpty) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                showEmptyViewById(
                                    R.id.empty_container,
                                    R.drawable.zallefen_drawable_ic_empty_common,
                                    getString(R.string.zallefen_string_no_data)
                                )
                            } else {
                                binding.refreshLayout.setEnableLoadMore(true)
                                removeEmptyView()
                            }
                        }
                    }

                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        // A null response or a non-zero code leaves the list and pageIndex
                        // unchanged.
                        // A later page is dropped once the list has been reset and its paging has
                        // moved on, so it is never mixed into the reloaded list.
                        if (requestedPage != 1 && requestedPage != pageIndex) return
                        // With page 3 returned and has_more true, pageIndex becomes 4; with
                        // has_more false it becomes -1, and the next load-more stops at the guard
                        // above.
                        if (rsp != null && rsp.code == 0) {
                            if (requestedPage == 1) {
                                mAdapter.setUsers(rsp.data.records)
                            } else {
                                mAdapter.addUsers(rsp.data.records)
                            }
                            pageIndex = if (rsp.data.has_more) rsp.data.page + 1 else -1
                        }
                    }
                })
        )
    }

    /**
     * Builds one right-side menu item, 66 units wide, full row height, with the remove text. The
     * left menu stays empty.
     */
    private val menuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val width = toPx(66f)
        val item = SwipeMenuItem(this)
            .setBackground(R.color.zallefen_color_FF5757)
            .setTextColor(colorOf(R.color.white))
            .setText(getString(R.string.zallefen_string_remove))
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(item)
    }

    private val itemClickListener =
        SwipeMenuItemClickListener { menuBridge -> onSwipeMenuClicked(menuBridge) }

    private fun onSwipeMenuClicked(menuBridge: SwipeMenuBridge) {
        // The menu is closed before any action, so the row slides back even when nothing is
        // removed.
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        val adapterPosition = menuBridge.adapterPosition
        // -1 is the right-side swipe menu
        if (direction == -1) {
            removeUser(adapterPosition)
        }
    }

    private fun openUserProfile(item: Any?) {
        // The is check also rejects null, and any item that is not a User is ignored.
        if (item != null && item is User) {
            ChatNavigator.openUserProfile(this, item.uid)
        }
    }

    private fun removeUser(position: Int) {
        // The user is looked up by position before the request, and the same position is used to
        // remove the row on success.
        val user = mAdapter.getUser(position)
        showLoading()
        addDisposable(ZallefenApplication.getInstance().mainApi.unfollowUser(user.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                override fun onEnd() {
                    super.onEnd()
                    hideLoading()
                    // Checked after the request ends, so removing the last row brings up the empty
                    // view.
                    if (mAdapter.isEmpty) {
                        showEmptyViewById(R.id.empty_container, R.drawable.zallefen_drawable_ic_empty_common, getString(R.string.zallefen_string_no_data))
                    } else {
                        removeEmptyView()
                    }
                }

                override fun onSuccess(resp: CommonRsp<*>) {
                    // The response's message is shown and the row removed without a check on its
                    // code.
                    showMessage(resp)
                    mAdapter.removeUser(position)
                }
            }))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = UserRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readIntentExtras must run before initViews, which reads sourceType for the title and the
        // adapter.
        readIntentExtras()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The first page is reloaded every time the screen comes to the foreground, including the
        // first time after onCreate.
        pageIndex = 1
        loadUsers(sourceType)
    }

    companion object
}

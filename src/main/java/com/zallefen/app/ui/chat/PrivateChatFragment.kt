/*
 * Runs a one-to-one chat screen. It connects chatManager callbacks to a ChatSnapAdapter and loads
 * a first page of snaps from the local database, sized by the unread count or by a target snap.
 * Pull-to-refresh pages in older snaps. The other user is read from the chat box, then refreshed
 * from the server, and a placeholder snap of type -100 carrying that user is handed to the
 * adapter. EventBus handlers on the main thread merge sync results, reload after a clear and
 * refresh the header when a display name changes; user, otherUser, messageCount, scrollListener
 * and disposable are the state these paths share.
 */
package com.zallefen.app.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatBox
import com.zallefen.app.data.ChatImageMessage
import com.zallefen.app.data.ChatVideoMessage
import com.zallefen.app.data.Location
import com.zallefen.app.data.Snap
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventChatDisplayNameChanged
import com.zallefen.app.greendao.SnapDao
import com.zallefen.app.socket.model.SnapClearSyncDone
import com.zallefen.app.socket.model.SnapSyncDone
import com.zallefen.app.ui.chat.adapter.ChatSnapAdapter
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.rsp.CommonRsp
import db.DbManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import image.loader.ImageUtils
import json.JsonUtils
import org.greenrobot.eventbus.Subscribe
import api.ResponseObserver
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class PrivateChatFragment : BaseChatFragment() {

    /**
     * Filled by updateOtherUser from the chat box using the uid of
     * ZallefenApplication.getInstance().user2, and read again when a sync updates the header.
     */
    private var otherUser: User? = null

    companion object {
        fun newInstance(chatBox: ChatBox): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            args.putParcelable("CHAT_BOX", chatBox)
            fragment.arguments = args
            return fragment
        }

        /**
         * Adds the snap id under "TARGET_SNAP_ID" next to the chat box, so loadSnaps sizes its
         * first page to reach that snap and scrolls to it.
         */
        fun newInstanceAtSnap(chatBox: ChatBox, targetSnap: Snap): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            args.putParcelable("CHAT_BOX", chatBox)
            args.putLong("TARGET_SNAP_ID", targetSnap.id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initChatViews() {
        chatAdapter = ChatSnapAdapter(requireActivity(), 0)
    }

    override fun initData() {
        // A pending share message is sent once and then cleared, so a later initData does not send
        // it again.
        if (sendShareChatMessage != null) {
            val shareJson = JsonUtils.bean2Json(sendShareChatMessage)
            sendShareJson(shareJson)
            sendShareChatMessage = null
        }
        // Every added snap is shown, the loading view is hidden and the list jumps to the last
        // item.
        chatManager.setOnSnapAddedListener { snap ->
            chatAdapter.refreshSnap(snap)
            binding.loadingView.visibility = View.GONE
            scrollToPosition(chatAdapter.itemCount - 1)
        }
        // After a send the adapter marks the id range, and a prompt is shown only when the host is
        // a ZallefenActivity that is not finishing.
        chatManager.setOnSnapSentListener { _, startId, endId ->
            chatAdapter.setReadRange(startId, endId)
            val activity = requireActivity()
            if (activity is ZallefenActivity) {
                if (!activity.isFinishing) {
                    activity.showPromptDialog("cne_send_msg")
                }
            }
        }
        chatManager.setOnSnapIdRemovedListener { _, snapId ->
            chatAdapter.removeSnapById(snapId)
        }
        chatManager.setOnSnapRemovedListener { snap ->
            chatAdapter.removeSnap(snap)
        }
        chatAdapter.setOnLoadEndCallback {
            scrollToBottom()
        }
        // Older history comes from the pull-down refresh gesture, so load-more at the bottom stays
        // off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadMoreSnaps() }
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.newMessageTip.visibility == View.VISIBLE) {
                }
            }
        })
        binding.newMessageTip.visibility = View.GONE
        updateOtherUser()
        // messageCount starts at the unread count and is reduced later by
        // updateUnreadScrollPosition.
        messageCount = chatBox.unread_count
        // loadSnaps gets the unread count as a value before the database entry is cleared, so
        // clearing it next does not change the page size.
        loadSnaps(chatBox.unread_count)
        DbManager.getInstance().clearUnread(chatBox.id)
        fetchOtherUserInfo()
    }

    override fun sendFiles(imgPaths: ArrayList<String>) {
        beginSend()
        chatManager.sendImages(ChatImageMessage(chatBox.id, imgPaths))
        endSend()
    }

    override fun sendLocation(location: Location) {
        beginSend()
        chatManager.sendMessage(chatBox.id, 10, null, location)
        endSend()
    }

    /**
     * Unlike sendTextAsync, this goes through chatManager.postMessage rather than sendMessage.
     */
    override fun sendText(text: String) {
        chatManager.postMessage(chatBox.id, 1, text)
    }

    override fun sendTextAsync(text: String) {
        beginSend()
        chatManager.sendMessage(chatBox.id, 1, null, text)
        endSend()
    }

    override fun sendVideo(videoPath: String) {
        beginSend()
        chatManager.sendVideo(ChatVideoMessage(chatBox.id, videoPath))
        endSend()
    }

    override fun onSnapReceived(snap: Snap) {
        chatManager.handleReceivedSnap(snap)
    }

    override fun onSnapUpdated(snap: Snap) {
        chatManager.handleUpdatedSnap(snap)
    }

    private fun beginSend() {
    }

    private fun endSend() {
    }

    /**
     * Loads the first page and sets up the one-time unread handling.
     */
    private fun loadSnaps(unreadCount: Int) {
        // Page size is at least 20. If 35 snaps in this chat have an id at or above the target,
        // the limit is 35; if only 7 do, it is 20. Without a target, 50 unread gives 50 and 5
        // unread gives 20.
        val limit = if (targetSnapId > 0) {
            // 查询到目标 Snap 为止的数量
            val snapCount = DbManager.getInstance().daoSession.snapDao.queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(chatBox.id), SnapDao.Properties.Id.ge(targetSnapId))
                .buildCount().count().toInt()
            if (snapCount > 20) snapCount else 20
        } else {
            if (unreadCount > 20) unreadCount else 20
        }
        // Long.MAX_VALUE is the same starting bound loadMoreSnaps falls back to when the adapter
        // has no last snap id.
        chatManager.querySnaps(chatBox.id, Long.MAX_VALUE, limit) { snaps ->
            if (snaps != null && !snaps.isEmpty()) {
                // Pulling for more stays enabled only when a full page came back.
                binding.refreshLayout.setEnableRefresh(snaps.size == limit)
                binding.loadingView.visibility = View.GONE
                if (unreadCount > 0) {
                    lastSendTime = snaps[0].create_time
                    // The first call of scrollListener schedules a single task 200 ms later on the
                    // main thread. The null check on disposable stops it from scheduling twice,
                    // and the task swaps in an empty listener so the unread update runs only once.
                    scrollListener = {
                        if (disposable == null) {
                            disposable = Flowable.just(0).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // 延迟后刷新未读位置
                                    updateUnreadScrollPosition()
                                    scrollListener = { }
                                    DateFormatUtil.dispose(disposable)
                                    disposable = null
                                }
                        }
                    }
                }
                chatAdapter.setDataList(snaps)
                // If the target snap is not in the loaded list, the list is left where it is.
                if (targetSnapId > 0) {
                    val index = snaps.indexOfFirst { it.id == targetSnapId }
                    if (index >= 0) {
                        scrollToPosition(index)
                    }
                } else {
                    scrollToPosition(snaps.size - 1)
                }
                // A short page gets the placeholder snap shown through updateSnapRead.
                if (snaps.size != limit) {
                    chatAdapter.updateSnapRead(createPlaceholderSnap(), true)
                }
            } else {
                // With no snaps, the list is cleared and only the placeholder is shown.
                binding.loadingView.visibility = View.GONE
                chatAdapter.clearData()
                chatAdapter.updateSnapRead(createPlaceholderSnap(), true)
            }
        }
    }

    /**
     * Counts the items from the first visible one to the end as seen and subtracts them from
     * messageCount. For example, with 30 items and the first visible at 22, 8 are subtracted. A
     * position of -1 (nothing visible) is treated as 0, so the whole list is subtracted.
     */
    private fun updateUnreadScrollPosition() {
        val layoutManager = binding.chatRecyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisible = if (firstVisibleItemPosition < 0) 0 else firstVisibleItemPosition
        val unreadCount = chatAdapter.dataList.size - firstVisible
        messageCount -= unreadCount
    }

    /**
     * Does nothing until fetchOtherUserInfo has set user. It then refreshes the placeholder with
     * false as the flag and shows the user only when the host is ZallefenPrivateChatActivity.
     */
    fun notifyUserReady() {
        user?.let {
            chatAdapter.updateSnapRead(createPlaceholderSnap(), false)
            val activity = getBaseActivity()
            if (activity is ZallefenPrivateChatActivity) {
                activity.showUserInfo(it)
            }
        }
    }

    /**
     * Type -100 marks the placeholder; its user comes from resolveOtherUser.
     */
    fun createPlaceholderSnap(): Snap {
        val snap = Snap()
        snap.setType(-100)
        snap.oppizeUser = resolveOtherUser()
        return snap
    }

    /**
     * Prefers the server-fetched user and otherwise falls back to the chat box entry for the
     * session's myUid.
     */
    fun resolveOtherUser(): User? {
        if (user != null) {
            return user
        }
        return chatBox.getSingleUser(ZallefenApplication.getSession().myUid)
    }

    /**
     * Requests run on the io scheduler and results arrive on the main thread; the subscription is
     * registered through addDisposable. Only a response code of 0 replaces user, then the
     * placeholder is updated and the user is saved to the database.
     */
    fun fetchOtherUserInfo() {
        val currentUser = chatBox.getSingleUser(ZallefenApplication.getSession().myUid)
        if (currentUser != null) {
            addDisposable(ZallefenApplication.getSession().api
                .getUserInfoByUid(currentUser.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<CommonLoginData>>() {
                    override fun onFailure(msg: String) {
                    }

                    override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                        if (rsp.code == 0) {
                            user = User(rsp.data.user)
                            notifyUserReady()
                            DbManager.getInstance().saveUser(user)
                        }
                    }
                }))
        }
    }

    /**
     * Sets the activity title only when the context is ZallefenPrivateChatActivity. It loads the
     * avatar resized to 120dp square and opens the profile on tap; it runs from initData and again
     * on display name changes.
     */
    private fun updateOtherUser() {
        otherUser = chatBox.getSingleUser(ZallefenApplication.getInstance().user2.uid)
        otherUser?.let { user ->
            if (context is ZallefenPrivateChatActivity) {
                (context as ZallefenPrivateChatActivity).setTitleUser(user)
            }
            ImageUtils.displayResizedImage(user.getAvatar_url(), binding.avatarView, dpToPx(120f), dpToPx(120f))
            binding.avatarView.setOnClickListener {
                ChatNavigator.openUserProfile(activity, user.uid)
            }
        }
    }

    /**
     * Pages 20 older snaps before the adapter's last snap id. It remembers the id of the first
     * visible snap, merges, and scrolls back to wherever mergeSnaps placed that snap so the view
     * stays anchored. A selectedSnapId of 0 (empty list) skips the scroll.
     */
    private fun loadMoreSnaps() {
        val lastSnapId = chatAdapter.getLastSnapId() ?: Long.MAX_VALUE
        chatManager.querySnaps(chatBox.id, lastSnapId, 20) { snaps ->
            if (snaps != null) {
                binding.refreshLayout.setEnableRefresh(snaps.size == 20)
                val currentList = chatAdapter.dataList
                val selectedSnapId = currentList.getOrNull(getFirstVisiblePosition())?.id ?: 0L
                val mergedList = mergeSnaps(currentList, snaps)
                chatAdapter.setDataList(mergedList)
                if (selectedSnapId > 0) {
                    val index = chatAdapter.dataList.indexOfFirst { it.id == selectedSnapId }
                    scrollToPosition(index)
                }
                // Fewer than 20 results also ends paging with the placeholder.
                if (snaps.size != 20) {
                    chatAdapter.updateSnapRead(createPlaceholderSnap(), true)
                }
            }
            // Runs even when snaps is null, so the refresh indicator always stops.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onDestroyView() {
        // Disposes the pending delayed unread task so it cannot run after the view, and its
        // binding, are gone.
        disposable?.let { DateFormatUtil.dispose(it) }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        // The delete list is reduced to a set of ids, which is the form updateSnaps takes.
        val addList = snapSyncDone.getAddList(chatBox.id)
        val updateList = snapSyncDone.getUpdateList(chatBox.id)
        val deleteList = snapSyncDone.getDeleteList(chatBox.id).map { it.id }.toSet()
        // When updateOwnerInfo reports a header change, the title is set to a new User carrying
        // only the resolved nickname of otherUser.
        val headerUpdated = updateOwnerInfo(addList, updateList)
        if (headerUpdated) {
            otherUser?.let { user ->
                (context as ZallefenPrivateChatActivity).setTitleUser(
                    User().apply {
                        nick_name = resolveNickname(user.getUid(), user.getDisplayNameOrNickName())
                    }
                )
            }
        }
        binding.loadingView.visibility = View.GONE
        chatAdapter.updateSnaps(addList, updateList, deleteList, headerUpdated)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(clear: SnapClearSyncDone?) {
        if (clear == null) return
        loadSnaps(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventChatDisplayNameChanged?) {
        if (event == null) return
        updateOtherUser()
    }

    /**
     * Also used by initData for a pending share message; the JSON goes out through sendMessage
     * with type 6.
     */
    fun sendShareJson(json: String) {
        chatManager.sendMessage(chatBox.id, 6, null, json)
    }
}

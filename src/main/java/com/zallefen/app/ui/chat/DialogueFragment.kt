/*
 * Shows the conversation list. Chat boxes are read from the local database 50 rows at a time on an
 * IO thread, the first page gets extra entries in front of them, and the result goes to
 * DialogueAdapter on the main thread. Many EventBus events set page back to 0 and reload the list.
 * Scroll-stop, resume and load completion refresh the online status of the visible one-to-one
 * chats. The fields page, loading, scrolling and resumed are shared by these callbacks and decide
 * when loads and refreshes run. Taps are routed by ChatBox.type, and a long press deletes a chat
 * both locally and on the server.
 */
package com.zallefen.app.ui.chat

import recycler.BaseItemAdapter
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.CallNotificationHelper
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.data.ChatBox
import com.zallefen.app.data.ConfigRsp
import com.zallefen.app.data.SysNotifyLatestInfo
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventChatBoxRemoveEvent
import com.zallefen.app.data.event.ZallefenEventChatSnapUnreadCountChanged
import com.zallefen.app.data.event.ZallefenEventOnlineStatusSync
import com.zallefen.app.data.event.ZallefenEventVIPSuccess
import com.zallefen.app.greendao.ChatBoxDao
import com.zallefen.app.push.PushMessageRouter
import com.zallefen.app.socket.OnlineStatusManager
import com.zallefen.app.socket.SocketRequests
import com.zallefen.app.socket.model.ActivityNotifyEvent
import com.zallefen.app.socket.model.ChatBoxSyncDone
import com.zallefen.app.socket.model.SnapClearSyncDone
import com.zallefen.app.socket.model.SnapSyncDone
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.app.ui.chat.adapter.DialogueAdapter
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import com.zallefen.app.ui.profile.dialog.CustomServiceDialog
import com.zallefen.base.BaseApplication
import com.zallefen.base.model.ClientInfo
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import app.databinding.DialogueFragmentBinding
import db.DbManager
import json.JsonUtils
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport
import api.ResponseObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarHelper
import java.util.ArrayList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * The fragment is its own item click listener, so every row tap arrives in onItemClick below.
 */
class DialogueFragment : ZallefenBindingFragment<DialogueFragmentBinding>(), BaseItemAdapter.ItemClickListener<ChatBox> {

    /**
     * Assigned in onActivityCreated. Reading it before that throws
     * UninitializedPropertyAccessException, and the item decoration, loads and status refreshes
     * all read it.
     */
    private lateinit var dialogueAdapter: DialogueAdapter

    /**
     * Index of the next database page to load. Reloads set it to 0, onNext moves it forward, and
     * it becomes -1 once a short page shows that the end was reached.
     */
    private var page = 0
    private val pageSize = 50
    /**
     * True while the list is not idle. The online-status sync handler skips redrawing rows while
     * this is set.
     */
    private var scrolling = false
    /**
     * True between onResume and onPause. Load completion and status sync touch online status only
     * while this is set.
     */
    private var resumed = false
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Reentry guard for loadChatBoxes. It is set when a load starts and cleared in onError or
     * onComplete, so any call made while a load is in flight returns without queuing, even one
     * that has just set page to 0.
     */
    var loading = false
    var loadStartTime: Long = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.fitStatusBar(context, binding.dialogueTopLayout)
        // Only the load-more gesture is on. Restarts from page 0 come from events and onResume
        // instead.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        linearLayoutManager = LinearLayoutManager(context)
        binding.dialogueList.layoutManager = linearLayoutManager
        binding.dialogueList.setItemViewCacheSize(20)
        binding.dialogueList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // When this child is the adapter's last row, it gets a bottom offset equal to the
                // navigation bar height, and only if the device has one.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // keep the last item clear of the navigation bar
                if (childAdapterPosition == dialogueAdapter.itemCount - 1) {
                    // If the fragment is detached, context is null and the last row gets no extra
                    // offset.
                    context?.let {
                        if (DisplayUtils.hasNavigationBar(it)) {
                            outRect.bottom = DisplayUtils.getNavigationBarHeight(it)
                        }
                    }
                }
            }
        })
        dialogueAdapter = DialogueAdapter(requireActivity())
        dialogueAdapter.setOnItemClickListener(this)
        dialogueAdapter.setOnItemLongClickListener(object : DialogueAdapter.OnItemLongClickListener {
            override fun onItemLongClick(i: Int, chatbox: ChatBox, view: View) {
                // The popup is anchored to the long-pressed row. The listener ignores which menu
                // item was picked, so any entry in menu_del removes the chat box.
                val popupMenu = PopupMenu(requireActivity(), view)
                popupMenu.gravity = Gravity.CENTER
                popupMenu.menuInflater.inflate(R.menu.menu_del, popupMenu.menu)
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    removeChatBox(chatbox)
                    true
                }
            }
        })
        binding.dialogueList.adapter = dialogueAdapter
        binding.dialogueList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. When a scroll settles, the rows now
                // on screen get a status refresh with refreshAll off.
                if (newState == 0) {
                    scrolling = false
                    refreshOnlineStatus(false)
                } else {
                    scrolling = true
                }
            }
        })
        // Pull-to-refresh restarts from page 0. Load-more reuses whatever page the last onNext
        // left, so after page 2 it asks for offset 150.
        binding.refreshLayout.setOnRefreshListener { page = 0
            loadChatBoxes() }
        binding.refreshLayout.setOnLoadMoreListener { loadChatBoxes() }

        binding.enableNotifyLayout.setOnClickListener {
            CallNotificationHelper.openNotificationSettings(requireActivity())
        }

        binding.dialogueToolbarVip.setOnClickListener {
            GetMemberShipDialogActivity.launch(requireActivity(), 11, 3)
        }
    }

    /**
     * The row is removed from the adapter and the database before the server is asked, so it
     * disappears at once whatever the server answers. The loading indicator wraps only the two
     * socket requests.
     */
    private fun removeChatBox(chatbox: ChatBox) {
        dialogueAdapter.removeItem(chatbox)
        DbManager.getInstance().deleteChatBoxes(listOf(chatbox))
        val idList = ArrayList<Long>()
        // Both socket calls take this single id. removeChatBoxes takes a list, while clearChatBox
        // takes the id directly.
        idList.add(chatbox.id)
        // both requests run together; the removal response is the one reported
        val disposable = Observable.zip(
            SocketRequests.removeChatBoxes(idList),
            SocketRequests.clearChatBox(chatbox.id)
        ) { rsp: SocketRsp, _: SocketRsp -> rsp }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(rsp: SocketRsp) {
                    rsp.showCommonRspFailMsg()
                }

                override fun onStart() {
                    super.onStart()
                    showLoading()
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoading()
                }
            })
        // The subscription is registered with the fragment's disposables like every other request
        // here.
        disposables(disposable)
    }

    /**
     * Returns the adapter items between the first and last visible positions, or null if the list
     * is empty or either position is negative, which is how LinearLayoutManager reports no
     * position.
     */
    private fun getVisibleBoxes(): List<ChatBox>? {
        val all = dialogueAdapter.getData()
        if (all.isEmpty()) {
            return null
        }
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        var last = linearLayoutManager.findLastVisibleItemPosition()
        // Clamps the last position. For example, with 60 items and a reported last position of 60,
        // last becomes 59, and a first of 55 yields the five boxes 55..59.
        if (last >= dialogueAdapter.itemCount) {
            last = dialogueAdapter.itemCount - 1
        }
        return if (first >= 0 && last >= 0) all.slice(first..last) else null
    }

    private fun loadChatBoxes() {
        if (loading) {
            return
        }
        loading = true
        loadStartTime = System.currentTimeMillis()
        // The page is captured now so every callback works with the page that was requested, even
        // if page is reset while the load runs.
        val loadPage = page
        var dbPageFull = false
        // Takes rows with weight above -1 and type 0, ordered by weight and then update_time, both
        // descending. For loadPage 2 the offset is 100, so rows 101 to 150 are returned.
        var queryWrapper: Observable<List<ChatBox>> =
            Observable.create<List<ChatBox>> { emitter ->
                val query =
                    DbManager.getInstance().getDaoSession().getChatBoxDao().queryBuilder()
                        .where(ChatBoxDao.Properties.Weight.gt(-1), ChatBoxDao.Properties.Type.eq(0))
                        .orderDesc(
                            ChatBoxDao.Properties.Weight,
                            ChatBoxDao.Properties.Update_time
                        ).offset(loadPage * pageSize)
                        .limit(pageSize).build().list()
                // Counts the raw rows before the showChatBox filter. A page of 50 rows with 5
                // hidden boxes still counts as full, so load-more stays on.
                dbPageFull = query.size >= pageSize
                for (chatBox in query) {
                    // setLastInfoData runs on every row before showChatBox decides which rows
                    // stay.
                    chatBox.setLastInfoData()
                }
                val chatboxs = ArrayList<ChatBox>()
                for (chatBox in query) {
                    if (chatBox.showChatBox()) {
                        chatboxs.add(chatBox)
                    }
                }
                emitter.onNext(chatboxs)
                emitter.onComplete()
            }
        // Only page 0 gets the special entries. Later pages append database rows only.
        if (loadPage == 0) {
            // the first page is preceded by the system notice, service and ads entries
            val specialBox =
                Observable.create<List<ChatBox>> { emitter ->
                    val lastInfo: SysNotifyLatestInfo? = AppPreferences.getSysNotifyLastInfo()
                    val sysNotifyBox = ArrayList<ChatBox>()
                    if (lastInfo != null) {
                        val box = createSysNotifyBox(lastInfo, 5)
                        sysNotifyBox.add(box)
                    }
                    // The customer-service entry, type 100, is added on every first page.
                    val customBox = ChatBox()
                    customBox.type = 100
                    sysNotifyBox.add(customBox)

                    // The ads entry (type 102) needs the host to be ZallefenMainActivity, the config
                    // flag on, and remaining ad times above zero. onItemClick relies on this when
                    // it casts to ZallefenMainActivity.
                    if (requireActivity() is ZallefenMainActivity) {
                        val config = ZallefenApplication.getApp().getConfig()
                        if (config != null && config.extensions != null && config.extensions.adsMsgAwardShow) {
                            val adsData = (requireActivity() as ZallefenMainActivity).getAdsData()
                            if (adsData != null && adsData.remain_times > 0) {
                                val adsBox = ChatBox()
                                adsBox.type = 102
                                sysNotifyBox.add(adsBox)
                            }
                        }
                    }
                    emitter.onNext(sysNotifyBox)
                    emitter.onComplete()
                }
            // zip waits for both sources and emits once. The order is notice (type 5), service
            // (100), ads (102), then the database rows.
            queryWrapper = Observable.zip<List<ChatBox>, List<ChatBox>, List<ChatBox>>(
                queryWrapper,
                specialBox
            ) { chatboxs, sysNotifyBox ->
                val result = ArrayList<ChatBox>()
                result.addAll(sysNotifyBox)
                result.addAll(chatboxs)
                result
            }
        }
        val disposable =
            queryWrapper.subscribeOn(
                Schedulers.io()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ChatBox>>() {
                    override fun onStart() {
                        super.onStart()
                        loadStartTime = System.currentTimeMillis()
                    }

                    override fun onNext(query: List<ChatBox>) {
                        // Page 0 replaces the adapter contents, and any other page appends to
                        // them.
                        if (loadPage == 0) {
                            dialogueAdapter.setData(query)
                        } else {
                            dialogueAdapter.addData(query)
                        }

                        // The size checked here is the database page before filtering. For
                        // example, 50 rows move page on by one, while 30 mark the end with -1.
                        if (!dbPageFull) {
                            page = -1
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            page = loadPage + 1
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }

                    // Only the guard is cleared here. page stays the same, so the next load-more
                    // asks for the same page again.
                    override fun onError(e: Throwable) {
                        loading = false
                    }

                    // Both finish calls are made because the same method serves refresh and
                    // load-more. A full status refresh runs only while the fragment is resumed.
                    override fun onComplete() {
                        loading = false
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (resumed) {
                            refreshOnlineStatus(true)
                        }
                    }
                })
        disposables(disposable)
    }

    /**
     * The label is showTitle unless it is null or empty, in which case title is used. Time and
     * unread count are copied as they are.
     */
    private fun createSysNotifyBox(info: SysNotifyLatestInfo, type: Int): ChatBox {
        val sysNotifyBox = ChatBox()
        sysNotifyBox.type = type
        sysNotifyBox.additional_info =
            if (TextUtils.isEmpty(info.showTitle)) info.title else info.showTitle
        sysNotifyBox.update_time = info.update_time
        sysNotifyBox.unread_count = info.unread_count
        return sysNotifyBox
    }

    /**
     * On success the latest notice is saved to preferences, where the page-0 builder reads it, and
     * the list reloads. onEnd then posts an unread-count event that this fragment also handles
     * with another reload, which returns at once if the first load is still running.
     */
    private fun fetchSysNotifyInfo() {
        val disposable = ZallefenApplication.getInstance().getApiService().getLatestSysNotifyInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseObserver<CommonRsp<SysNotifyLatestInfo>>() {
                override fun onSuccess(userCommonRsp: CommonRsp<SysNotifyLatestInfo>) {
                    val data = userCommonRsp.data
                    if (data != null) {
                        AppPreferences.saveSysNotifyLastInfo(JsonUtils.toJson(data))
                        page = 0
                        loadChatBoxes()
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    ZallefenApplication.getEventBus().post(ZallefenEventChatSnapUnreadCountChanged())
                }
            })
        disposables(disposable)
    }

    /**
     * First load of the list, plus the VIP banner state.
     */
    override fun initViews() {
        loadChatBoxes()
        updateVipBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(vipSuccess: ZallefenEventVIPSuccess) {
        updateVipBanner()
    }

    /**
     * Each sync-done event below restarts the list from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: ChatBoxSyncDone) {
        page = 0
        loadChatBoxes()
    }

    private fun updateVipBanner() {
        // The toolbar VIP entry is hidden for VIP users and shown for everyone else. The VIP
        // success event re-evaluates it.
        if (ZallefenApplication.getApp().user.isVip) {
            binding.dialogueToolbarVip.visibility = View.GONE
        } else {
            binding.dialogueToolbarVip.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: SnapSyncDone) {
        page = 0
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(unreadCountChanged: ZallefenEventChatSnapUnreadCountChanged) {
        page = 0
        loadChatBoxes()
    }

    /**
     * Unlike the other events, this one fetches the latest notice first. The reload then follows
     * from the fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notify: Club9Object.SysNotify) {
        page = 0
        fetchSysNotifyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notifyEvent: ActivityNotifyEvent) {
        page = 0
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: SnapClearSyncDone) {
        page = 0
        loadChatBoxes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(zallefenEventOnlineStatusSync: ZallefenEventOnlineStatusSync) {
        // Nothing is redrawn when the activity is gone or finishing, while the list scrolls, or
        // while the fragment is paused.
        val activity = activity ?: return
        if (activity.isFinishing || scrolling) {
            return
        }
        if (!resumed) {
            return
        }

        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        // Rebinds the visible range with payload false. For example, first 3 and last 9 rebind 7
        // rows starting at position 3.
        dialogueAdapter.notifyItemRangeChanged(first, last - first + 1, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventChatBoxRemoveEvent?) {
        if (event != null) {
            removeChatBox(event.chatBox)
        }
    }

    /**
     * Collects the other participant of each visible type-0 box through getSingleUser with the own
     * uid. Other box types are skipped, and nothing is sent if no uid is found.
     */
    private fun refreshOnlineStatus(firstInit: Boolean) {
        if (dialogueAdapter.itemCount <= 0) {
            return
        }
        if (!BaseApplication.isForeground()) {
            return
        }
        val uids = ArrayList<Long>()
        val listBoxes = getVisibleBoxes()
        if (listBoxes != null) {
            for (chatBox in listBoxes) {
                if (chatBox.type != 0) {
                    continue
                }
                val user = chatBox.getSingleUser(ZallefenApplication.getApp().getUid())
                if (user != null) {
                    uids.add(user.uid)
                }
            }
        }
        if (uids.isEmpty()) {
            return
        }
        // firstInit is true only after a load completes, which uses refreshAll. Scroll-stop and
        // resume use refresh.
        if (firstInit) {
            OnlineStatusManager.getInstance().refreshAll(uids)
        } else {
            OnlineStatusManager.getInstance().refresh(uids)
        }
    }

    override fun onResume() {
        super.onResume()
        // resumed is set before the fetch so that the reload following a successful fetch also
        // refreshes online status when it completes.
        resumed = true
        fetchSysNotifyInfo()
        refreshOnlineStatus(false)
        // The enable-notifications banner is shown only while notifications are disabled. Its
        // click opens the system settings.
        if (CallNotificationHelper.areNotificationsEnabled) {
            binding.enableNotifyLayout.visibility = View.GONE
        } else {
            binding.enableNotifyLayout.visibility = View.VISIBLE
        }
        PushMessageRouter.removeNotifications(1)
        binding.bannerView.resume()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        binding.bannerView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The customer-service dialog is dismissed so it does not outlive the fragment's view.
        if (customServiceDialog != null) {
            customServiceDialog?.dismiss()
            customServiceDialog = null
        }
    }

    /**
     * Rows are routed by ChatBox.type. Any type not listed here does nothing on tap.
     */
    override fun onItemClick(i: Int, chatbox: ChatBox) {
        when (chatbox.type) {
            0 -> {
                val activity = activity
                if (activity != null) {
                    // The chat opens only when hosted by ZallefenMainActivity and that activity is
                    // not finishing.
                    if (activity is ZallefenMainActivity && !activity.isFinishing) {
                        ChatNavigator.openChat(activity, chatbox.id)
                    }
                }
            }

            // Type 5 is the notice row built by createSysNotifyBox.
            5 -> {
                startActivity(Intent(context, ZallefenSystemNotificationActivity::class.java))
            }

            100 ->{
                showCustomService()
            }

            101 -> {
                GetMemberShipDialogActivity.launch(requireActivity(), 11, 3)
            }

            102 ->{
                // This cast relies on the ads row only being created under ZallefenMainActivity.
                val activity = requireActivity() as ZallefenMainActivity
                if (!activity.isFinishing) {
                    activity.showRewardVideo()
                }
            }
        }
    }

    /**
     * Holds at most one dialog. showCustomService dismisses the previous one before creating a new
     * one.
     */
    private var customServiceDialog: CustomServiceDialog? = null

    private fun showCustomService() {
        if (customServiceDialog != null) {
            customServiceDialog?.dismiss()
            customServiceDialog = null
        }

        // The dialog's three actions all cancel it first. The phone and help actions then open the
        // matching channel.
        val dialog = CustomServiceDialog(context)
        customServiceDialog = dialog

        dialog.onChat = {
            dialog.cancel()
        }

        dialog.onPhone = {
            dialog.cancel()
            openWhatsapp()
        }

        dialog.onAiHelp = {
            dialog.cancel()
            openAiHelp()
        }

        dialog.show()
    }

    /**
     * Opens the help conversation with bot support as the intent and the human-support button
     * always shown. The user's uid and nickname are then passed to AIHelpSupport.
     */
    private fun openAiHelp(){
        // Config conversation page UI
        val conversationConfig = ConversationConfig.Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()
        val config = FaqConfig.Builder()
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(conversationConfig)
            .build()
        // showConversation is called before updateUserInfo, so the user details are sent after the
        // conversation has been requested.
        AIHelpSupport.showConversation(conversationConfig)
        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(ZallefenApplication.getInstance().uid.toString())
                .setUserName(ZallefenApplication.getInstance().user.nick_name)
                .build()
        )

    }

    /**
     * Builds a message with the app name, version, user code, nickname, VIP flag, brand and
     * language. The text is URI-encoded into a WhatsApp send link, using the contact number from
     * the config extensions, and opened with ACTION_VIEW.
     */
    private fun openWhatsapp() {
        val builder = StringBuilder()
        val clientInfo: ClientInfo = ZallefenApplication.getApp().getClientInfo()
        builder.append(requireActivity().getString(R.string.app_name))
        builder.append(" Version:" + clientInfo.version + " ")
        val user: User = ZallefenApplication.getApp().user
        builder.append("ID:" + user.ucode + "  ")
        builder.append("NAME:" + user.nick_name + "  ")
        builder.append("VIP:" + user.isVip.toString() + "  ")
        builder.append("Brand:" + clientInfo.brand + "  ")
        builder.append("Lang:" + clientInfo.lang + "  ")
        val config: ConfigRsp? = ZallefenApplication.getApp().getConfig()
        // Stays null when the config or its extensions are missing, and that null value is put
        // into the link as it stands.
        var contactNumber: String? = null
        if (config != null) {
            if (config.extensions != null) {
                contactNumber = config.extensions.contact_number
            }
        }
        // Uri.encode escapes the whole text, so spaces become %20 and "ID:" becomes "ID%3A".
        val url = "https://api.whatsapp.com/send?phone=$contactNumber" + "&text=" + Uri.encode(builder.toString())
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        requireActivity().startActivity(intent)
    }

}

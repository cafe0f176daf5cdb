package com.zallefen.app.ui.chat

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SystemNotificationBinding
import api.ResponseObserver
import com.auvchat.proto.club9.Club9Object
import com.google.gson.Gson
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsParams
import com.zallefen.app.data.Snap
import com.zallefen.app.data.UserSysnotify
import com.zallefen.app.data.event.ZallefenEventChatSnapUnreadCountChanged
import com.zallefen.app.push.PushMessageRouter
import com.zallefen.app.ui.chat.adapter.ChatSnapAdapter
import com.zallefen.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * 系统通知页面
 * 该页面用于展示系统通知消息
 */
class ZallefenSystemNotificationActivity : ZallefenActivity() {

    private lateinit var binding: SystemNotificationBinding
    // 0: default, 1: first panel open, 2: second panel state
    private var mode: Int = 0

    lateinit var mChatManager: ChatManager

    companion object {

    }

    lateinit var mChatContentAdapter: ChatSnapAdapter

    private var itemsChangedCallback: (RecyclerView) -> Unit = {

    }

    /**
     * Forwards item-change notices to itemsChangedCallback after the default handling; the
     * callback is read at each call, so reassigning the property takes effect without a new layout
     * manager.
     */
    inner class ChatLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            itemsChangedCallback.invoke(recyclerView)
        }
    }
    /**
     * The draft is saved only when the input is non-empty, so an empty field leaves any earlier
     * draft in place. Read marking and the unread-count event happen on every finish, including
     * the toolbar back button.
     */
    override fun finish() {
        super.finish()
        val text = binding.editInput.text.toString()
        if (!TextUtils.isEmpty(text)) {
            val draft = text
            AppPreferences.saveSystemNotifyImDraft(draft)
            binding.editInput.setText("")
        }

        AppPreferences.markSysNotifyRead()

        ZallefenApplication.getEventBus().post(ZallefenEventChatSnapUnreadCountChanged())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SystemNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must exist before initViews, because bindChatCallbacks registers listeners on it. Those
        // listeners only reach mChatContentAdapter when they run, which must be after
        // setupRecyclerView creates it.
        mChatManager = ChatManager()

        initViews()

        binding.toolbar.setNavigationOnClickListener { finish() }

        setupRecyclerView()
        loadLatestNotifications()
    }

    private fun initViews() {
        binding.editInput.setTextSize(16f)
        binding.editInput.setTextColor(getColorCompat(R.color.zallefen_color_1A1A1A))
        binding.editInput.setHintTextColor(getColorCompat(R.color.zallefen_color_B7B7B7))
        binding.editInput.setPadding(0, 0, 0, 0)
        binding.editInput.setBackgroundResource(0)
        binding.editInput.isCursorVisible = true

        bindChatCallbacks()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = ChatLinearLayoutManager(this)

        mChatContentAdapter = ChatSnapAdapter(this@ZallefenSystemNotificationActivity, 0)

        mChatContentAdapter.setOnForwardClickListener { snap ->
            forwardSnap(snap)
        }

        // The row leaves the adapter before the manager is asked to delete, so the list updates
        // without waiting on the manager.
        mChatContentAdapter.setOnDeleteClickListener { snap ->
            mChatContentAdapter.removeSnap(snap)
            removeSnap(snap)
        }


        binding.recyclerView.adapter = mChatContentAdapter

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Only the last adapter position gets the 20dp bottom gap.
                if (childAdapterPosition == mChatContentAdapter.itemCount - 1) {
                    outRect.bottom = dp2px(20f)
                }
            }
        })

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadOlderNotifications()
        }

        binding.editInput.setTextSize(16f)
        binding.editInput.setTextColor(getColorCompat(R.color.zallefen_color_1A1A1A))
        binding.editInput.setHintTextColor(getColorCompat(R.color.zallefen_color_B7B7B7))
        binding.editInput.setPadding(0, 0, 0, 0)
        binding.editInput.setBackgroundResource(0)
        binding.editInput.isCursorVisible = true

        binding.funcLayoutVoice.setOnClickListener {
            toggleInputMode(true)
        }
        binding.voiceProgressbar.max = 60
        binding.funcLayoutEmoji.setOnClickListener {
            handleEmojiToggle(true)
        }

        binding.funcLayoutMoreImage.setOnClickListener {
            switchPanel(true)
        }

        // With a panel open (mode not 0) a tap collapses it; otherwise the tap only hides the
        // keyboard.
        binding.editingCover.setOnClickListener {
            if (mode != 0) {
                hidePanel(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        }

        // Keyboard visibility changes
        KeyboardVisibilityEvent.setEventListener(this) { show ->
            if (show) {
                // Keeps the newest message visible when the keyboard takes screen space.
                scrollToBottom()
                binding.editingCover.visibility = View.VISIBLE
            } else {
                binding.editingCover.visibility = View.GONE
            }
        }

        setupLayoutManager()


    }

    private fun bindChatCallbacks() {
        // Each added snap scrolls to the last position, so the view follows new arrivals.
        mChatManager.setOnSnapAddedListener {
            mChatContentAdapter.refreshSnap(it)
            scrollToPosition(mChatContentAdapter.itemCount - 1)
        }

        mChatManager.setOnReadRangeListener { msgId, readFrom, readTo
            ->
            mChatContentAdapter.setReadRange(
                readFrom,
                readTo
            )
        }

        mChatManager.setOnSnapIdRemovedListener { msgId, snapId
            ->
            mChatContentAdapter.removeSnapById(snapId)
        }

        mChatManager.setOnSnapRemovedListener(){
            mChatContentAdapter.removeSnap(it)
        }

    }

    private fun removeSnap(snap: Snap){
        mChatManager.deleteSnap(snap)
    }

    private fun forwardSnap(snap: Snap){
        mChatManager.forwardSnap(snap)
    }


    private fun scrollToBottom() {
        // The cast relies on setupRecyclerView having installed ChatLinearLayoutManager; called
        // earlier, the layout manager is null and the cast throws.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    private fun scrollToPosition(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    private fun setupLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.emojiLayout.layoutManager = linearLayoutManager
    }

    /**
     * When the voice UI is not showing, an open first panel is closed and the keyboard hidden
     * before switching. INVISIBLE keeps the input's layout space, and progress restarts at 0.
     */
    private fun toggleInputMode(isVoice: Boolean) {
        if (binding.voiceTitle.visibility != View.VISIBLE) {
            if (mode == 1) {
                hidePanel(false)
            }
            hideKeyboard(binding.editInput.windowToken)
            binding.editInput.visibility = View.INVISIBLE
            binding.voiceProgressbar.visibility = View.VISIBLE
            binding.voiceProgressbar.progress = 0
            binding.voiceTitle.visibility = View.VISIBLE
        } else {
            hidePanel(isVoice)
        }
    }

    /**
     * Collapses the panel and leaves the voice UI, back to mode 0.
     */
    private fun hidePanel(isVoice: Boolean) {
        binding.funcLayoutMoreLayout.layoutParams.height = 0
        binding.funcLayoutMoreLayout.requestLayout()
        binding.editInput.visibility = View.VISIBLE
        binding.voiceProgressbar.visibility = View.GONE
        binding.voiceTitle.visibility = View.GONE
        mode = 0
    }

    /**
     * Keeps the record order; an empty input gives a new empty list.
     */
    private fun convertToSnaps(list: MutableList<out UserSysnotify>): MutableList<Snap> {
        val snapList = mutableListOf<Snap>()
        if (list.isEmpty()) {
            return snapList
        }
        for (sysnotify in list) {
            snapList.add(sysnotify.toSnap())
        }
        return snapList
    }

    private fun loadOlderNotifications() {
        if (mChatContentAdapter.isEmpty()) {
            return
        }
        val msgId = mChatContentAdapter.getLastSnapId()


        // Position of the oldest held snap, taken before the append; afterwards it is scrolled to
        // the top. A result of 0 or -1 (not found) skips the scroll.
        val index = mChatContentAdapter.dataList.indexOfFirst { snap ->
            msgId != null && snap.id == msgId
        }

        // Asks for the records below the smallest snap id held; the empty check above means there is
        // at least one snap to read it from.
        val disposable = ZallefenApplication.getInstance().getMainApi().listSysNotifyToMaxId(msgId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                ResponseObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    val records = rsp.data.records
                    if (records != null) {
                        val addList = convertToSnaps(records)
                        mChatContentAdapter.appendSnaps(addList)
                        if (index > 0) {
                            scrollToPosition(index)
                        }
                    }
                    binding.refreshLayout.setEnableRefresh(rsp.getData().has_more)
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishRefresh()
                    dismissLoading()
                }
            })
        addDisposable(disposable)
    }

    /**
     * Fetches page 1 with 20 records and replaces the whole list. Null records leave the current
     * contents unchanged.
     */
    private fun loadLatestNotifications(){
        val disposable = ZallefenApplication.getInstance().getMainApi().listSysNotifyPage(1,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                ResponseObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    val records = rsp.data.records
                    if (records != null) {
                        val addList = convertToSnaps(records)
                        mChatContentAdapter.setDataList(addList)
                    }
                    binding.refreshLayout.setEnableRefresh(rsp.getData().has_more)
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishLoadMore()
                    dismissLoading()
                    // The empty view and the scroll to bottom are decided from the adapter after
                    // the load, so a failed or empty response on an empty list still shows the
                    // empty view.
                    if (mChatContentAdapter.itemCount == 0){
                        showEmptyViewInGroup(binding.noDataFrame, R.drawable.zallefen_drawable_ic_empty_common, getString(R.string.zallefen_string_no_notify))
                    }else{
                        scrollToBottom()
                    }
                }
            })
        addDisposable(disposable)
    }

    /**
     * With nothing loaded this falls back to a full first-page load; otherwise new records from
     * the current maximum id are appended, not replacing the list.
     */
    private fun refreshNotifications(){
        if(mChatContentAdapter.isEmpty()){
            loadLatestNotifications()
            return
        }
        val minid = mChatContentAdapter.getMaxIdSnap()
        val disposable = ZallefenApplication.getInstance().getMainApi().listSysNotifyFromMinId(minid!!, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                ResponseObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    val records = rsp.data.records
                    if (records != null) {
                        val addList = convertToSnaps(records)
                        mChatContentAdapter.appendSnaps(addList)
                    }
                    binding.refreshLayout.setEnableRefresh(rsp.getData().has_more)
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishLoadMore()
                    dismissLoading()
                    if (mChatContentAdapter.itemCount == 0){
                        showEmptyViewInGroup(binding.noDataFrame, R.drawable.zallefen_drawable_ic_empty_common, getString(R.string.zallefen_string_no_notify))
                    }else{
                        scrollToBottom()
                    }
                }
            })
        addDisposable(disposable)
    }

    private fun expandSecondaryPanel() {
        if (binding.voiceTitle.visibility == View.VISIBLE) {
            hidePanel(false)
        }
        hideKeyboard(binding.editInput.windowToken)
        mode = 2

        // Animates the panel height from 0 to 160dp over 200 ms; ofInt makes animatedValue an Int,
        // and the follow-up step runs only on the frame that reaches the end value.
        val va = ValueAnimator.ofInt(0, dp2px(160f))
        va.duration = 200
        va.addUpdateListener { animation ->
            val h = animation.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = h
            binding.funcLayoutMoreLayout.requestLayout()
            if (h == dp2px(160f)) {
                hideSecondaryPanel()
            }
        }
        va.start()
    }

    private fun hideSecondaryPanel() {
    }

    fun onPanelExpanded() {}

    /**
     * mode 0 opens the secondary panel, 1 hides it, 2 closes the panel.
     */
    private fun switchPanel(isVoice: Boolean) {
        when (mode) {
            0 -> expandSecondaryPanel()
            1 -> hideSecondaryPanel()
            2 -> hidePanel(isVoice)
        }
    }

    private fun expandInputPanel() {
        if (binding.voiceTitle.visibility == View.VISIBLE) {
            hidePanel(false)
        }
        hideKeyboard(binding.editInput.windowToken)
        mode = 1

        val va = ValueAnimator.ofInt(0, dp2px(160f))
        va.duration = 200
        va.addUpdateListener { animation ->
            val h = animation.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = h
            binding.funcLayoutMoreLayout.requestLayout()
            if (h == dp2px(160f)) {
                onPanelExpanded()
            }
        }
        va.start()
    }

    /**
     * mode 0 opens the input panel, 1 closes it, 2 only runs the expanded callback.
     */
    private fun handleEmojiToggle(isVoice: Boolean) {
        when (mode) {
            0 -> expandInputPanel()
            1 -> hidePanel(isVoice)
            2 -> onPanelExpanded()
        }
    }


    override fun startActivity(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Only an ACTION_VIEW intent whose EXTRA_APPLICATION_ID equals this package is filtered;
        // every other non-null intent is passed straight to the superclass, and a null intent is
        // dropped without error.
        val launchingApp = intent.action == Intent.ACTION_VIEW &&
                TextUtils.equals(
                    intent.getStringExtra(Browser.EXTRA_APPLICATION_ID),
                    packageName
                )
        if (launchingApp) {
            // Links opened from this app only go through for the user profile host.
            val data = intent.data
            // An intent with no data Uri is not blocked, even when it was launched from this app.
            if (data != null &&
                !TextUtils.equals(data.host, "user-profile")
            ) {
                return
            }
        }
        super.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        PushMessageRouter.removeNotifications(4)
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify) {
        StringBuilder().append("NovaObject.SysNotify:").append(Gson().toJson(sysNotify))
        // Every SysNotify event triggers an incremental refresh on the main thread.
        refreshNotifications()
    }

}

/*
 * Runs the shared part of a chat screen: it reads the chat identity from the fragment arguments,
 * builds the message list and the input bar, and leaves sending, data loading and adapter creation
 * to subclasses through abstract hooks. Setup order matters: onCreate fills the ids and the
 * ChatManager, then onActivityCreated calls initChatList, which calls the subclass initChatViews
 * and only then wires the adapter callbacks. The input area moves between three states: soft
 * keyboard, emoji panel (panelState 1) and idle (panelState 0). The mask view, the floating hearts
 * and the bottom margins follow these state changes. Sending is gated by a VIP check against a
 * free-message count of 5. Sender names, avatars and role types come from an in-memory owner cache
 * that subclasses fill through updateOwnerInfo.
 */
package com.zallefen.app.ui.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import db.DbManager
import com.auv.`fun`.emojilibs.EmojiconGridFragment
import com.auv.`fun`.emojilibs.EmojiconsFragment
import com.auv.`fun`.emojilibs.emoji.Emojicon
import com.zallefen.app.CallPermissionHelper
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.base.MultiImagePicker
import com.zallefen.app.data.ChatBox
import com.zallefen.app.data.ChatGiftSnap
import com.zallefen.app.data.ChatJsonMessage
import com.zallefen.app.data.Gift
import com.zallefen.app.data.Location
import com.zallefen.app.data.Snap
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventIMFreeUpdate
import com.zallefen.app.data.event.ZallefenEventNeedVip
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.app.ui.call.ZallefenGiftSelectActivity
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity
import com.zallefen.app.ui.chat.adapter.ChatBaseRecylerAdapter
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import app.databinding.ChatFragmentBinding
import app.databinding.EmojiPanelBinding
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import keyboard.KeyboardPopup
import kotlin.properties.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import json.JsonUtils
import util.ToastUtils
import app.util.AppUtils

/**
 * 聊天界面基类
 */
abstract class BaseChatFragment : ZallefenBindingFragment<ChatFragmentBinding>(),
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconSendClickedListener {

    /**
     * These three ids are backed by Delegates.notNull, so reading one before onCreate assigns it
     * from the arguments throws IllegalStateException. With no arguments bundle they are never
     * assigned.
     */
    var spaceId: Long by Delegates.notNull()
    var channelId: Long by Delegates.notNull()
    var targetSnapId: Long by Delegates.notNull()
    /**
     * Comes from the "CHAT_BOX" argument, or is a fresh empty ChatBox when that extra is missing.
     */
    lateinit var chatBox: ChatBox
    /**
     * Must be assigned by the subclass inside initChatViews, because initChatList calls methods on
     * it straight after that hook returns.
     */
    lateinit var chatAdapter: ChatBaseRecylerAdapter
    lateinit var chatManager: ChatManager
    protected var jsonMessage: ChatJsonMessage? = null

    /**
     * Created in onActivityCreated, started in onFragmentReady after the first layout pass, and
     * closed in onDestroyView.
     */
    private var keyboardPopup: KeyboardPopup? = null

    /**
     * When null, startCall takes the chat box's single user instead. The name and avatar resolvers
     * then skip this fallback step.
     */
    var user: User? = null

    protected var messageCount = 0

    protected var lastSendTime = 0L

    protected var disposable: Disposable? = null

    /**
     * 0 means no bottom panel is open and 1 means the emoji panel is open. showEmojiPanel sets 1
     * and hidePanel sets 0. The emoji button, the mask click and the back key each branch on this
     * value.
     */
    private var panelState = 0

    /**
     * Held in the companion object, so the value is shared by every instance of every subclass
     * rather than owned by one fragment.
     */
    companion object {
        /** A message waiting to be shared into the next chat that opens. */
        var sendShareChatMessage: Any? = null
    }

    /**
     * Called by ChatLinearLayoutManager each time the adapter reports changed items. The default
     * does nothing, so subclasses replace it to react to list changes.
     */
    protected var scrollListener: (RecyclerView) -> Unit = {

    }

    override fun initViews() {
    }

    /**
     * Timestamps used by updateNewMessageTip to ignore keyboard show or hide events that repeat
     * within debounceMs of the previous one.
     */
    private var lastShowTime = 0L
    private var lastHideTime = 0L
    private var debounceMs = 500L
    
    /**
     * Receives the keyboard height from KeyboardPopup. A positive value lifts keyboardLayout by
     * that margin, and zero or below drops it back to 0. Example: a height of 800 at t=1000 sets
     * the margin, scrolls, shows the mask and hides the hearts. A second 820 at t=1200 still
     * updates the margin, but the other steps are skipped because keyboardShown is true and only
     * 200 ms have passed.
     */
    private fun updateNewMessageTip(newMessageTip: Int, bottom: Int) {
        if (newMessageTip > 0) {
            AppUtils.setBottomMargin(binding.keyboardLayout, newMessageTip)
            if (!keyboardShown || System.currentTimeMillis() - lastShowTime > debounceMs) {
                lastShowTime = System.currentTimeMillis()
                keyboardShown = true
                scrollToBottom()
                binding.maskView.setVisibility(View.VISIBLE)
                binding.floatHeartView.setVisibility(View.GONE)
            }
        } else {
            // The whole hide branch, including the margin reset, sits inside the debounce. So a
            // second hide within 500 ms of the last one changes nothing.
            if (System.currentTimeMillis() - lastHideTime > debounceMs) {
                lastHideTime = System.currentTimeMillis()
                keyboardShown = false
                binding.maskView.setVisibility(View.GONE)
                AppUtils.setBottomMargin(binding.keyboardLayout, 0)
                binding.floatHeartView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 发送文字消息
     */
    private fun sendTextMessage() {
        // Called from onDestroyView to flush leftover input. Empty text returns silently, unlike
        // sendMessageIfValid, which shows a toast.
        val message = binding.editInput.text.toString()
        if (TextUtils.isEmpty(message)) {
            return
        }

        // The chat box's draft is marked before the input is cleared and the text is handed to
        // sendText.
        DbManager.getInstance().markDraft(chatBox.id)
        
        binding.editInput.setText("")
        // The message was captured into a local before setText(""), so the cleared field does not
        // affect what sendText receives.
        DateFormatUtil.runOnBackground {
            sendText(message)
        }
    }

    /**
     * 发送文本消息，验证内容有效性
     */
    private fun sendMessageIfValid() {
        // Reached from the send button after checkVipAccess passes. It routes text to
        // sendTextAsync, while sendTextMessage routes to sendText and does not mark a draft.
        val message = binding.editInput.text.toString()
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.zallefen_string_please_enter_the_text_to_be_sent)
            return
        }
        
        binding.editInput.setText("")
        DateFormatUtil.runOnBackground {
            sendTextAsync(message)
        }
    }

    /**
     * Read and written only by updateNewMessageTip, as part of its show debounce.
     */
    private var keyboardShown = false
    /**
     * Calls scrollToBottomDelayed, which posts this same runnable again. Together they form the
     * floating-heart loop that initChatList starts and onDestroyView stops.
     */
    private val scrollRunnable = Runnable {
        scrollToBottomDelayed()
    }

    /**
     * Argument keys are "SPACE_ID", "CHANNEL_ID", "CHAT_BOX" and "TARGET_SNAP_ID". getLong returns
     * 0 for a missing id key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            spaceId = it.getLong("SPACE_ID")
            channelId = it.getLong("CHANNEL_ID")
            chatBox = it.getParcelable<ChatBox>("CHAT_BOX") ?: ChatBox()
            targetSnapId = it.getLong("TARGET_SNAP_ID")
        }
        // Created here so it exists before onActivityCreated registers the snap listener and
        // before loadHistory asks it for a draft.
        chatManager = ChatManager()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initChatList calls initChatViews and then uses chatAdapter, so a subclass's
        // initChatViews must assign that adapter. The listener registration below depends on this
        // order.
        initChatList()
        // Each incoming snap is added to the adapter. A snap of type 8 also triggers
        // chatAdapter.loadMore.
        chatManager.setOnSnapListener {
            chatAdapter.addSnap(it)
            if (it.type == 8) {
                chatAdapter.loadMore()
            }
        }
        chatAdapter.setOnPositionCallback {
            scrollToPosition(it)
        }
        initData()

        // Needs the host activity, so it is built here rather than in onCreate.
        keyboardPopup = KeyboardPopup(requireActivity())
        keyboardPopup?.setKeyboardHeightListener { newMessageTip, bottom ->
            updateNewMessageTip(newMessageTip, bottom)
        }

        // View.post defers the popup start until keyboardLayout is attached and has been through a
        // layout pass.
        binding.keyboardLayout.post() {
            onFragmentReady()
        }
    }

    /**
     * 循环播放飘心动画
     */
    private fun scrollToBottomDelayed() {
        // Adds one heart and schedules the next one 200 ms later. If addHeart throws, the
        // exception is swallowed and postDelayed is never reached, so the loop stops.
        try {
            binding.floatHeartView.addHeart()
            binding.floatHeartView.postDelayed(scrollRunnable, 200L)
        } catch (ex: Throwable) {
        }
    }

    /**
     * Only RESULT_OK results are handled, and they dispatch on requestCode. A result with any
     * other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // Type 1 sends the path as a one-element file list, and type 2 sends it as a
                // video. Any other type, or a missing path, sends nothing.
                3012 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val type = data!!.getIntExtra("SELECTED_TYPE_PARAM", 0)
                        val path = data!!.getStringExtra("SELECTED_FILE_PATH_PARAM")
                        if (path != null) {
                            when (type) {
                                1 -> {
                                    sendFiles(ArrayList<String>().apply {
                                        add(path)
                                    })
                                }
                                2 -> {
                                    sendVideo(path)
                                }
                            }
                        }

                    }
                }
                // Result of the MultiImagePicker call made by the image button. When a video is
                // flagged, only the first path is sent. Otherwise the whole list goes to
                // sendFiles.
                3013 -> {
                    if (data != null) {
                        val isVideo = data.getBooleanExtra("select_result_video_selected", false)
                        val selectPath = data.getStringArrayListExtra("select_result")
                        if (selectPath != null) {
                            if (isVideo) {
                                if(selectPath.isNotEmpty()) {
                                    val video = selectPath[0]
                                    sendVideo(video)
                                }
                            } else {
                                sendFiles(selectPath)
                            }
                        }
                    }
                }
                // A Location parcel under the "Location" extra is forwarded to the subclass
                // sendLocation. If it is absent, nothing is sent.
                12121 -> {
                    var location: Location? = null
                    if (data != null) {
                        location = data!!.getParcelableExtra(
                                "Location"
                        )
                    }
                    if (location != null) {
                        sendLocation(location);
                    }
                }
            }
        }
    }

    /**
     * 初始化聊天列表视图
     */
    private fun initChatList() {
        // The layout manager is set before initChatViews so that the subclass can rely on it. The
        // adapter is attached only after its callbacks and the item decoration are in place.
        binding.chatRecyclerView.setLayoutManager(ChatLinearLayoutManager(context))
        initChatViews()
        // Adapter events are mapped to the hooks exactly as shown: a long click calls
        // onSnapReceived, load start calls startCall, and a click calls onSnapUpdated.
        chatAdapter.setOnSnapLongClickCallback { onSnapReceived(it) }
        chatAdapter.setOnLoadStartCallback { startCall() }
        chatAdapter.setOnSnapClickCallback { onSnapUpdated(it) }
        // The adapter asks the owner-cache resolvers for each row's name, avatar and role type,
        // passing its own default value as the fallback.
        chatAdapter.setOnRecallCallback { id, defaultName -> resolveNickname(id, defaultName) }
        chatAdapter.setOnSnapSentCallback { id, defaultUrl -> resolveAvatarUrl(id, defaultUrl) }
        chatAdapter.setOnProgressCallback { id, defaultType -> resolveRoleType(id, defaultType) }
        // Gives only the last adapter position 100 dp of bottom offset. That is the same 100 dp
        // that hidePanel restores as the chat content's bottom margin.
        binding.chatRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val p = parent.getChildAdapterPosition(view)
                if (p == chatAdapter.itemCount - 1) {
                    outRect.bottom = dpToPx(100f)
                }
            }
        })

        binding.chatRecyclerView.setAdapter(chatAdapter)

        initInputView()

        binding.btnSend.setOnClickListener {
            if (!checkVipAccess()) {
                return@setOnClickListener
            }
            sendMessageIfValid()
        }

        binding.btnImage.setOnClickListener {
            if (!checkVipAccess()) {
                return@setOnClickListener
            }
            // The request code 3013 ties this picker to the 3013 branch of onActivityResult.
            MultiImagePicker.openFragmentPicker(this, 3013, 1, true)
        }

        // The gift button has no checkVipAccess gate. The result callback returns true on every
        // path, including when nothing is sent.
        binding.btnGift.setOnClickListener {
            ZallefenApplication.app().trackEvent("click_on_im_gift", 1)
            ZallefenGiftSelectActivity.start(requireActivity(), chatBox.id) { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val gift = data.getParcelableExtra<Gift>("gift")
                    if (gift != null) {
                        // 发送礼物消息
                        val singleUser = chatBox.getSingleUser(ZallefenApplication.app().uid) ?: return@start true
                        val chatJson = ChatGiftSnap(
                                8, gift.id, singleUser.uid, 1, gift.min_duration, gift.max_duration,
                                gift.name, gift.icon, gift.animation_type, gift.animation_url, gift.price, gift.value)
                        // The gift is serialized to JSON and sent through chatManager with the
                        // chat box id and type 6.
                        chatManager.sendMessage(chatBox.id, 6, null, JsonUtils.bean2Json(chatJson))
                    }
                }
                true
            }
        }

        // While the emoji panel is open, pressing this closes it and reopens the soft keyboard.
        // Otherwise it animates the panel open.
        binding.btnEmoji.setOnClickListener {
            if (!checkVipAccess()) {
                return@setOnClickListener
            }
            if (panelState == 1) {
                hidePanel(true)
            } else {
                expandPanel()
            }
        }

        binding.btnCall.setOnClickListener {
            ZallefenApplication.app().trackEvent("click_on_im_make_call", 1)
            startCall()
        }

        // Hides the open panel without reopening the keyboard, which brings the hearts back. When
        // no panel is open, it hides the soft keyboard instead.
        binding.maskView.setOnClickListener {
            if (panelState != 0) {
                hidePanel(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        }

        binding.floatHeartView.setHeartDrawables(
                R.drawable.zallefen_drawable_ic_chat_gift_float_heart_1,
                R.drawable.zallefen_drawable_ic_chat_gift_float_heart_2,
                R.drawable.zallefen_drawable_ic_chat_gift_float_heart_3,
                R.drawable.zallefen_drawable_ic_chat_gift_float_heart_4
        )

        // Starts the heart loop that scrollRunnable keeps running.
        binding.floatHeartView.post(scrollRunnable)

        // When the keyboard opens, the emoji panel is closed with showKeyboard=true, which
        // requests focus and soft input again for the edit field.
        binding.keyboardLayout.setOnKeyboardChangeListener { open, status ->
            if (open) {
                hidePanel(true)
                scrollToBottom()
                binding.maskView.setVisibility(View.VISIBLE)
            } else {
                binding.maskView.setVisibility(View.GONE)
            }
        }
    }

    private fun startCall() {
        // With no user, the call is started from the chat box's single user for the current uid.
        // Otherwise the user's online status is first refreshed from the host activity when it is
        // an ZallefenPrivateChatActivity.
        if (user == null) {
            val me = chatBox.getSingleUser(ZallefenApplication.app().uid)
            ZallefenPhoneCallActivity.start(requireActivity(), ZallefenPhoneCallActivity.CallParams(me, true, 6))
            return
        }
        if (activity is ZallefenPrivateChatActivity) {
            val status = (activity as ZallefenPrivateChatActivity).getOnlineStatus()
            if (status != null) {
                user?.setOnlineStatus(status)
            }
        }
        CallPermissionHelper.startCall(requireActivity(), user!!, 6)
    }

    /**
     * Lets VIP users through. A non-VIP user is let through only while the stored free-send count
     * is below 5. Example: a count of 4 returns true, while a count of 5 opens the membership
     * dialog and returns false. The count is not changed here.
     */
    private fun checkVipAccess(): Boolean {
        if (!ZallefenApplication.app().user2.isVip) {
            val sentMessage = AppPreferences.getFreeSendMessageCount()
            if (sentMessage >= 5) {
                GetMemberShipDialogActivity.launch(requireActivity(), 4)
                return false
            }
            return true
        }
        return true
    }

    /**
     * 展开聊天输入框面板，显示表情键盘
     */
    private fun expandPanel() {
        // Hides the keyboard first, then animates the emoji container height from 0 to 160 dp over
        // 200 ms, one onPanelHeightChanged call per frame.
        hideKeyboard(binding.editInput.windowToken)
        val animator = ValueAnimator.ofInt(0, dpToPx(160f))
        animator.duration = 200
        animator.addUpdateListener {
            onPanelHeightChanged(it)
        }
        animator.start()
    }

    /**
     * 面板高度改变回调
     */
    private fun onPanelHeightChanged(animation: ValueAnimator) {
        // Animator frames can still arrive after the fragment is detached or the activity is
        // finishing. In that case the binding is not touched.
        if (activity == null || activity!!.isFinishing || isAdded == false) {
            return
        }
        val height = animation.animatedValue as Int
        binding.emojiContainer.getLayoutParams().height = height
        binding.emojiContainer.requestLayout()

        // Only the frame that reaches the full 160 dp end value opens the emoji panel, so the
        // panel content is built once the animation finishes.
        if (height == dpToPx(160f)) {
            showEmojiPanel()
        }
    }

    /**
     * 显示表情键盘面板
     */
    open fun showEmojiPanel() {
        // Marks the panel open and fills the container through setupEmojiPanel. Example: a 100 dp
        // content margin becomes 260 dp here. Because the margin is added to rather than set, it
        // only returns to 100 dp through hidePanel.
        panelState = 1
        setupEmojiPanel()
        binding.btnEmoji.setSelected(true)
        binding.maskView.setVisibility(View.VISIBLE)
        binding.floatHeartView.setVisibility(View.GONE)
        (binding.chatContent.getLayoutParams() as RelativeLayout.LayoutParams).bottomMargin += dpToPx(160f)
        scrollToBottom()
    }

    /**
     * 使软键盘显示并定位输入框
     */
    private fun showKeyboard(text: EditText) {
        // Focus is requested before showSoftInput. Without a host activity, only the focus change
        // happens.
        text.requestFocus()
        val activity = activity
        if (activity != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(text, 0)
        }
    }

    /**
     * 初始化输入框，设置颜色和文本监听器
     */
    private fun initInputView() {
        // Send stays disabled until the text watcher sees non-empty text. The draft is restored
        // last, once the watcher is attached.
        binding.editInput.setTextColor(getResColor(R.color.b1))
        updateInputHint()
        binding.editInput.setHintTextColor(getResColor(R.color.zallefen_color_B7B7B7))
        binding.editInput.setCursorVisible(true)
        binding.btnSend.setEnabled(false)
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for every edit, including the setText calls from draft restore and from
                // sending, so the send button tracks the field's current content.
                binding.btnSend.setEnabled(s != null && !TextUtils.isEmpty(s))
            }
        })
        loadHistory(chatBox)
    }

    /**
     * Deduplicates by snap id, and a later list's copy replaces an earlier one. The result is
     * sorted by create_time ascending. Example: id 5 at time 10 in the first list and id 5 at time
     * 12 in the second list leave only the time-12 copy. Snaps with equal create_time keep the
     * HashMap's iteration order, which is not defined.
     */
    protected fun mergeSnaps(vararg lists: List<Snap>): List<Snap> {
        val snaps = HashMap<Long, Snap>()
        for (list in lists) {  //merge
            for (snap in list) {
                snaps[snap.id] = snap
            }
        }
        val mergedList = ArrayList<Snap>(snaps.size)
        for (entry in snaps.entries) {  //to list
            mergedList.add(entry.value)
        }
        mergedList.sortWith(SnapTimeComparator())   //sort
        return mergedList
    }
    
    /**
     * 恢复输入框中未发送的文字
     */
    private fun loadHistory(box: ChatBox) {
        // Loads the draft on an io thread and handles it on the main thread. The disposable is
        // registered through addDisposable. Errors are ignored.
        addDisposable(chatManager.loadDraft(box.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Snap>() {
                    // Each emitted draft replaces the field's text, moves the cursor to the end,
                    // deletes that draft snap from the database and opens the keyboard. If several
                    // drafts are emitted, the last one wins.
                    override fun onNext(t: Snap) {
                        binding.editInput.setText(t.text_content)
                        binding.editInput.setSelection(t.text_content.length)
                        DbManager.getInstance().getDaoSession().getSnapDao().deleteByKey(t.id)
                        showKeyboard(binding.editInput)
                    }
                    override fun onComplete() {
                        // After the draft stream completes, the box's last-message time is written
                        // only when its last snap has a create_time above 0.
                        val longSnap = box.loadLastSnapData()
                        val num = longSnap?.create_time ?: 0L
                        if (num > 0) {
                            DbManager.getInstance().updateLastTime(box.id, num)
                        }
                    }
                    override fun onError(e: Throwable) {
                    }
                }))
    }

    /**
     * 隐藏底部面板，可选是否显示软键盘
     */
    private fun hidePanel(showKeyboard: Boolean) {
        // Returns to panelState 0, collapses the container to height 0, and resets the content
        // margin to a fixed 100 dp, which undoes showEmojiPanel's addition.
        panelState = 0
        binding.btnEmoji.setSelected(false)
        binding.emojiContainer.setVisibility(View.GONE)
        binding.emojiContainer.getLayoutParams().height = 0
        binding.emojiContainer.requestLayout()
        binding.maskView.setVisibility(View.GONE)
        (binding.chatContent.getLayoutParams() as RelativeLayout.LayoutParams).bottomMargin = dpToPx(100f)
        if (showKeyboard) {
            showKeyboard(binding.editInput)
        } else {
            binding.floatHeartView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 隐藏输入法键盘
     */
    private fun hideKeyboard(windowToken: IBinder?) {
        // Does nothing when the fragment has no activity or the view has no window token.
        val activity = activity
        if (activity != null && windowToken != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 配置并显示表情选择面板
     */
    private fun setupEmojiPanel() {
        // Clears the container, inflates the emoji panel into it, and places a new
        // EmojiconsFragment in chatbox_room_emoji_group each time the panel opens. Any exception
        // is swallowed, leaving the container as far as it got.
        try {
            binding.emojiContainer.removeAllViews()
            binding.emojiContainer.setVisibility(View.VISIBLE)
            EmojiPanelBinding.inflate(layoutInflater, binding.emojiContainer, true)

            val fragment = EmojiconsFragment.newInstance(false)
            childFragmentManager.beginTransaction()
                    .replace(R.id.chatbox_room_emoji_group, fragment)
                    .commit()

        } catch (th: Throwable) {

        }
    }

    /**
     * EventBus handlers delivered on the main thread. A need-VIP event re-runs the gate, which may
     * open the membership dialog, and refreshes the hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ZallefenEventNeedVip) {
        checkVipAccess()
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ZallefenEventProfileUserInfoChanged) {
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ZallefenEventIMFreeUpdate) {
        updateInputHint()
    }

    /**
     * One fixed code point is treated as the delete key and removes a character. Every other emoji
     * is inserted at the edit field's cursor.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        if (emojicon != null) {
            // 删除键表情
            if (emojicon.emoji == Emojicon.fromCodePoint(129742).getEmoji()) {
                EmojiconsFragment.backspace(binding.editInput)
            } else {
                EmojiconsFragment.input(binding.editInput, emojicon)
            }
        }
    }

    override fun onEmojiconSendClicked(view: View?) {

    }

    /**
     * While any panel is open, Back closes it and consumes the event. Otherwise the key goes to
     * the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && panelState != 0) {
            hidePanel(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * sendTextMessage runs first because it reads editInput. The heart-loop callbacks are removed
     * before the view is torn down.
     */
    override fun onDestroyView() {
        sendTextMessage()
        chatManager.release()
        chatAdapter.reload()
        keyboardPopup?.close()
        ownerCache.clear()
        binding.floatHeartView.removeCallbacks(scrollRunnable)
        super.onDestroyView()
    }

    abstract fun onSnapReceived(snap: Snap)
    abstract fun onSnapUpdated(snap: Snap)

    abstract fun sendText(message: String)
    abstract fun sendLocation(location: Location)
    abstract fun sendFiles(selected: ArrayList<String>)
    abstract fun sendVideo(video: String)
    abstract fun initData()
    abstract fun sendTextAsync(message: String)

    abstract fun initChatViews()

    /**
     * updateOwnerInfo stores a snap id in ownerId, and compares it with later snaps' ids to decide
     * whether they are newer.
     */
    class OwnerInfo(
           var ownerId: Long,
           var nickname: String,
           var headUrl: String,
           var roleType: Int)

    /**
     * Forwards every item-change notification to scrollListener after the default handling.
     */
    inner class ChatLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            scrollListener(recyclerView)
        }

    }
    
    /**
     * Keyed by snap.ownerId and filled only through updateOwnerInfo. It is cleared in
     * onDestroyView.
     */
    private val ownerCache = LongSparseArray<OwnerInfo>()

    @Synchronized
    protected fun updateOwnerInfo(vararg lists: List<Snap>): Boolean {
        var update = false
        for (list in lists) {
            for (snap in list) {
                var owner = ownerCache.get(snap.ownerId)
                if (owner == null) {
                    owner = OwnerInfo(snap.id,
                            snap.owner_name,
                            snap.owner_head,
                            snap.highest_role_type)
                    ownerCache.put(snap.ownerId, owner)
                    update = true
                } else {
                    if (snap.id > owner.ownerId) {
                        if (!TextUtils.equals(snap.owner_name, owner.nickname) && !TextUtils.isEmpty(snap.owner_name)) {
                            owner.nickname = snap.owner_name
                            update = true
                        } else if (!TextUtils.equals(snap.owner_head, owner.headUrl) && !TextUtils.isEmpty(snap.owner_head)) {
                            owner.headUrl = snap.owner_head
                            update = true
                        } else if (snap.highest_role_type != owner.roleType) {
                            owner.roleType = snap.highest_role_type
                            update = true
                        }
                        owner.ownerId = snap.id
                    }
                }
            }
        }
        return update
    }

    /**
     * Returns the cached role type for the owner, or the adapter's default when the owner is not
     * cached.
     */
    private fun resolveRoleType(id: Long, defaultType: Int): Int {
        var owner = ownerCache.get(id)
        return owner?.roleType ?: defaultType
    }

    /**
     * The current user's own id uses the app's display name. Any other id tries the cache, then
     * this chat's user.nick_name, then the adapter's default. The final elvis operator covers a
     * null app name.
     */
    protected fun resolveNickname(id: Long, nickname: String): String {
        var name: String?
        if (id == ZallefenApplication.app().uid) {
            name = ZallefenApplication.app().user2.displayNameOrNickName
        } else {
            var owner = ownerCache.get(id)
            name = owner?.nickname
            if (name == null) {
                name = user?.nick_name
                if (name == null) {
                    name = nickname
                }
            }
        }
        return name ?: nickname
    }

    /**
     * Resolves in the same order as resolveNickname, using the app's userHeadUrl, the cached
     * headUrl, user.avatar_url, and finally the default.
     */
    private fun resolveAvatarUrl(id: Long, defaultUrl: String): String {
        var url: String?
        if (id == ZallefenApplication.app().uid) {
            url = ZallefenApplication.app().userHeadUrl
        } else {
            var owner = ownerCache.get(id)
            url = owner?.headUrl
            if (url == null) {
                url = user?.avatar_url
                if (url == null) {
                    url = defaultUrl
                }
            }
        }
        return url ?: defaultUrl
    }

    /**
     * Runs from the post in onActivityCreated, so the keyboard popup starts only after
     * keyboardLayout has been laid out.
     */
    private fun onFragmentReady() {
        keyboardPopup?.start()
    }

    /**
     * Uses the same threshold of 5 as checkVipAccess. Example: a free count of 2 fills the hint
     * with 3 remaining. VIP users, and non-VIP users at 5 or more, get an empty hint.
     */
    private fun updateInputHint() {
        if (ZallefenApplication.app().user2.isVip) {
            binding.editInput.setHint("")
        } else {
            val freeMessageCount = AppPreferences.getFreeSendMessageCount()
            if (freeMessageCount < 5) {
                binding.editInput.setHint(getString(R.string.zallefen_string_im_input_hint, 5 - freeMessageCount))
            } else {
                binding.editInput.setHint("")
            }
        }
    }

    /**
     * Orders snaps by create_time ascending, oldest first.
     */
    private class SnapTimeComparator : Comparator<Snap> {
        override fun compare(o1: Snap, o2: Snap): Int {
            return o1.create_time.compareTo(o2.create_time)
        }
    }

    /**
     * Scrolls so that the last adapter item sits at the top edge of its viewport offset, with 0
     * offset.
     */
    fun scrollToBottom() {
        (binding.chatRecyclerView.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(
            chatAdapter.itemCount - 1,
            0
        )
    }

    fun scrollToPosition(p: Int) {
        (binding.chatRecyclerView.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(p, 0)
    }

    /**
     * Prefers the first fully visible row and falls back to the first partly visible one. If
     * neither exists, RecyclerView.NO_POSITION (-1) is returned.
     */
    protected fun getFirstVisiblePosition(): Int {
        val layoutManager = binding.chatRecyclerView.getLayoutManager() as LinearLayoutManager
        var p = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (p < 0) {
            p = layoutManager.findFirstVisibleItemPosition()
        }
        return p
    }

}

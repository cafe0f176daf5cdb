/*
 * Opens a private chat and puts a PrivateChatFragment for its chat box into the frame. The box is
 * loaded from the local database when the intent's chat box id is positive and found there.
 * Otherwise it is requested from the server for the intent's uid, and the screen closes if that
 * fails. otherUid starts as the intent's uid and is replaced by the user found in the box or
 * passed to showUserInfo, and both the title and the online status line follow it. Online status
 * is refreshed for that uid when the chat is shown and redrawn on each status sync event.
 */
package com.zallefen.app.ui.chat

import android.os.Bundle
import android.view.KeyEvent
import app.databinding.PrivateChatActivityBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.R
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatBox
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventOnlineStatusSync
import com.zallefen.app.socket.OnlineStatusManager
import com.zallefen.app.socket.SocketRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import db.DbManager
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the private chat with one user: opened with a chat box id, or with a user, whose chat box
 * the server gives (it makes one for a first chat).
 */
class ZallefenPrivateChatActivity : ZallefenActivity() {

    private lateinit var binding: PrivateChatActivityBinding
    private var fragment: PrivateChatFragment? = null
    private var otherUid = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivateChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarLeft.setOnClickListener { finish() }
        // The title is set at once from a passed user, before the chat box is known.
        intent.getParcelableExtra<User>(ChatNavigator.EXTRA_USER)?.let { setTitleUser(it) }
        val chatBoxId = intent.getLongExtra(ChatNavigator.EXTRA_CHAT_BOX_ID, 0)
        val box = if (chatBoxId > 0) DbManager.getInstance().daoSession.chatBoxDao.load(chatBoxId) else null
        if (box != null) {
            showChat(box)
            return
        }
        otherUid = intent.getLongExtra(ChatNavigator.EXTRA_UID, 0)
        // Reached when the id is missing, not positive, or not in the database.
        addDisposable(SocketRequests.getChatBox(otherUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(rsp: SocketRsp) {
                    val chatBox = rsp.getRsp(ChatBox::class.java)
                    // A missing chat box and a failed response both close the screen.
                    if (chatBox == null || rsp.showCommonRspFailMsg()) {
                        finish()
                    } else if (!isFinishing) {
                        showChat(chatBox)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    finish()
                }
            }))
    }

    private fun showChat(box: ChatBox) {
        // otherUid changes only when the box yields a user; otherwise the intent's uid stays.
        box.getSingleUser(ZallefenApplication.getInstance().uid)?.let {
            otherUid = it.uid
            setTitleUser(it)
        }
        OnlineStatusManager.getInstance().refresh(listOf(otherUid))
        val chat = PrivateChatFragment.newInstance(box)
        fragment = chat
        // commitAllowingStateLoss lets the transaction run even when the server reply arrives
        // after the activity state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.frame, chat).commitAllowingStateLoss()
    }

    fun setTitleUser(user: User) {
        // Falls back to nick_name when the display name is null.
        binding.toolbarTitle.text = user.displayNameOrNickName ?: user.nick_name
    }

    fun showUserInfo(user: User) {
        otherUid = user.uid
        setTitleUser(user)
        showOnlineStatus()
    }

    fun getOnlineStatus(): OnlineStatus? = ZallefenApplication.getInstance().getOnlineStatus(otherUid)

    private fun showOnlineStatus() {
        val status = getOnlineStatus()
        // Busy is checked before online, so a user flagged as both shows busy. An unknown status
        // shows offline.
        binding.onlineStatus.setText(when {
            status == null -> R.string.zallefen_string_offline
            status.isBusy -> R.string.zallefen_string_busy
            status.isOnline -> R.string.zallefen_string_online
            else -> R.string.zallefen_string_offline
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventOnlineStatusSync) {
        showOnlineStatus()
    }

    /**
     * The fragment gets each key first. The activity handles it only when there is no fragment or
     * the fragment doesn't return true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        fragment?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)
}

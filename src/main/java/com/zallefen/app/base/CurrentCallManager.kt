/*
 * Tracks the single active call and reacts to socket and call events posted on the app event bus.
 * Creating an instance registers it on the bus: its handlers reset the app mode on disconnect,
 * record the auth type and resync on auth type 2, and feed call updates into the shared
 * currentCall held in the companion. Every call update goes through updateCurrentCall, which
 * accepts a new call only when none is held or the ids match, and drops it once it has ended.
 * syncCallStatus asks the server for the held call's state, then runs handleCallFinished, which
 * hides the call screens and posts a finish event when no incoming or outgoing call remains.
 */
package com.zallefen.app.base

import android.annotation.SuppressLint
import com.auvchat.proto.club9.Club9Call
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.event.ZallefenEventAppOverdueSession
import com.zallefen.app.data.event.ZallefenEventChatCall
import com.zallefen.app.data.event.ZallefenEventFinishCall
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.SocketConnectionController
import com.zallefen.app.socket.SocketConnectionEvent
import com.zallefen.app.socket.SocketManager
import com.zallefen.app.socket.model.SocketAuthSuccess
import com.zallefen.app.socket.model.TcpAuthEvent
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import com.zallefen.app.ui.call.CallRouter
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity
import com.zallefen.app.ui.call.ZallefenPhoneCallNotifyActivity
import com.zallefen.app.ui.promotion.ZallefenPromotionalCallActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DrawableUtils

class CurrentCallManager {
    init {
        // Each instance registers itself in its initializer, so a second instance would also
        // receive every event handled below.
        ZallefenApplication.getEventBus().register(this)
    }
    /**
     * Picks a toast from the call status and, for status 9, from bye_reason, usually depending on
     * whether this side placed the call (isMeCalling). Example: status 6 with isMeCalling true
     * shows the rejected message, while isMeCalling false shows nothing. Statuses not listed here
     * show no toast.
     */
    private fun notifyCallEnded(call: ChatCall) {
        when (call.status) {
            7 -> {
                if (!call.isMeCalling) {
                    DrawableUtils.showMessage(R.string.zallefen_string_call_canceled)
                }
            }
            5 -> {
                if (call.isMeCalling) {
                    DrawableUtils.showMessage(R.string.zallefen_string_the_user_is_busy)
                }
            }
            6 -> {
                if (call.isMeCalling) {
                    DrawableUtils.showMessage(R.string.zallefen_string_the_girl_is_rejected)
                }
            }
            4 -> DrawableUtils.showMessage(R.string.zallefen_string_oncall_timeout60)
            // bye_reason 1 and 2 swap which timeout message each side sees, and reasons 5 and 6
            // show the hang-up text to only one side each.
            9 ->
                when (call.bye_reason) {
                    2 -> if (call.isMeCalling) {
                        DrawableUtils.showMessage(R.string.zallefen_string_connecting_timeout)
                    } else {
                        DrawableUtils.showMessage(R.string.zallefen_string_oncall_timeout60)
                    }
                    1 -> if (call.isMeCalling) {
                        DrawableUtils.showMessage(R.string.zallefen_string_oncall_timeout60)
                    } else {
                        DrawableUtils.showMessage(R.string.zallefen_string_connecting_timeout)
                    }
                    6 -> if (call.isMeCalling) {
                        DrawableUtils.showMessage(R.string.zallefen_string_the_other_hang_up)
                    }
                    5 -> if (!call.isMeCalling) {
                        DrawableUtils.showMessage(R.string.zallefen_string_the_other_hang_up)
                    }
                    7 -> DrawableUtils.showMessage(R.string.zallefen_string_your_yu_e_not_enough)
                    else -> if (!call.isMeCalling) {
                        DrawableUtils.showMessage(R.string.zallefen_string_the_other_hang_up)
                    }
                }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: SocketConnectionEvent) {
        when (data.status) {
            SocketConnectionEvent.ConnectionStatus.DISCONNECTED -> {
                // A disconnect resets the mode to -1 and drops the application's ongoing call, but
                // leaves the companion's currentCall untouched.
                ZallefenApplication.getInstance().mode = -1
                ZallefenApplication.getInstance().onGoingCall = null
            }
            SocketConnectionEvent.ConnectionStatus.CONNECTED -> {
                SocketConnectionController.setConnectionStatus(true)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(socketAuthSuccess: SocketAuthSuccess) {
        ZallefenApplication.getInstance().mode = socketAuthSuccess.authType
        // Only auth type 2 reports success to SocketManager and resyncs the held call; other types
        // just record the mode.
        if (socketAuthSuccess.authType == 2) {
            SocketManager.onAuthSuccess()
            syncCallStatus()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TcpAuthEvent?) {
        // Marks the connection as down whatever the event holds, including null.
        SocketConnectionController.setConnectionStatus(false)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventChatCall?) {
        event?.chatCall?.let { chatCallEvent ->
            if (chatCallEvent.isEnd) {
                // The toast shows only when the status differs from the held call's, so a repeated
                // end event with the same status stays silent. With no held call the left side is
                // null, so the toast shows. Ids are not compared here.
                if (currentCall?.status != chatCallEvent.status) {
                    notifyCallEnded(chatCallEvent)
                }
            }
            // Ended calls still go through updateCurrentCall, which clears the held call when the
            // ids match.
            updateCurrentCall(chatCallEvent)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(session: ZallefenEventAppOverdueSession?) {
    }
    companion object CallActions {
        /**
         * Shared by all instances and read from main-thread handlers and observers; only
         * clearCurrentCall and updateCurrentCall are synchronized.
         */
        private var currentCall: ChatCall? = null
        @Synchronized
        fun clearCurrentCall(id: Long) {
            val call = currentCall ?: return
            if (call.id == id) {
                currentCall = null
            }
        }
        /**
         * With no id, returns the held call; with an id, returns it only when the ids match,
         * otherwise null.
         */
        fun findCurrentCall(id: Long? = null): ChatCall? {
            var chatCall: ChatCall? = currentCall
            if (id != null && (chatCall?.id != id)) {
                chatCall = null
            }
            return chatCall
        }
        /**
         * With the default id 0, any held call counts unless its own id is 0; status 0 or 1 counts
         * as incoming.
         */
        private fun hasIncomingCall(id: Long = 0): Boolean {
            val call = currentCall ?: return false
            return if (call.id == id) false else call.status <= 1
        }
        private fun hasOutgoingCall(id: Long = 0): Boolean {
            val call = currentCall ?: return false
            // Status 2 or 3 counts as outgoing.
            return if (call.id == id) false else call.status <= 3 && call.status >= 2
        }
        /**
         * A held call with the given id never makes the user busy. Example: with call 5 held at
         * status 1, isBusy(5) is false and isBusy(6) is true.
         */
        fun isBusy(id: Long): Boolean {
            val call = currentCall ?: return false
            return if (call.id == id) {
                false
            } else hasIncomingCall(id) || hasOutgoingCall(id)
        }
        @SuppressLint("CheckResult")
        fun sendCallAction(
            id: Long,
            chatId: Long,
            type: Int,
            opt: Int,
            rejectReason: Int = 0,
            duration: Int = 0
        ) {
            // Fire-and-forget: success and failure are ignored and the returned disposable is
            // dropped, which is why CheckResult is suppressed.
            CallRequests
                .send(id, chatId, type, opt, rejectReason, duration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                    }
                    override fun onFailure(s: String?) {
                    }
                })
        }
        @SuppressLint("CheckResult")
        fun syncCallStatus() {
            // The held call is captured once, so the callbacks clear by the id that was sent even
            // if currentCall changes in the meantime.
            val call = currentCall
            if (call == null) {
                return
            }
            CallRequests
                .syncStatus(
                    call.id,
                    call.chat_id,
                    call.media,
                    9,
                    call.subscriber_id
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                        val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                        // A missing response or a non-zero code is treated as no call, so the held
                        // call is cleared.
                        val chatCall = if (rsp != null && rsp.code == 0) {
                            ChatCall.fromProtoObj(rsp.call)
                        } else {
                            null
                        }
                        if (chatCall == null) {
                            clearCurrentCall(call.id)
                        } else {
                            updateCurrentCall(chatCall)
                        }
                    }
                    override fun onFailure(s: String?) {
                        super.onFailure(s)
                        clearCurrentCall(call.id)
                    }
                    override fun onEnd() {
                        super.onEnd()
                        // handleCallFinished runs from onEnd once the request completes.
                        handleCallFinished()
                    }
                })
        }
        /**
         * An is_induce call shown on the notify screen is cleared once enough time has passed
         * since ZallefenPromotionalCallActivity.getLastShownTime(): 15 s for source_type 2, 45 s otherwise.
         * Example: source_type 1 and 50 s elapsed clears it.
         */
        fun handleCallFinished() {
            val currentCall = findCurrentCall()
            if (currentCall?.is_induce == true) {
                val time = System.currentTimeMillis() - ZallefenPromotionalCallActivity.getLastShownTime()
                // Clearing happens only while the notify screen is visible; otherwise the
                // is_induce call stays held.
                if (ZallefenPhoneCallNotifyActivity.isVisible()) {
                    if ((currentCall.source_type != 2) && time > 45000L) {
                        clearCurrentCall(currentCall.id)
                    } else if ((currentCall.source_type == 2) && time > 15000L) {
                        clearCurrentCall(currentCall.id)
                    }
                }
            }
            // hasIncomingCall() uses id 0, so any held call with status 0 or 1 keeps the notify
            // screen state and route.
            if (!hasIncomingCall()) {
                ZallefenPhoneCallNotifyActivity.setVisible(false)
                CallRouter.clearRoute()
            }
            // Without a held call at status 2 or 3, the call screen flag is reset and
            // ZallefenEventFinishCall is posted, even if no call screen was showing.
            if (!hasOutgoingCall()) {
                ZallefenPhoneCallActivity.isCallVisible = false
                ZallefenApplication.getEventBus().post(ZallefenEventFinishCall())
            }
        }
        @Synchronized
        fun updateCurrentCall(newValue: ChatCall) {
            // An update for a different id is ignored while another call is held. Example: with
            // call 5 held, an update for call 6 leaves call 5 in place.
            val call = currentCall
            if (call == null) {
                currentCall = newValue
            } else if (call.id == newValue.id) {
                currentCall = newValue
            }
            // Checks the held call, not newValue, so an ended update for another id does not clear
            // anything, while an ended update with a matching id clears the call at once.
            if (currentCall?.isEnd == true) {
                clearCurrentCall(newValue.id)
            }
        }
    }
}

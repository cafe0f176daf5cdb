/*
 * Hosts a PhoneCallView that fills the screen. launch packs CallParams into intent extras, and
 * onCreate unpacks them and starts the call. Both the view's end callback and
 * ZallefenEventFinishCall lead into onCallEnded, which runs once. It then opens the rating screen
 * for a call that had talk time, or the recharge prompt for bye_reason 7. isCallVisible is set on
 * launch and cleared on destroy, and CallRouter reads it to skip new incoming calls meanwhile.
 */
package com.zallefen.app.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.ChatCallRating
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventFinishCall
import com.zallefen.app.data.event.ZallefenEventHangupCall
import com.zallefen.app.ui.call.view.PhoneCallView
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The call screen: a full-screen [PhoneCallView]. A caller rings the user, a callee is handed the
 * call it answered. When the call ends it posts [ZallefenEventHangupCall] and opens the rating.
 */
class ZallefenPhoneCallActivity : ZallefenActivity() {

    /**
     * mode starts at 1 and callId at 0, and both setters return the params so calls can be
     * chained.
     */
    class CallParams(
        val user: User?,
        val isCaller: Boolean,
        val source: Int = 0,
        val rechargeFrom: Int = 0,
        chatCall: ChatCall? = null
    ) {
        val call = chatCall
        var mode = 1
            private set
        var callId = 0L
            private set

        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setCallId(id: Long) = apply { callId = id }
    }

    object CallSessionCompanion {
        var callingActivitySession: String? = null
        var isMatchCalling = false
    }

    companion object {
        var isCallVisible = false

        fun start(activity: Activity, params: CallParams) = launch(activity, params)

        fun launch(activity: Activity, params: CallParams) {
            // Set before the screen exists, so that CallRouter already skips incoming calls during
            // the start-up.
            isCallVisible = true
            // The chatCall extra is the given call, else a ChatCall built from a callId above 0,
            // else null; with null the view places a new call.
            activity.startActivity(Intent(activity, ZallefenPhoneCallActivity::class.java)
                .putExtra("user", params.user)
                .putExtra("isCaller", params.isCaller)
                .putExtra("source", params.source)
                .putExtra("rechargeFrom", params.rechargeFrom)
                .putExtra("chatCall", params.call ?: params.callId.takeIf { it > 0 }?.let { ChatCall(it) })
                .putExtra("mode", params.mode))
        }

        fun launchWithCallback(activity: Activity, params: CallParams, onDone: () -> Unit) {
            launch(activity, params)
            // onDone runs as soon as startActivity returns, not when the call screen opens or
            // closes.
            onDone()
        }
    }

    private lateinit var phoneCallView: PhoneCallView
    private var user: User? = null
    /**
     * Guards onCallEnded, which can be reached from the view's end callback, the back confirmation
     * and the finish event.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        user = intent.getParcelableExtra("user")
        val chatCall = intent.getParcelableExtra<ChatCall>("chatCall")
        phoneCallView = PhoneCallView(this)
        setContentView(phoneCallView)
        // attachActivity registers the view on the event bus, which must happen before
        // startCalling so status pushes reach it.
        phoneCallView.attachActivity(this)
        phoneCallView.mode = intent.getIntExtra("mode", 1)
        phoneCallView.setOnCallEnd { onCallEnded() }
        // Without a user extra the view gets an empty User, and isCaller defaults to true.
        val other = user ?: User()
        phoneCallView.setCallInfo(other, intent.getBooleanExtra("isCaller", true), chatCall)
        phoneCallView.startCalling()
    }

    private fun onCallEnded() {
        if (finished) return
        finished = true
        val call = phoneCallView.call
        ZallefenApplication.getEventBus().post(ZallefenEventHangupCall())
        val seconds = phoneCallView.seconds
        if (call != null && seconds > 0) {
            // Billing rounds up to whole minutes: 61 seconds at price 10 gives (61 + 59) / 60 = 2
            // minutes, so a cost of 20.
            val cost = ((seconds + 59) / 60) * call.chat_price.toInt()
            ZallefenRatingsActivity.start(this, seconds, cost, ChatCallRating(call.id, user?.uid ?: 0, call.rating_tags ?: emptyList()), user ?: User())
        } else if (call?.bye_reason == 7) {
            ZallefenPromptRechargeActivity.start(this, call.from, intent.getIntExtra("rechargeFrom", 7))
        }
        // The screen closes in every case, after any follow-up screen has been started.
        finish()
    }

    /** Low balance during a call: once the recharge prompt closes the call goes on as it was. */
    fun onRechargeDialogDismissed() {
        // Restarts any playing video and shows the local preview again.
        phoneCallView.resumeCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventFinishCall?) {
        // Sent when the server no longer knows an outgoing call; only this screen's call counts.
        val id = phoneCallView.call?.id ?: return
        // The call counts as gone only when CurrentCallManager no longer holds its id.
        if (CurrentCallManager.findCurrentCall(id) == null) {
            // hangUp tells the server before onCallEnded finishes the screen.
            phoneCallView.hangUp()
            onCallEnded()
        }
    }

    override fun onBackPressed() {
        // Back does not leave straight away; the call ends only after the user confirms.
        phoneCallView.showExitConfirm { onCallEnded() }
    }

    override fun onDestroy() {
        // Clearing the flag here lets CallRouter route incoming calls again.
        isCallVisible = false
        // release stops the call's media and unregisters the view from the event bus.
        phoneCallView.release()
        super.onDestroy()
    }
}

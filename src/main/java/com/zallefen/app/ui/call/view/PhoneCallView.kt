/*
 * The call itself: rings or answers through the socket, shows both sides once the server reports
 * the call connected, counts the time and ends on hang-up from either side. The video-call engine
 * is a stand-in (the code names no SDK): local and remote video are plain views put into
 * myVideoContainer and peerVideoContainer. Induced calls play their recorded video with ExoPlayer.
 */
package com.zallefen.app.ui.call.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.PhoneCallBinding
import app.util.AppUtils
import com.auvchat.proto.club9.Club9Call
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.zallefen.app.R
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.ChatGiftSnap
import com.zallefen.app.data.Gift
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventChatCall
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.app.ui.call.ZallefenGiftPlayerActivity
import com.zallefen.app.ui.call.ZallefenGiftSelectActivity
import com.zallefen.app.ui.chat.ChatManager
import com.zallefen.app.ui.promotion.ZallefenPromotionalCallActivity
import image.loader.ImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import json.JsonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quality.QualityHelper

class PhoneCallView(context: Context) : FrameLayout(context) {

    val binding = PhoneCallBinding.inflate(LayoutInflater.from(context), this, true)
    private var activity: Activity? = null
    private var user: User? = null
    private var isCaller = false
    var call: ChatCall? = null
        private set
    private var connected = false
    private var ended = false
    private var closeForCallTimeOut = true
    var seconds = 0
        private set
    private var player: ExoPlayer? = null
    private var onStartVideoChat: () -> Unit = {}
    private var onCallEnd: (Long) -> Unit = {}

    private val ticker = object : Runnable {
        override fun run() {
            seconds++
            binding.videoConnectTime.text = AppUtils.formatSecondsAsTime(seconds)
            postDelayed(this, 1000)
        }
    }
    private val connectTimeout = Runnable {
        val c = call ?: return@Runnable
        if (!connected && !ended) {
            hangUp()
            onCallEnd(c.id)
        }
    }

    init {
        binding.hangUp.setOnClickListener { endByUser() }
        binding.hangUpCenter.setOnClickListener { endByUser() }
        binding.switchCamera.setOnClickListener { binding.myVideoContainer.rotationY += 180f }
        binding.chatGift.setOnClickListener { selectGift() }
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
        if (!ZallefenApplication.getEventBus().isRegistered(this)) {
            ZallefenApplication.getEventBus().register(this)
        }
    }

    fun setOnStartVideoChat(listener: () -> Unit) {
        onStartVideoChat = listener
    }

    fun setOnCallEnd(listener: (Long) -> Unit) {
        onCallEnd = listener
    }

    fun setCloseForCallTimeOut(close: Boolean) {
        closeForCallTimeOut = close
    }

    fun setCallInfo(user: User, isCaller: Boolean, call: ChatCall?) {
        this.user = user
        this.isCaller = isCaller
        this.call = call
        binding.userNameVideo.text = user.nick_name
        binding.timeNickName.text = user.nick_name
        ImageUtils.displayResizedImage(user.avatar_url, binding.userHeadVideo, 200, 200)
        ImageUtils.displayResizedImage(user.avatar_url, binding.timeImageHead, 100, 100)
        call?.let { binding.userPricePerMinute.text = it.chat_price.toString() }
    }

    /**
     * A caller without a placed call asks the server to ring the other user (opt 0; a promotional
     * call hands the id of the call it returns); an answered
     * call (status 3) connects at once, otherwise the view waits for the server's status push.
     */
    fun startCalling() {
        ended = false
        startPreview()
        binding.videoViewConnecting.visibility = View.VISIBLE
        val c = call
        if (c == null || isCaller && c.chat_id == 0L) {
            val callee = user ?: return
            // kept past release(): a reply that comes after the view ended still withdraws the placed call
            CallRequests.sendChatCallReq(c?.id ?: 0, 0, mode, 0, callee.uid, quality = QualityHelper.getQuality())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                        val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                        val newCall = if (rsp != null && rsp.code == 0) ChatCall.fromProtoObj(rsp.call) else null
                        if (ended) {
                            // the view ended while the call was being placed: withdraw the placed call
                            if (newCall != null && !newCall.isEnd) {
                                CurrentCallManager.sendCallAction(newCall.id, newCall.chat_id, 0, 5)
                            }
                            return
                        }
                        if (newCall == null) {
                            resp.showCommonRspFailMsg()
                            ended = true
                            onCallEnd(0)
                            return
                        }
                        binding.userPricePerMinute.text = newCall.chat_price.toString()
                        onCallChanged(newCall)
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        ended = true
                        onCallEnd(0)
                    }
                })
        } else {
            onCallChanged(c)
        }
        if (closeForCallTimeOut) {
            postDelayed(connectTimeout, 60_000L)
        }
    }

    /** Media of a new outgoing call; the call screen sets it from CallParams. */
    var mode = 1

    private fun onCallChanged(newCall: ChatCall) {
        call = newCall
        CurrentCallManager.updateCurrentCall(newCall)
        if (newCall.isEnd) {
            finishRemote()
        } else if ((newCall.status == 3 || newCall.is_induce && newCall.status == 2) && !connected) {
            // a promotional (induced) call has no other side to answer: its recording plays at once
            connect()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventChatCall) {
        if (event.chatCall.id == call?.id && !ended) {
            onCallChanged(event.chatCall)
        }
    }

    private fun connect() {
        connected = true
        removeCallbacks(connectTimeout)
        binding.videoViewConnecting.visibility = View.GONE
        val c = call!!
        if (c.is_induce && c.hasVideo() && !c.video_url.isNullOrEmpty()) {
            val exo = ExoPlayer.Builder(context).build()
            player = exo
            binding.videoView.player = exo
            binding.videoView.visibility = View.VISIBLE
            exo.addListener(ZallefenPromotionalCallActivity.Companion.PlaybackStateListener({ startChat() }, { endByUser() }, {}))
            exo.setMediaItem(MediaItem.fromUri(Uri.parse(c.video_url)))
            exo.prepare()
            exo.play()
        } else {
            // engine stand-in: the remote side's video is a plain view
            binding.peerVideoContainer.removeAllViews()
            binding.peerVideoContainer.addView(View(context).apply { setBackgroundColor(Color.DKGRAY) },
                ViewGroup.LayoutParams(-1, -1))
            post { startChat() }
        }
    }

    private fun startChat() {
        if (ended) return
        AppUtils.setAudioModeCommunication(context)
        removeCallbacks(ticker)
        postDelayed(ticker, 1000)
        onStartVideoChat()
    }

    private fun endByUser() {
        val id = call?.id ?: 0
        hangUp()
        onCallEnd(id)
    }

    private fun finishRemote() {
        if (ended) return
        stopCall()
        onCallEnd(call?.id ?: 0)
    }

    /** Tells the server: a connected call is hung up (opt 8, with its length), a ringing one cancelled (opt 5) or refused (7). */
    fun hangUp() {
        if (ended) return
        val c = call
        if (c != null && !c.isEnd) {
            if (connected) {
                CurrentCallManager.sendCallAction(c.id, c.chat_id, 0, 8, 0, seconds)
            } else {
                CurrentCallManager.sendCallAction(c.id, c.chat_id, 0, if (isCaller) 5 else 7)
            }
        }
        stopCall()
    }

    private fun stopCall() {
        ended = true
        removeCallbacks(ticker)
        removeCallbacks(connectTimeout)
        player?.release()
        player = null
        binding.peerVideoContainer.removeAllViews()
        stopPreview()
        AppUtils.setAudioModeNormal(context)
    }

    fun showExitConfirm(onConfirm: () -> Unit) {
        val a = activity ?: return
        AlertDialog.Builder(a)
            .setMessage(R.string.zallefen_string_exit_call_confirm)
            .setNegativeButton(R.string.zallefen_string_cancel, null)
            .setPositiveButton(R.string.zallefen_string_i_know) { _, _ ->
                hangUp()
                onConfirm()
            }
            .show()
    }

    /** Gifts in a call go out like chat gifts, as a type-6 message in the call's chat box; the server charges them. */
    private fun selectGift() {
        val a = activity ?: return
        val c = call ?: return
        ZallefenGiftSelectActivity.start(a, c.chat_id) { _, resultCode, data ->
            val gift = data?.getParcelableExtra<Gift>("gift")
            if (resultCode == Activity.RESULT_OK && gift != null) {
                val snap = ChatGiftSnap(8, gift.id, user?.uid ?: 0, 1, gift.min_duration, gift.max_duration,
                    gift.name, gift.icon, gift.animation_type, gift.animation_url, gift.price, gift.value)
                ChatManager().sendMessage(c.chat_id, 6, null, JsonUtils.bean2Json(snap))
                if (gift.isBigGift && gift.animation_url != null) {
                    ZallefenGiftPlayerActivity.start(a, gift.animation_url!!)
                }
            }
            true
        }
    }

    fun startPreview() {
        if (binding.myVideoContainer.childCount == 0) {
            // engine stand-in: the local camera preview is a plain view
            binding.myVideoContainer.addView(View(context).apply { setBackgroundColor(Color.GRAY) },
                ViewGroup.LayoutParams(-1, -1))
        }
    }

    fun stopPreview() {
        binding.myVideoContainer.removeAllViews()
    }

    fun pauseCall() {
        player?.pause()
        binding.myVideoContainer.visibility = View.INVISIBLE
    }

    fun resumeCall() {
        player?.play()
        binding.myVideoContainer.visibility = View.VISIBLE
    }

    fun reset() {
        stopCall()
        call = null
        connected = false
        ended = false
        seconds = 0
        binding.videoConnectTime.text = ""
    }

    fun release() {
        stopCall()
        ZallefenApplication.getEventBus().unregister(this)
    }
}

/*
 * Shows a full-screen incoming-call prompt for the ChatCall and User passed in by start, and
 * reports the user's choice to the server through sendChatCall with an opt code: 1 when the screen
 * opens, 3 to answer and 7 to refuse or go to recharge. onCreate fills the screen, starts the ring
 * animations and checks for an experience card. An answer tap either connects, opening
 * ZallefenPhoneCallActivity, or opens the recharge screen, depending on balance, price and coupon.
 * Leaving the screen by any route other than a button refuses the call through onPause, unless
 * shouldRefuseOnPause was cleared first. finish resets the shared visibility flag and
 * CallStateHolder.
 */
package com.zallefen.app.ui.call

import android.app.Activity
import com.zallefen.app.CallPermissionHelper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import app.databinding.PhoneCallNotifyBinding

import com.auvchat.proto.club9.Club9Call
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.CallNotificationHelper
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventExperienceCard
import com.zallefen.app.data.event.ZallefenEventFinishNotifyActivity
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.app.ui.home.fragment.MatchingFragment
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import com.zallefen.base.BaseApplication
import com.lzf.easyfloat.utils.DisplayUtils
import com.zallefen.app.R

import image.loader.ImageUtils
import app.util.AppUtils
import util.RxTimer
import util.DensityUtil
import util.ToastUtils
import animator.PulseAnimator
import quality.QualityHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashMap

class ZallefenPhoneCallNotifyActivity : ZallefenActivity() {

    companion object {
        /**
         * Process-wide flag shared by all instances; start sets it to true and finish sets it back
         * to false.
         */
        private var callNotifyVisible = false
        fun isVisible(): Boolean {
            return callNotifyVisible
        }

        fun setVisible(isVisible: Boolean) {
            callNotifyVisible = isVisible
        }

        /**
         * Marks the prompt visible before the activity is launched, so isVisible is already true
         * before onCreate runs; both extras are required, because onCreate throws without them.
         */
        fun start(activity: Activity, chatCall: ChatCall, user: User) {
            setVisible(true)
            val intent = Intent(activity, ZallefenPhoneCallNotifyActivity::class.java)
            intent.putExtra("chatCall", chatCall)
            intent.putExtra("user", user)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: PhoneCallNotifyBinding
    private lateinit var chatCall: ChatCall
    private lateinit var user: User

    /**
     * When true, onPause treats leaving the screen as a refusal; each deliberate exit clears it
     * first so that exit does not also send a refusal.
     */
    private var shouldRefuseOnPause = true

    /**
     * Stops the ring animations and shows a connecting message, then sends opt 3 inside the
     * permission callback; on success the call screen opens with the returned ChatCall.
     */
    private fun connectCall() {
        stopAnimations()
        binding.notifyDesc.setTextColor(Color.WHITE)
        binding.notifyDesc.text = getString(R.string.zallefen_string_connecting2)

        // The returned flag decides the fallback below; the lambda holds the answer request.
        val granted = CallPermissionHelper.checkPermissions(this) {
            // opt 3 answers the call
            addDisposable(
                sendChatCall(
                    chatCall.id, chatCall.chat_id, chatCall.media,
                    3, chatCall.subscriber_id,
                    { call ->
                        ZallefenPhoneCallActivity.start(
                            this,
                            ZallefenPhoneCallActivity.CallParams(user, false, source = 7, chatCall = call)
                        )
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        finish()
                        AppUtils.setAudioModeNormal(BaseApplication.getContext())
                    },
                    {
                        binding.notifyDesc.setTextColor(getColor(R.color.zallefen_color_FF4D4D))
                        binding.notifyDesc.text = getString(R.string.zallefen_string_call_connect_failed)
                        // On failure the error text stays for 2000 ms before the screen closes.
                        binding.notifyDesc.postDelayed({
                            finish()
                        }, 2000)
                    }
                )
            )
        }
        // clickOnAnswer disabled and emptied the button, so a denied permission restores its
        // listener to let the user try again.
        if (!granted) {
            ToastUtils.showRes(R.string.zallefen_string_permission_required)
            binding.okButton.setOnClickListener { clickOnAnswer(it) }
            binding.okButton.isEnabled = true
        }
    }

    /**
     * Sends one call operation and delivers results on the main thread; onSuccess gets the
     * ChatCall converted from the response, and onFailure runs on an empty response, a failed
     * conversion or a request error that is not retried.
     */
    private fun sendChatCall(
        id: Long,
        chatId: Long,
        media: Int,
        opt: Int,
        subscriberId: Long,
        onSuccess: (call: ChatCall) -> Unit = {},
        onFailure: () -> Unit = {}
    ): Disposable {
        // Only answering is retried, with a doubling delay
        val isAnswerOpt = opt == 3
        return CallRequests.sendChatCallReq(
            id,
            chatId,
            media,
            opt,
            subscriberId,
            quality = QualityHelper.getQuality()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    // retryDelay is an activity field, so it keeps doubling across recursive
                    // retries: after delays of 1, 2, 4 and 8 seconds it reaches 16, and the fifth
                    // failure calls onFailure. It is never reset, so a second answer attempt in
                    // the same activity gets no retries.
                    if (isAnswerOpt && retryDelay <= 8) {
                        addDisposable(RxTimer.delaySeconds(retryDelay.toLong()) {
                            addDisposable(sendChatCall(id, chatId, media, opt, subscriberId, onSuccess, onFailure))
                        })
                        // Doubled after the timer has read the current value, so this retry still
                        // waits the old delay.
                        retryDelay *= 2
                    } else {
                        onFailure.invoke()
                    }
                }

                override fun onSuccess(resp: SocketRsp) {
                    // An empty ChatCallRsp shows the server message (or a generic one) and runs
                    // the caller's failure handling.
                    val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                    if (rsp == null) {
                        val msg = resp.commonRsp?.msg ?: getString(R.string.zallefen_string_opt_fail)
                        ToastUtils.show(msg)
                        onFailure.invoke()
                        return
                    }

                    val call = ChatCall.fromProtoObj(rsp.call)
                    // If the proto cannot be converted, the caller's failure handling runs.
                    if (call != null) {
                        onSuccess.invoke(call)
                    } else {
                        onFailure.invoke()
                    }
                }
            })
    }

    /**
     * Sends opt 1 with empty handlers, so its result is ignored, then fills the screen with the
     * caller's blurred avatar as background, nick name, call type text and a 96 dp avatar.
     */
    private fun showIncomingCall(call: ChatCall, user: User) {
        addDisposable(
            sendChatCall(
                call.id,
                call.chat_id,
                call.media,
                1,
                call.subscriber_id
            )
        )

        CallPermissionHelper.setIncomingCallId(call.id)

        if (DisplayUtils.hasNavigationBar(this)) {
            val lp = binding.okButton.layoutParams as
                    ViewGroup.MarginLayoutParams
            // Moves the answer button above the navigation bar, keeping 48 dp of space on top of
            // the bar height.
            lp.bottomMargin = DisplayUtils.getNavigationBarHeight(this) + dpToPx(48f)
        }

        run {
            val url = ImageUtils.buildBlurUrl(
                user.avatar_url,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels, 80, 80
            )

            ImageUtils.displayResizedImage(
                url,
                binding.bgImage,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        }

        binding.notifyTitle.text = user.nick_name

        binding.notifyDesc.text = getString(if (call.isVoiceCall()) {
            R.string.zallefen_string_invite_you_voice_call
        } else {

            R.string.zallefen_string_invite_you_video_call
        })
        val avatar = user.avatar_url
        ImageUtils.displayResizedImage(avatar, binding.notifyIcon, DensityUtil.dp2px(this, 96f), DensityUtil.dp2px(this, 96f))
        ZallefenApplication.getApp().trackEvent("call_in_notify", 1)
    }

    /**
     * The coupon state has three cases: true shows the card, null requests the coupon with an
     * empty callback, and false does nothing. Later changes reach this screen only through the
     * ZallefenEventExperienceCard handler.
     */
    private fun checkExperienceCard() {
        val config = MatchingFragment.getCoupon()
        if (config?.hasChatCallExperienceCard() == true) {
            animateExperienceCard()
        } else if (config?.hasChatCallExperienceCard() == null) {
            MatchingFragment.requestCoupon { }
        }
    }

    /**
     * Returns early once the card is visible, but the card becomes visible only when the shrink
     * ends, so a second call made within about 1040 ms schedules the animation again.
     */
    private fun animateExperienceCard() {
        if (binding.experienceCard.visibility == View.VISIBLE) {
            return
        }
        // Starts at three times its size and, after 800 ms, shrinks to normal size over 240 ms.
        binding.experienceCard.scaleX = 3f
        binding.experienceCard.scaleY = 3f
        binding.experienceCard.postDelayed({
            PulseAnimator.animate(binding.experienceCard)
                .scale(1f)
                .duration(240)
                .onEnd { binding.experienceCard.visibility = View.VISIBLE }
                .start()
        }, 800)
    }

    /**
     * Each of the two ring images runs a 2000 ms animation set (1000 ms × 2 images), started 0 ms
     * and 1000 ms after this call, so the rings are half a cycle apart.
     */
    private fun startRingAnimation() {
        val duration = 1000L
        val animatedList = getImageViews()
        animatedList.forEachIndexed { index, ringImage ->
            ringImage.visibility = View.VISIBLE
            val runnable = Runnable {
                ringImage.startAnimation(
                    AnimationUtils2.createAnimationSet(1.8f, duration * getImageViews().size)
                )
            }
            // The pending runnable is kept by index so stopAnimations can remove a start that has
            // not run yet.
            runnables[index] = runnable
            ringImage.postDelayed(runnable, index * duration)
        }
        // The answer highlight fades from 0.4 alpha to 0 while growing to 1.4 times its size
        // around its centre, repeating every 1200 ms.
        val avatar: View = binding.okAnimView
        val set = AnimationSet(true)
        val alphaAnim = AlphaAnimation(0.4f, 0f)
        alphaAnim.repeatCount = Animation.INFINITE
        set.addAnimation(alphaAnim)

        // scaling  animation
        val scaleAnim = ScaleAnimation(
            1f, 1.4f, 1f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.repeatCount = Animation.INFINITE
        set.addAnimation(scaleAnim)

        set.duration = 1200
        set.interpolator = LinearInterpolator()
        set.fillAfter = false

        avatar.startAnimation(set)

        // Answer button animation
        val drawable = binding.okButton.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    /**
     * Cancels running ring animations, removes delayed starts and hides the rings and the answer
     * highlight; the answer drawable is stopped separately in clickOnAnswer.
     */
    private fun stopAnimations() {
        getImageViews().forEachIndexed { index, ringImage ->
            ringImage.animation?.cancel()
            ringImage.animation?.reset()
            ringImage.clearAnimation()
            runnables[index]?.let {
                ringImage.removeCallbacks(it)
            }
            ringImage.visibility = View.GONE
        }
        binding.okAnimView.animation?.cancel()
        binding.okAnimView.animation?.reset()
        binding.okAnimView.clearAnimation()
        binding.okAnimView.visibility = View.GONE
    }

    /**
     * Sends opt 7 with empty handlers, without keeping the Disposable, and then opens the recharge
     * screen for call.from with source 7 before closing this one.
     */
    fun openRecharge() {
        val call = chatCall
        sendChatCall(
            call.id,
            call.chat_id,
            call.media,
            7,
            call.subscriber_id
        )

        ZallefenPromptRechargeActivity.start(this, call.from, 7)
        finish()
    }

    override fun onBackPressed() {
        // Back is disabled while the incoming call is shown
    }

    /**
     * Wired by view id, so only btn_ok acts.
     */
    fun clickOnAnswer(view: View) {
        when (view.id) {
            R.id.btn_ok -> {
                // Cleared before the next screen opens, so the pause that follows does not refuse
                // the call.
                shouldRefuseOnPause = false

                // Prevent answering twice
                binding.okButton.setOnClickListener { }
                binding.okButton.isEnabled = false

                // Stop the answer button animation
                val drawable = binding.okButton.drawable
                if (drawable is AnimationDrawable) {
                    drawable.stop()
                }
                CallNotificationHelper.cancelNotificationById(this, 10001)

                // Example: with balance 5 and chat_price 10, the call connects only if the coupon
                // reports an experience card, otherwise recharge opens; balance 10 and price 10
                // connect directly.
                if (chatCall.balance < chatCall.chat_price) {
                    val config = MatchingFragment.getCoupon()

                    if (config != null && config.hasChatCallExperienceCard()) {
                        connectCall()
                    } else {
                        openRecharge()
                    }
                } else {
                    connectCall()
                }
            }
            else -> {}
        }
    }

    /**
     * onPause also calls this with cancelButton, so a refusal runs the same steps whether it comes
     * from a tap or from leaving the screen.
     */
    fun clickOnRefuse(view: View) {
        when (view.id) {
            R.id.btn_cancel -> {
                // Cleared first so the pause caused by finish does not call this method again.
                shouldRefuseOnPause = false
                CallNotificationHelper.cancelNotificationById(this, 10001)

                ZallefenApplication.getApp().trackEvent("call_in_notify_cancel", 1)

                val call = chatCall
                sendChatCall(
                    call.id,
                    call.chat_id,
                    call.media,
                    7,
                    call.subscriber_id
                )

                // The screen finishes before the refuse listener runs and before audio returns to
                // normal mode.
                finish()
                CallPermissionHelper.getOnRefuseListener()?.invoke()

                AppUtils.setAudioModeNormal(BaseApplication.getContext())
            }
            else -> {}
        }
    }

    /**
     * Missing extras throw IllegalStateException, so start is the only supported way in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneCallNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chatCall = intent.getParcelableExtra<ChatCall>("chatCall")
            ?: throw IllegalStateException("chatCall is null")

        user = intent.getParcelableExtra<User>("user")
            ?: throw IllegalStateException("user is null")

        showIncomingCall(chatCall, user)

        startRingAnimation()

        checkExperienceCard()

        // Keeps the screen on while the prompt rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Back is consumed on both key down and key up, so the prompt can only be left through its
     * buttons, an event or a pause.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        true
    } else {
        super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        true
    } else {
        super.onKeyUp(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every exit path runs through here, so the refuse flag, call state and visibility flag are
     * reset in one place.
     */
    override fun finish() {
        shouldRefuseOnPause = false
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        CallStateHolder.clearState()
        ZallefenPhoneCallNotifyActivity.setVisible(false)
    }

    /**
     * Shows the card when the coupon now has one and hides it otherwise, including when the coupon
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventExperienceCard?) {
        if (event == null) {
            return
        }
        val config = MatchingFragment.getCoupon()
        if (config?.hasChatCallExperienceCard() == true) {
            animateExperienceCard()
        } else {
            binding.experienceCard.visibility = View.GONE
        }
    }

    /**
     * Lets other code close the prompt by posting this event; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventFinishNotifyActivity?) {
        if (event == null) {
            return
        }
        finish()
    }

    /**
     * Builds a new list each call in a fixed order, so index 0 and 1 always match the keys in
     * runnables.
     */
    private fun getImageViews(): List<ImageView> = listOf(binding.userHeadAnim1, binding.userHeadAnim2)

    /**
     * Maps a ring image index to its pending start runnable.
     */
    private val runnables = HashMap<Int, Runnable>()
    /**
     * Retry delay in seconds for answer requests; it starts at 1 and doubles after each scheduled
     * retry.
     */
    private var retryDelay = 1

    /**
     * Going to the background or being covered by another screen refuses the call, unless a button
     * has already cleared the flag.
     */
    override fun onPause() {
        super.onPause()
        if (shouldRefuseOnPause) {
            clickOnRefuse(binding.cancelButton)
        }
    }

    /**
     * Closes the prompt if the call is no longer tracked; otherwise switches audio to ringtone
     * mode and marks the call state active.
     */
    override fun onResume() {
        super.onResume()

        // 判断事件是否存在
        if (CurrentCallManager.findCurrentCall(chatCall.id) == null) {
            finish()
        } else {
            AppUtils.setAudioModeRingtone(BaseApplication.getContext())
            CallStateHolder.markActive()
        }
    }
}

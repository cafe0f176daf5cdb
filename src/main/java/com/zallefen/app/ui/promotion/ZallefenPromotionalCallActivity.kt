/*
 * Shows a full-screen incoming promotional call for the ChatCall passed in the intent, loads the
 * caller's profile, and lets the user answer or refuse before a timer closes the screen. The
 * companion's launch first checks the visible activity and any showing coupon dialog. If one of
 * them blocks the call, launch reports a reason code to CurrentCallManager and clears the call
 * instead of starting the screen. After onCreate binds the call and starts the animations,
 * clickAnswer hands the call to ZallefenPhoneCallActivity, while clickRefuse, the timer and an
 * undecided pause all end in finish. The static isForeground flag is raised by launch and lowered
 * in onStop, so a second call cannot be shown over this one.
 */
package com.zallefen.app.ui.promotion

import android.app.Activity
import android.content.Intent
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
import com.google.android.exoplayer2.Player
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.R
import com.zallefen.app.base.CurrentCallManager
import com.zallefen.app.base.H5PageAc
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventExperienceCard
import com.zallefen.app.ui.call.AnimationUtils2
import com.zallefen.app.CallPermissionHelper
import com.zallefen.app.ui.call.CallStateHolder
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity
import com.zallefen.app.ui.call.ZallefenPhoneCallNotifyActivity
import com.zallefen.app.ui.call.match.ZallefenMatchActivity
import com.zallefen.app.ui.home.fragment.MatchingFragment
import com.zallefen.app.ui.home.view.CouponDialog
import com.zallefen.app.ui.media.ZallefenMediaCaptureActivity
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import com.zallefen.app.ui.profile.ZallefenBalanceActivity
import com.zallefen.app.ui.profile.ZallefenEditProfileActivity
import com.zallefen.app.ui.profile.ZallefenEditUserIntroActivity
import com.zallefen.app.ui.profile.ZallefenGetVipActivity
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.model.CommonUser
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import me.nereo.multi_image_selector.MultiImageSelectorActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.databinding.PromotionalCallBinding
import api.ResponseObserver
import util.ToastUtils
import image.loader.ImageUtils
import app.util.AppUtils
import app.util.DrawableUtils
import animator.PulseAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ZallefenPromotionalCallActivity : ZallefenActivity() {
    private lateinit var binding: PromotionalCallBinding
    private lateinit var chatCall: ChatCall
    /**
     * Set only when getUserInfoByUid succeeds; while it is null, clickAnswer shows a network error
     * and does not proceed.
     */
    private var callerUser: CommonUser? = null
    /**
     * Stays true until the user answers or refuses, or finish runs; onPause reads it to treat
     * leaving the screen as a refusal.
     */
    private var pendingDecision = true
    /**
     * Lazy because binding is assigned in onCreate, so the first access must come after inflate.
     */
    private val imageViewsLazy: List<ImageView> by lazy {
        listOf(binding.userHeadAnimView1, binding.userHeadAnimView2)
    }
    /**
     * Keyed by the view's index in imageViewsLazy, so stopPulseAnimations can cancel a delayed
     * start that has not run yet.
     */
    private val pendingRunnables = HashMap<Int, Runnable>()

    /**
     * A true result shows the card at once and false leaves it hidden. Null, when there is no
     * coupon or no answer yet, starts a coupon request with an empty callback; a later
     * ZallefenEventExperienceCard re-checks the card.
     */
    private fun checkExperienceCard() {
        if (MatchingFragment.getCoupon()?.hasChatCallExperienceCard() == true) {
            showExperienceCard()
        } else if (MatchingFragment.getCoupon()?.hasChatCallExperienceCard() == null) {
            MatchingFragment.requestCoupon {}
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, and it is registered
     * through addDisposable. onLoaded runs only when the response, its data and its user are all
     * non-null, so a failed or empty reply leaves callerUser null.
     */
    private fun loadCallerUser(userId: Long, onLoaded: (CommonUser) -> Unit) {
        addDisposable(ZallefenApplication.getNetwork().api.getUserInfoByUid(userId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribeWith(object :
                ResponseObserver<CommonRsp<CommonLoginData>>() {
                override fun onSuccess(rsp: CommonRsp<CommonLoginData>?) {
                    rsp?.data?.user?.let {
                        callerUser = it
                        onLoaded.invoke(it)
                    }
                }
            }))
    }

    private fun bindCall(chatCall: ChatCall) {
        // Lifts the answer icon above the navigation bar: with a 126 px bar and 48 dp equal to 144
        // px at 3x density, bottomMargin becomes 270 px.
        if (DisplayUtils.hasNavigationBar(this)) {
            (binding.answerIcon.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                DisplayUtils.getNavigationBarHeight(this) + dpToPx(48f)
        }

        loadCallerUser(chatCall.from) {
            binding.userName.text = it.nick_name
            ImageUtils.displayResizedImage(
                it.avatar_url,
                binding.userHead,
                dpToPx(96f),
                dpToPx(96f)
            )
        }

        // Video calls get red and blue labels, and the refuse label is dimmed to 0.4 alpha unless
        // aivCall is true; audio calls use white labels, with half-white for refuse when
        // source_type is 2.
        if (chatCall.hasVideo()) {
            binding.refuseText.setTextColor(getColor(R.color.zallefen_color_FF4D4D))
            binding.answerText.setTextColor(getColor(R.color.zallefen_color_00CCFF))
            if (chatCall.aivCall()) {
                binding.refuseText.alpha = 1f
            } else {
                binding.refuseText.alpha = 0.4f
            }
        } else {
            if (chatCall.source_type == 2) {
                binding.refuseText.setTextColor(getColor(R.color.white_50p))
            } else {
                binding.refuseText.setTextColor(getColor(R.color.white))
            }
            binding.answerText.setTextColor(getColor(R.color.white))
        }


        // Auto timeout: when source_type is 2, the delay is 15 and a call action is sent before
        // clearing; otherwise the delay is 45 and the call is only cleared. Both paths finish the
        // screen.
        if (chatCall.source_type == 2) {
            addDisposable(DrawableUtils.delayedAction(15) {
                CurrentCallManager.sendCallAction(
                    chatCall.id, chatCall.chat_id, 0, 7, 2
                )
                CurrentCallManager.clearCurrentCall(chatCall.id)
                finish()
            })
        } else {
            addDisposable(DrawableUtils.delayedAction(45) {
                CurrentCallManager.clearCurrentCall(chatCall.id)
                finish()
            })
        }
    }

    private fun getImageViews(): List<ImageView> = imageViewsLazy

    /**
     * Each avatar view starts 1000 ms × its index later and runs for 1000 ms × the view count.
     * With two views the cycle is 2000 ms, and the second view starts halfway through the first's
     * cycle, so the pulses alternate.
     */
    private fun startPulseAnimations() {
        getImageViews().forEachIndexed { index, view ->
            view.visibility = View.VISIBLE
            val runnable = Runnable {
                view.startAnimation(
                    AnimationUtils2.createAnimationSet(1.8f, 1000L * getImageViews().size)
                )
            }
            pendingRunnables[index] = runnable
            view.postDelayed(runnable, 1000L * index)
        }

        // The answer glow fades from 0.4 to 0 alpha while scaling from 1 to 1.4 around its centre,
        // every 1200 ms with no end; fillAfter false lets the view snap back between repeats.
        binding.answerAnimView.let { anim ->
            val set = AnimationSet(true)
            val alphaAnim = AlphaAnimation(0.4f, 0f)
            alphaAnim.repeatCount = Animation.INFINITE
            set.addAnimation(alphaAnim)
            val scaleAnim = ScaleAnimation(
                1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scaleAnim.repeatCount = Animation.INFINITE
            set.addAnimation(scaleAnim)
            set.duration = 1200
            set.interpolator = LinearInterpolator()
            set.fillAfter = false
            anim.startAnimation(set)
        }

        // Frame animation runs only if the icon's drawable is an AnimationDrawable; clickAnswer
        // stops it.
        binding.answerIcon.drawable.let {
            if (it is AnimationDrawable) {
                it.start()
            }
        }
    }

    /**
     * removeCallbacks matters for views whose delayed start has not fired, because otherwise the
     * runnable would restart the animation on a hidden view.
     */
    private fun stopPulseAnimations() {
        getImageViews().forEachIndexed { index, view ->
            view.animation?.cancel()
            view.animation?.reset()
            view.clearAnimation()
            pendingRunnables[index]?.let { view.removeCallbacks(it) }
            view.visibility = View.GONE
        }
        binding.answerAnimView.let { anim ->
            anim.animation?.cancel()
            anim.animation?.reset()
            anim.clearAnimation()
            anim.visibility = View.GONE
        }
    }

    /**
     * The visibility guard stops a second entrance once the card is shown. The card is preset to
     * 3x scale, shrinks to 1x over 240 ms after an 800 ms delay, and becomes VISIBLE only when
     * that animation ends.
     */
    fun showExperienceCard() {
        if (binding.experienceCard.visibility == View.VISIBLE) {
            return
        }
        binding.experienceCard.let {
            it.scaleX = 3f
            it.scaleY = 3f
        }
        binding.experienceCard.postDelayed({
            binding.experienceCard.let {
                PulseAnimator.animate(it).scale(1f).duration(240).onEnd {
                        binding.experienceCard.visibility = View.VISIBLE
                    }.start()
            }
        }, 800)
    }

    /**
     * pendingDecision is cleared first, so a pause caused by the permission prompt or by the next
     * activity is not taken as a refusal.
     */
    fun clickAnswer(view: View) {
        if (view.id != R.id.answer) return
        pendingDecision = false
        binding.answerIcon.drawable.let {
            if (it is AnimationDrawable) {
                it.stop()
            }
        }
        val user = callerUser
        if (user == null) {
            ToastUtils.showToast(R.string.zallefen_string_network_error)
            return
        }
        // An empty listener plus isEnabled = false blocks repeated taps while the call is being
        // started.
        binding.answerIcon.setOnClickListener { }
        binding.answerIcon.isEnabled = false
        if (chatCall.hasVideo()) {
            // For video, requestPermission returning false means the toast is shown and the button
            // is re-armed. The lambda then marks the call with status 2, opens
            // ZallefenPhoneCallActivity and finishes.
            if (!CallPermissionHelper.requestPermission(this) {
                    ZallefenApplication.getApp().trackEvent("click_on_aiv_answer", 1)
                    chatCall.status = 2
                    ZallefenPhoneCallActivity.launch(
                        this@ZallefenPromotionalCallActivity, ZallefenPhoneCallActivity.CallParams(
                            User(user), false, chatCall = chatCall
                        )
                    )
                    finish()
                }) {
                ToastUtils.showToast(R.string.zallefen_string_permission_required)
                // Restores the real listener so the user can try again after the permission
                // request is turned down.
                binding.answerIcon.setOnClickListener { clickAnswer(it) }
                binding.answerIcon.isEnabled = true
            }
        } else {
            stopPulseAnimations()
            // Audio calls stop the pulses first, and this screen finishes only when the launch
            // callback fires.
            ZallefenPhoneCallActivity.launchWithCallback(
                this@ZallefenPromotionalCallActivity, ZallefenPhoneCallActivity.CallParams(
                    User(user), true, 17, 12
                ).apply {
                    setMode(2)
                    setCallId(chatCall.id)
                }) {
                finish()
            }
        }
    }

    fun clickRefuse(view: View) {
        // The id guard lets onPause reuse this handler by passing binding.refuseIcon.
        if (view.id != R.id.refuse) return
        pendingDecision = false
        // An audio call is cleared again by finish; for a video call this is the only clear on the
        // refuse path.
        CurrentCallManager.clearCurrentCall(chatCall.id)
        if (chatCall.source_type == 2) {
            CurrentCallManager.sendCallAction(chatCall.id, chatCall.chat_id, 0, 7, 1)
        }
        if (chatCall.hasVideo()) {
            ZallefenApplication.getApp().trackEvent("click_on_aiv_refuse", 1)
        }
        // Makes the next resumed ZallefenActivity show the coupon after a refusal.
        ZallefenActivity.showCouponOnResume = true
        finish()
    }

    override fun finish() {
        // Every exit path passes through here, so clearing pendingDecision stops a pause during
        // finishing from refusing again.
        pendingDecision = false
        // Undoes the setVisible(true) made in onCreate.
        ZallefenPhoneCallNotifyActivity.setVisible(false)
        // Only audio calls are cleared here. A video call that was answered keeps its current-call
        // state, because it is handed on to ZallefenPhoneCallActivity.
        if (!chatCall.hasVideo()) {
            CurrentCallManager.clearCurrentCall(chatCall.id)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setVisible(false) in finish.
        ZallefenPhoneCallNotifyActivity.setVisible(true)
        binding = PromotionalCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a chatCall extra, onCreate returns before binding the call, starting animations
        // or keeping the screen on.
        intent.getParcelableExtra<ChatCall>("chatCall")?.let {
            chatCall = it
        } ?: return

        bindCall(chatCall)
        startPulseAnimations()
        checkExperienceCard()

        // Keeps the display awake while the call is ringing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with acquire in onResume; the audio mode is reset to normal when the screen is
        // destroyed.
        CallStateHolder.release()
        AppUtils.setAudioModeNormal(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventExperienceCard?) {
        event ?: return
        val hasExperienceCard = MatchingFragment.getCoupon()?.hasChatCallExperienceCard()
        if (hasExperienceCard == true) {
            showExperienceCard()
        } else {
            binding.experienceCard.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Exceptions from release are swallowed so the refusal below still runs.
        try {
            CallStateHolder.release()
        } catch (e: Exception) {
        }
        // Any pause while the user has not chosen, for example pressing Home, refuses the call
        // through the same path as the refuse button.
        if (pendingDecision) {
            clickRefuse(binding.refuseIcon)
        }
    }

    override fun onResume() {
        super.onResume()
        // Held only while the screen is resumed.
        CallStateHolder.acquire()
    }

    override fun onStop() {
        super.onStop()
        // Lowers the static flag so launch can show a later call.
        ZallefenPromotionalCallActivity.setForeground(false)
    }

    /**
     * Back is ignored here and consumed in onKeyDown and onKeyUp, so only answer, refuse or the
     * timer close the screen.
     */
    override fun onBackPressed() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyUp(keyCode, event)
        }
    }

    companion object {
        private var isForeground = false
        private var lastShownTime = 0L

        /**
         * Resolve the reason code for not showing the call from the currently visible top-most Activity;
         * 0 means the call may be shown.
         */
        private fun resolveSourceCode(activity: Activity): Int {
            if (isForeground) return 101
            if (activity is ZallefenPromotionalCallActivity) return 101
            if (CouponDialog.isShowing()) return 102
            if (DrawableUtils.isDpk(activity)) return 103
            if (activity is ZallefenMatchActivity) return 104
            if (activity is ZallefenPhoneCallActivity) return 105
            if (activity is ZallefenPromptRechargeActivity) return 106
            if (activity is ZallefenPayHandlerActivity) return 107
            if (activity is ZallefenGetVipActivity) return 108
            if (activity is GetMemberShipDialogActivity) return 109
            if (activity is ZallefenBalanceActivity) return 110
            if (activity is H5PageAc) return 111
            if (activity is ZallefenEditProfileActivity) return 112
            if (activity is ZallefenMediaCaptureActivity) return 113
            if (activity is MultiImageSelectorActivity) return 114
            if (activity is ZallefenEditUserIntroActivity) return 115
            if (activity is ZallefenMainActivity && activity.isPanelShowing()) return 116
            return 0
        }

        /**
         * A blocked call is reported with action 0 when source_type is 2 and 1 otherwise, together
         * with the reason code.
         */
        fun launch(context: Activity, chatCall: ChatCall) {
            var source = resolveSourceCode(context)
            if (source > 0) {
                val action = if (chatCall.source_type == 2) 0 else 1
                CurrentCallManager.let {
                    it.sendCallAction(
                        chatCall.id,
                        chatCall.chat_id,
                        action,
                        2,
                        source
                    )
                    it.clearCurrentCall(chatCall.id)
                }
                // Call intercepted: report it with the reason code and drop it
                // instead of showing the promotional call UI.
                return
            }
            // The flag is set before startActivity, so a launch arriving before this screen
            // appears is refused with 101.
            isForeground = true
            lastShownTime = System.currentTimeMillis()
            context.startActivity(Intent(context, ZallefenPromotionalCallActivity::class.java).apply {
                putExtra("chatCall", chatCall)
            })
        }

        /**
         * Adapts ExoPlayer state changes to callbacks. onStateBuffering fires on every change with
         * true only for STATE_BUFFERING, so it also reports when buffering ends. Ready and ended
         * each get their own callback, and STATE_IDLE only reports false.
         */
        class PlaybackStateListener(
            private val onStateReady: () -> Unit,
            private val onStateEnd: () -> Unit,
            private val onStateBuffering: (Boolean) -> Unit
        ) : Player.Listener {
            override fun onPlaybackStateChanged(stateId: Int) {
                onStateBuffering.invoke(stateId == Player.STATE_BUFFERING)
                when (stateId) {
                    Player.STATE_ENDED -> {
                        onStateEnd.invoke()
                    }

                    Player.STATE_READY -> {
                        onStateReady.invoke()
                    }
                }
            }
        }

        /**
         * Time of the last successful launch in milliseconds since the epoch, or 0 if none has
         * been recorded.
         */
        fun getLastShownTime(): Long {
            return lastShownTime
        }

        fun getIsForeground() : Boolean {
            return isForeground
        }

        fun setLastShownTime( value : Long) {
            lastShownTime = value
        }

        /**
         * Also used by onStop to clear the flag that launch raised.
         */
        fun setForeground( value : Boolean) {
            isForeground = value
        }
    }
}

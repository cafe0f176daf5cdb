/*
 * Runs a random video-call matching screen: once audio and camera permissions are held, it asks
 * the call socket for a match, animates a ring of placeholder avatars while waiting, and hands a
 * found match to an embedded PhoneCallView. The private state field drives everything. 1 means
 * ready but not matching, 2 means a match request is out, 3 means a matched call is connecting and
 * 4 means the video chat has started. It is 0 before permission and after a refused match request.
 * Matches arrive as ChatCallMatchPSH events and other calls as ChatCall events, and both are
 * checked against state and the shared currentCall before acting. Lifecycle callbacks pause or
 * resume matching or the call according to state, and a MotionLayout transition listener re-sends
 * the match request and rotates the avatars.
 */
package com.zallefen.app.ui.call.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import api.ResponseObserver
import com.auvchat.proto.club9.Club9Call
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.ChatCallMatchPSH
import com.zallefen.app.data.ChatCallMatchRsp
import com.zallefen.app.data.RandomAvatars
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventRestartAc
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.app.ui.call.CallRouter
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity.CallSessionCompanion
import com.zallefen.app.ui.call.view.PhoneCallView
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import com.zallefen.base.BaseApplication
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import util.DensityUtil
import utils.PermissionUtils
import util.ToastUtils
import app.databinding.ActivityMatchBinding
import image.loader.ImageUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils
import util.RxTimer
import java.util.UUID
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ZallefenMatchActivity : ZallefenActivity() {

    /**
     * Compared as a raw number in every handler, so adding a phase means reviewing each
     * when-branch and comparison in this class.
     */
    private var state: Int = 0

    /**
     * Per-second timer from startCountdown that shows and then hides a waiting tip; it is disposed
     * and replaced on every restart.
     */
    private var waitCountdown: Disposable? = null

    /**
     * Single 16-second connection timer from startMatchTimeout. It is disposed on a new match, on
     * video start and in onPause, so it cannot cancel a call that has moved on.
     */
    private var matchTimeout: Disposable? = null

    /**
     * Half-second timer that cycles the connecting text; it is disposed when matching restarts and
     * in onPause.
     */
    private var connectingAnimation: Disposable? = null

    private lateinit var binding: ActivityMatchBinding

    /**
     * Created only in initView, which runs after permissions are granted, so every use goes
     * through ?. and is skipped before then.
     */
    private var phoneCallView: PhoneCallView? = null

    /**
     * Time the last match request was sent; the transition listener re-sends only after 5000 ms
     * have passed since then.
     */
    private var matchStartTime = 0L

    /**
     * Slot 0 to 6 in the heads list that the next transition fills; it wraps modulo the list size.
     */
    private var headIndex: Int = 0

    /**
     * Random id of this instance's match session, copied to CallSessionCompanion so onDestroy can
     * tell whether the companion flag still belongs to this activity.
     */
    private var sessionId: String = ""

    /**
     * Used as a circular queue: each time a head is filled, the front user is removed and
     * appended, so names cycle.
     */
    private val randomUsers: ArrayList<User> = ArrayList()

    companion object {
        // Held in the companion, so it is shared by every instance and outlives the activity.
        // ChatCall(0L), with id 0, means no call, and startMatch restores it.
        private var currentCall = ChatCall(0L)

        // Returns true and runs onHaveAllPermission at once only when audio and camera are both
        // granted. Otherwise it asks for audio first (request code 1) and, once audio is held, for
        // camera (code 2). Each result callback calls this method again, so the action runs on a
        // later pass and the caller sees false.
        private fun checkPermissionsAndRun(
            activity: Activity,
            onHaveAllPermission: () -> Unit
        ): Boolean {
            if (PermissionUtils.isAudioGranted(activity)
                && PermissionUtils.isCameraGranted(activity)
            ) {
                onHaveAllPermission()
                return true
            }
            if (!PermissionUtils.isAudioGranted(activity)) {
                PermissionUtils.requestAudio(activity, 1) { permission, results ->
                    onPermissionRequestResult(
                        activity,
                        onHaveAllPermission,
                        permission,
                        results
                    )
                }
            } else if (!PermissionUtils.isCameraGranted(activity)) {
                PermissionUtils.requestCamera(activity, 2) { permissions, grantResults ->
                    onPermissionRetryResult(
                        activity, onHaveAllPermission, permissions, grantResults
                    )
                }
            }
            return false
        }

        // Ignores the result arrays and re-queries the grant state, which either runs the action
        // or moves on to the camera request.
        private fun onPermissionRequestResult(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            permission: Array<String>,
            results: IntArray
        ) {
            checkPermissionsAndRun(activity, onHaveAllPermission)
        }

        // Same re-check after the camera request, again based on the current grant state rather
        // than the result arrays.
        private fun onPermissionRetryResult(
            activity: Activity,
            onHaveAllPermission: () -> Unit,
            permissions: Array<String>,
            grantResults: IntArray
        ) {

            checkPermissionsAndRun(activity, onHaveAllPermission)
        }

        // The context is cast to Activity after starting, so callers must pass an Activity or the
        // cast throws. The fade animations replace the default transition.
        fun launch(context: Context) {
            val intent = Intent(context, ZallefenMatchActivity::class.java)
            ChatNavigator.startActivitySafely(context, intent)
            context as Activity
            context.overridePendingTransition(
                R.anim.zallefen_anim_fade_in_center,
                R.anim.zallefen_anim_fade_out_center
            )
        }
    }

    /**
     * Hides both top-up buttons and starts the call UI; the boolean passed to setCallInfo is true
     * when this user placed the call.
     */
    private fun bindCall(chatCall: ChatCall, matchUser: User) {
        binding.topUp.visibility = View.GONE
        binding.topUpAccelerate.visibility = View.GONE
        phoneCallView?.setCallInfo(
            matchUser, chatCall.from == ZallefenApplication.instance.currentUid(),
            chatCall
        )
        phoneCallView?.startCalling()

    }

    /**
     * Acts only on a call still at status 0 that the other user placed. It sends opt 1 and, once
     * that response yields a parsed call, sends opt 3 for the same call. Calls placed by this
     * user, or already past status 0, are left alone.
     */
    private fun acceptIncomingCall(chatCall: ChatCall) {
        if (chatCall.status == 0 && chatCall.from !=
            ZallefenApplication.instance.currentUid()
        ) {
            sendChatCallRequest(
                chatCall.id, chatCall.chat_id, chatCall.media,
                1, chatCall.subscriber_id
            ) {
                sendChatCallRequest(
                    chatCall.id, chatCall.chat_id, chatCall.media, 3, chatCall.subscriber_id
                ) {}
            }
            AppUtils.setAudioModeNormal(BaseApplication.getInstance())
        }
    }

    /**
     * Switches from waiting to connecting. It stores the call in the shared currentCall, sets
     * state 3, claims a fresh session in CallSessionCompanion, shows the matched user's name and
     * 90 dp avatar, and starts the connecting text.
     */
    private fun onMatchFound(call: ChatCall, matchUser: User) {
        sessionId = UUID.randomUUID().toString()
        CallSessionCompanion.callingActivitySession = sessionId
        CallSessionCompanion.isMatchCalling = true
        currentCall = call
        state = 3
        resetProgress()

        binding.rootView2.visibility = View.GONE
        binding.connectingInfo.visibility = View.VISIBLE

        binding.matchUserName.visibility = View.VISIBLE
        binding.matchUserName.text = matchUser.nick_name
        ImageUtils.displayResizedImage(
            matchUser.avatar_url, binding.headEnd,
            DensityUtil.dpToPx(this, 90.0f),
            DensityUtil.dpToPx(this, 90.0f)
        )

        binding.matchState.visibility = View.VISIBLE
        startConnectingAnimation()

        // Induced calls with video go straight to the call view with status forced to 3. Without
        // video, the top-up buttons show and the recharge screen opens at once, since onTopUp acts
        // on the top_up id. Other calls get the call view plus the 16-second connection timer.
        if (call.is_induce()) {
            if (call.hasVideo()) {
                call.status = 3
                bindCall(call, matchUser)
            } else {
                binding.topUp.visibility = View.VISIBLE
                binding.topUpAccelerate.visibility = View.VISIBLE
                onTopUp(binding.topUp)
            }
        } else {
            phoneCallView?.setCloseForCallTimeOut(false)
            bindCall(call, matchUser)

            startMatchTimeout()
        }

        // Runs on every branch above, after the view has been bound.
        acceptIncomingCall(call)
    }

    /**
     * Fetches names and avatars, fills all seven heads from the circular queue and shows the
     * center name. With fewer users than heads, names repeat: with 3 users, heads 6 to 0 get u0,
     * u1, u2, u0, u1, u2, u0, and the queue ends starting at u1.
     */
    private fun loadRandomAvatars() {
        binding.centerUserName.visibility = View.INVISIBLE

        addSubscription(
            ZallefenApplication.instance.getMainApi().getRandomAvatars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<RandomAvatars>>() {
                    override fun onSuccess(rsp: CommonRsp<RandomAvatars>?) {
                        // A non-zero code or a null users list leaves the previous avatars in
                        // place and the center name hidden.
                        if (rsp?.code == 0) {
                            val avatars = rsp.data.users?.let { r ->
                                r.map { ra ->
                                    User().apply {
                                        nick_name = ra.name
                                        avatar_url = ra.avatar
                                    }
                                }
                            }
                            if (avatars != null) {
                                randomUsers.clear()
                                randomUsers.addAll(avatars)

                                // Ordered from head6 down to head0. The transition listener and
                                // rotateHeadImages use the same order, and headIndex indexes into
                                // it.
                                val heads = listOf(
                                    binding.head6,
                                    binding.head5,
                                    binding.head4,
                                    binding.head3,
                                    binding.head2,
                                    binding.head1,
                                    binding.head0
                                )
                                if (randomUsers.isNotEmpty()) {
                                    heads.forEach { h ->
                                        val remove = randomUsers.removeAt(0)
                                        randomUsers.add(remove)

                                        ImageUtils.displayResizedImage(
                                            remove.avatar_url,
                                            h,
                                            scaleByDensityBase(40f),
                                            scaleByDensityBase(40f)
                                        )
                                        h.name = remove.nick_name
                                    }
                                }

                                binding.centerUserName.visibility = View.VISIBLE
                                // Name of the head two places behind the current index
                                val name = (headIndex - 2 + heads.size) % heads.size
                                // With headIndex 0 this is (0 - 2 + 7) % 7 = 5, which is head1.
                                binding.centerUserName.text = heads[name].name
                            }
                        }
                    }
                })
        )
    }

    /**
     * Sends CallRequests.stopMatch and runs callback only when showCommonRspFailMsg returns false;
     * the callers use the callback to move state back to 1.
     */
    private fun subscribeSocket(callback: () -> Unit) {
        addSubscription(
            CallRequests.stopMatch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        if (!rsp.showCommonRspFailMsg()) {
                            callback()
                        }
                    }
                })
        )
    }

    /**
     * Sends opt 5 for the shared currentCall. With no call (id 0 or less) nothing is sent and
     * callback never runs. A response without a ChatCallRsp shows a failure toast instead of
     * running callback.
     */
    private fun cancelChatCall(callback: () -> Unit) {
        val id = currentCall.id
        if (id <= 0) {
            return
        }
        addSubscription(
            CallRequests.sendChatCallReq(
                id, currentCall.chat_id,
                currentCall.media, 5, currentCall.subscriber_id
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val chatCallRsp = rsp.getRsp(Club9Call.ChatCallRsp::class.java)
                        if (chatCallRsp == null) {
                            ToastUtils.showToast(R.string.zallefen_string_opt_fail)
                        } else {
                            callback()
                        }
                    }
                })
        )
    }

    /**
     * Stamps matchStartTime before sending, so the five-second re-request gap counts from this
     * send. The default callback ignores the response, which is how the periodic re-request uses
     * it.
     */
    private fun requestMatch(callback: (SocketRsp) -> Unit = {}) {
        matchStartTime = System.currentTimeMillis()
        addSubscription(
            CallRequests.sendMatchReq(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        callback(rsp)
                    }
                })
        )
    }

    /**
     * Sends one call operation (opt) and passes the parsed ChatCall to callback. A response
     * without a ChatCallRsp shows a failure toast, and a call that fromProtoObj cannot parse skips
     * callback silently.
     */
    private fun sendChatCallRequest(
        id: Long,
        chatId: Long,
        type: Int,
        opt: Int,
        subscriberId: Long,
        callback: (ChatCall) -> Unit = {}
    ) {
        addSubscription(
            CallRequests.sendChatCallReq(
                id, chatId, type, opt,
                subscriberId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(rsp: SocketRsp) {
                        val chatCallRsp = rsp.getRsp(Club9Call.ChatCallRsp::class.java)
                        if (chatCallRsp == null) {
                            ToastUtils.showToast(R.string.zallefen_string_opt_fail)
                            return
                        }
                        val call = ChatCall.fromProtoObj(chatCallRsp.getCall())
                        call?.let { callback(it) }
                    }
                })
        )
    }

    /**
     * Replaces any running timer. If 16 seconds pass without startVideoChat or a new match
     * disposing it, the timer marks the call view as closed by timeout, shows a toast and cancels
     * the call; once the cancel succeeds, matching starts again.
     */
    private fun startMatchTimeout() {
        AppUtils.disposeQuietly(matchTimeout)
        matchTimeout = RxTimer.delaySeconds(16) {
            phoneCallView?.setCloseForCallTimeOut(true)
            AppUtils.disposeQuietly(matchTimeout)

            ToastUtils.showToast(R.string.zallefen_string_connecting_timeout)

            cancelChatCall {
                startMatch()
            }
        }
    }

    /**
     * Shows only the fixed matching text; peopleCount is not displayed.
     */
    private fun showMatchingCount(peopleCount: Int) {
        binding.matchState.visibility = View.VISIBLE
        binding.matchState.setText(R.string.zallefen_string_match)
    }

    /**
     * Returns early when already matching with no call, so a second start during a pending request
     * is dropped. Otherwise it clears the timers, the shared call and the call view, enters state
     * 2, restarts the waiting animation and sends a match request.
     */
    private fun startMatch() {
        if (currentCall.id == 0L && state == 2) {
            return
        }
        AppUtils.disposeQuietly(matchTimeout)

        AppUtils.disposeQuietly(connectingAnimation)

        currentCall = ChatCall(0L)

        phoneCallView?.reset()

        state = 2
        binding.matchLayout.visibility = View.VISIBLE

        startCountdown()

        requestMatch { rsp ->
            val chatCallMatchRsp = rsp.getRsp(Club9Call.ChatCallMatchRsp::class.java)
            // With no match payload, it shows the server's common message if there is one,
            // otherwise a generic failure; state stays 2.
            if (chatCallMatchRsp == null) {
                val commonRsp = rsp.getCommonRsp()
                if (commonRsp != null) {
                    ToastUtils.showToast(commonRsp.msg)
                } else {
                    ToastUtils.showToast(R.string.zallefen_string_opt_fail)
                }
            } else {
                // Code 0 only updates the status text; the match itself is handled by the
                // ChatCallMatchPSH handler.
                if (chatCallMatchRsp.code == 0) {
                    ChatCallMatchRsp.fromProtoObj(chatCallMatchRsp)?.let {
                        showMatchingCount(it.waitCount)
                    }
                } else {
                    ToastUtils.showToast(
                        if (TextUtils.isEmpty(chatCallMatchRsp.msg)) getString(R.string.zallefen_string_opt_failure) else chatCallMatchRsp.msg
                    )
                    // A refused match ends the screen. State 0 matches no branch in the event or
                    // lifecycle handlers, so they do nothing while it closes.
                    state = 0
                    finish()
                }
            }
        }
    }

    /**
     * Shows the waiting ring, restarts its motion after 500 ms and starts the tip timer. The timer
     * acts only while state is 2: at tick 15 it shows one of three random tips, and at tick 20 it
     * hides the tip and disposes itself.
     */
    private fun startCountdown() {
        binding.rootView2.visibility = View.VISIBLE
        binding.matchState.visibility = View.GONE
        binding.connectingInfo.visibility = View.GONE

        binding.matchUserName.visibility = View.GONE

        binding.rootView2.postDelayed({
            restartMotion()
        }, 500)

        AppUtils.disposeQuietly(waitCountdown)
        waitCountdown =
            RxTimer.everySecond { count ->
                if (state == 2) {
                    when (count) {
                        15L -> {
                            val tips = listOf(
                                R.string.zallefen_string_match_waiting_15s_text1,
                                R.string.zallefen_string_match_waiting_15s_text2,
                                R.string.zallefen_string_match_waiting_15s_text3
                            )
                            binding.matchWaitingText.visibility = View.VISIBLE
                            binding.matchWaitingText.setText(tips.random())
                        }
                        20L -> {
                            binding.matchWaitingText.visibility = View.GONE

                            AppUtils.disposeQuietly(waitCountdown)
                        }
                    }
                }
            }
        // Also registered with addSubscription, and kept in waitCountdown so that a restart can
        // dispose it first.
        addSubscription(waitCountdown)
    }

    /**
     * Entered from the call view's start callback; cancelling the connection timer here keeps it
     * from ending a running chat.
     */
    private fun startVideoChat() {
        state = 4

        AppUtils.disposeQuietly(matchTimeout)

        binding.matchLayout.visibility = View.GONE
    }

    /**
     * Ticks every 500 ms and picks one of four texts by count mod 4. For example, tick 6 gives 6 %
     * 4 = 2, which is connecting2, so a full cycle takes two seconds.
     */
    private fun startConnectingAnimation() {
        AppUtils.disposeQuietly(connectingAnimation)
        connectingAnimation =
            RxTimer.interval(500, TimeUnit.MILLISECONDS) { count ->
                count.rem(4).run {
                    when (this) {
                        0L -> binding.matchState.setText(R.string.zallefen_string_connecting)
                        1L -> binding.matchState.setText(R.string.zallefen_string_connecting1)
                        2L -> binding.matchState.setText(R.string.zallefen_string_connecting2)
                        3L -> binding.matchState.setText(R.string.zallefen_string_connecting3)
                    }
                }
            }
    }

    /**
     * Builds the call view with the application context, fills phoneRoot with it (-1 is
     * MATCH_PARENT) and wires its callbacks to this screen's state.
     */
    private fun initView() {
        phoneCallView = PhoneCallView(BaseApplication.getContext())
        binding.phoneRoot.addView(phoneCallView, ViewGroup.LayoutParams(-1, -1))
        phoneCallView?.attachActivity(this)

        phoneCallView?.setOnStartVideoChat {
            startVideoChat()
        }
        // Ignores ends for any call other than the shared currentCall. Induced calls and a running
        // chat (state 4) hang up and close. A call still connecting (state 3) shows a timeout
        // toast and matching restarts.
        phoneCallView?.setOnCallEnd { callId ->
            if (callId == currentCall.id) {
                if (currentCall.is_induce()) {
                    phoneCallView?.hangUp()
                    finish()
                } else {
                    if (state == 4) {
                        phoneCallView?.hangUp()
                        finish()
                    } else if (state == 3) {
                        ToastUtils.showToast(R.string.zallefen_string_oncall_timeout30)
                        startMatch()
                    }
                }
            }
        }

        // Lifts the call view above the navigation bar; the cast requires phoneRoot to give it
        // margin layout params, or it throws.
        if (DisplayUtils.hasNavigationBar(this)) {
            val layoutParams =
                phoneCallView?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DisplayUtils.getNavigationBarHeight(this)
        }
    }

    /**
     * Every finish uses a fade instead of the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * A connecting non-induced call asks for confirmation before leaving. During a video chat
     * (state 4) back is swallowed, and any other state leaves normally.
     */
    override fun onBackPressed() {
        if (!currentCall.is_induce() && state == 3) {
            phoneCallView?.showExitConfirm {
                super.onBackPressed()
            }
        } else if (state != 4) {
            super.onBackPressed()
        }
    }

    /**
     * Only the close button acts: the call view hangs up first, then the back rules decide whether
     * the screen leaves.
     */
    fun onClickClose(view: View) {
        when (view.id) {
            R.id.close -> {
                phoneCallView?.hangUp()
                onBackPressed()
            }
        }
    }

    /**
     * With permissions already held, the action runs here and state goes 1 then 2, so the first
     * onResume sees state 2 and does nothing. Otherwise state stays 0 until the permission
     * callbacks succeed, while the ring animation and avatar loading start regardless.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ZallefenApplication.instance.checkLoginState()

        val allGranted = checkPermissionsAndRun(this) {
            this.state = 1
            initView()
            startMatch()
        }
        if (!allGranted) {
            ToastUtils.showToast(R.string.zallefen_string_permission_required)
        }

        binding.rootView2.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                p0: MotionLayout?,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }

            // Each transition start fills the head at headIndex from the queue, shows the name
            // three slots back and advances headIndex. While matching, it also re-sends the match
            // request. Example: with headIndex 1 the name comes from heads[(1 - 3 + 7) % 7] =
            // heads[5], then headIndex becomes 2.
            override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
                val heads = listOf(
                    binding.head6,
                    binding.head5,
                    binding.head4,
                    binding.head3,
                    binding.head2,
                    binding.head1,
                    binding.head0
                )

                if (randomUsers.isNotEmpty()) {
                    val remove = randomUsers.removeAt(0)
                    randomUsers.add(remove)

                    ImageUtils.displayResizedImage(
                        remove.avatar_url,
                        heads[headIndex],
                        scaleByDensityBase(40f),
                        scaleByDensityBase(40f)
                    )

                    heads[headIndex].name = remove.nick_name
                    val name = (headIndex - 3 + heads.size) % heads.size
                    binding.centerUserName.text = heads[name].name
                }

                headIndex = (headIndex + 1) % heads.size

                // Example: a request sent at 0 ms is not repeated by a transition at 4000 ms but
                // is repeated at 6000 ms, which resets the stamp.
                if (state == 2 && System.currentTimeMillis() - matchStartTime >= 5000) {
                    requestMatch()
                }
            }

            override fun onTransitionChange(
                p0: MotionLayout?,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
            }

            // After a one-second pause, the head views shift ids and rootView's progress is reset
            // to 0. The isFinishing check keeps the delayed post from touching a closing screen.
            override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                binding.rootView2.postDelayed({
                    if (isFinishing) {
                        return@postDelayed
                    }

                    rotateHeadImages()
                    binding.rootView2.rebuildScene()
                    binding.rootView2.setProgress(0f)
                    binding.rootView2.transitionToEnd()
                }, 1000)
            }
        })

        // Keeps the screen on for the life of this window, through both waiting and calling.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        loadRandomAvatars()
    }

    /**
     * Releases the call view, then clears isMatchCalling only if the companion session still
     * matches this instance, so a newer match screen that has claimed the session keeps its flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        phoneCallView?.release()
        if (TextUtils.equals(CallSessionCompanion.callingActivitySession, sessionId)) {
            CallSessionCompanion.isMatchCalling = false
        }
    }

    /**
     * Accepts a match only while matching with no call held; duplicates, or matches that arrive
     * after one is found, are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCallMatchPSH) {
        if (state != 2 || currentCall.id != 0L) {
            return
        }

        onMatchFound(event.call, event.match_user)
    }

    /**
     * Stops the connection timer and connecting text in any state. A running chat is paused. An
     * active match is stopped on the server, and once that succeeds the preview stops and state
     * drops to 1, which onResume uses to restart matching.
     */
    override fun onPause() {
        super.onPause()
        AppUtils.disposeQuietly(matchTimeout)
        AppUtils.disposeQuietly(connectingAnimation)
        when (state) {
            4 -> {
                phoneCallView?.pauseCall()
            }
            2 -> {
                subscribeSocket {
                    phoneCallView?.stopPreview()

                    state = 1
                    if (isForeground) {
                        phoneCallView?.startPreview()
                        startMatch()
                    }
                }
            }
        }
    }

    /**
     * State 4 resumes the chat, and state 1 restarts the preview and matching. Other states,
     * including 2 and 3, do nothing here.
     */
    override fun onResume() {
        super.onResume()

        when (state) {
            4 -> {
                phoneCallView?.resumeCall()
            }
            1 -> {
                phoneCallView?.startPreview()
                startMatch()
            }
        }
    }

    /**
     * Opens the recharge prompt for the caller of the shared call; other view ids are ignored.
     */
    fun onTopUp(view: View) {
        when (view.id) {
            R.id.top_up -> {
                ZallefenPromptRechargeActivity.start(this, currentCall.from)
            }
        }
    }

    /**
     * Handles other calls only while in the foreground, and skips induced calls. While matching,
     * an incoming status-0 call from another user pauses the ring and stops matching. After the
     * stop succeeds, it moves to state 1, registers a one-shot call-end listener that restarts
     * preview and matching, and passes the call to the base handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ChatCall) {
        if (!isForeground) {
            return
        }

        if (event.is_induce()) {
            return
        }

        val callerIsOther = event.from != ZallefenApplication.instance.currentUid()

        when (state) {
            2 -> {
                if (callerIsOther) {
                    if (event.status == 0) {
                        resetProgress()
                        binding.matchState.setText(R.string.zallefen_string_pause)

                        phoneCallView?.stopPreview()
                        subscribeSocket {
                            state = 1

                            CallRouter.setCallEndListener {
                                phoneCallView?.startPreview()
                                CallRouter.setCallEndListener(null)
                                startMatch()
                            }

                            super.onEventMainThread(event)
                        }
                    }
                }
            }
            // While connecting or chatting, a different incoming call at status 0 is answered with
            // opt 2; updates for the current call itself are ignored.
            3, 4 -> {
                if (callerIsOther && event.status == 0 && currentCall.id != event.id) {
                    sendChatCallRequest(
                        event.id, event.chat_id, event.media,
                        2, event.subscriber_id
                    )
                }
            }
            // In state 1, only status 7 from another user reaches the base handler.
            1 -> {
                if (callerIsOther && event.status == 7) {
                    super.onEventMainThread(event)
                }
            }
        }
    }

    private fun restartMotion() {
        binding.rootView2.transitionToEnd()
    }

    /**
     * Moves the motion back to its start; called when a match is found or matching pauses.
     */
    private fun resetProgress() {
        binding.rootView2.setProgress(0f)
    }

    /**
     * Shifts each head view's id one slot forward, from head_0 to head_1 through head_6, which
     * wraps to head_0, so each view takes the next position. Every view returns to scale 1 except
     * the one becoming head_3, which is enlarged to 1.5.
     */
    private fun rotateHeadImages() {
        val heads = listOf(
            binding.head6,
            binding.head5,
            binding.head4,
            binding.head3,
            binding.head2,
            binding.head1,
            binding.head0
        )
        heads.forEach {
            it.scaleX = 1f
            it.scaleY = 1f

            when (it.id) {
                R.id.head_0 -> {
                    it.setId(R.id.head_1)
                }
                R.id.head_1 -> {
                    it.setId(R.id.head_2)
                }
                R.id.head_2 -> {
                    it.setId(R.id.head_3)

                    it.scaleX = 1.5f
                    it.scaleY = 1.5f
                }
                R.id.head_3 -> {
                    it.setId(R.id.head_4)
                }
                R.id.head_4 -> {
                    it.setId(R.id.head_5)
                }
                R.id.head_5 -> {
                    it.setId(R.id.head_6)
                }
                R.id.head_6 -> {
                    it.setId(R.id.head_0)
                }
            }
        }
    }

    /**
     * Receives the restart event without acting on it, so on this screen it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(ac: ZallefenEventRestartAc) {

    }
}

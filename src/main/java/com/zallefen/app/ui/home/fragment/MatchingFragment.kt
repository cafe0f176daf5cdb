/*
 * Drives a matching screen: a ring of seven avatar views moved by a MotionLayout transition, a
 * start button gated by wallet balance or an experience card, and an experience-card badge that
 * pops in. onResume loads random avatars, starts the transition after a delay, re-enables the
 * button and shows or fetches the card state. Each transition start writes the next user into one
 * head view, and each completion shifts every head's id by one step and replays. Card state lives
 * in a companion cache filled by requestCoupon, which also posts an event this fragment handles,
 * so one fetch can ask for the card animation twice; the animating flag drops the repeat.
 */
package com.zallefen.app.ui.home.fragment

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding.MatchingFragmentBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenBindingFragment
import com.zallefen.app.data.CouponResp
import com.zallefen.app.data.RandomAvatars
import com.zallefen.app.data.User
import com.zallefen.app.data.UserAccountList
import com.zallefen.app.data.event.ZallefenEventExperienceCard
import com.zallefen.app.data.event.ZallefenEventHangupCall
import com.zallefen.app.ui.call.match.ZallefenMatchActivity
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import com.zallefen.http.rsp.CommonRsp
import image.loader.ImageUtils
import api.ResponseObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import animator.PulseAnimator
import app.util.GradientUtils

class MatchingFragment : ZallefenBindingFragment<MatchingFragmentBinding>() {


    /**
     * Static holder, so the cached coupon is shared by every instance of this fragment and
     * outlives any single view; null means "not fetched yet", which onResume uses to decide
     * whether to fetch.
     */
    companion object CouponManager {
        private var cachedCoupon: CouponResp? = null


        fun getCoupon(): CouponResp? = cachedCoupon
        fun setCoupon(resp: CouponResp?) { cachedCoupon = resp }

        /** 远程请求体验卡状态并回调结果，返回值是一个订阅（业务侧统一管理） */
        fun requestCoupon(
            onResult: (applied: Boolean?) -> Unit
        ): Disposable {
            // The cache is overwritten with response?.data on every successful response, even when
            // code is non-zero, so a later getCoupon() reflects the last reply rather than the
            // last applied card.
            return ZallefenApplication.getInstance().mainApi
                .getCoupon(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<CouponResp>>() {
                    override fun onSuccess(response: CommonRsp<CouponResp>?) {
                        setCoupon(response?.data)
                        val applied = (response != null && response.code == 0 && response.data.hasChatCallExperienceCard())
                        // The callback receives true or null and never false; callers treat
                        // anything but true as "hide the card".
                        onResult(if (applied) true else null)
                        // Posted after the callback on every success, so
                        // onEventMainThread(ZallefenEventExperienceCard) also runs and re-checks
                        // the freshly cached coupon.
                        ZallefenApplication.getEventBus().post(ZallefenEventExperienceCard())
                    }
                })
        }
    }

    /**
     * Queue of avatars consumed from the front and re-appended at the back, so its order rotates
     * as heads are filled.
     */
    private val randomUsers = ArrayList<User>()
    /**
     * Index into the head list (head6..head0) of the view that the next transition start refills;
     * cycles 0..6.
     */
    private var firstHeaderIndex = 0
    /**
     * Guards playCardAnimation from restarting while the 800 ms delay plus the scale-in are still
     * pending.
     */
    private var animating = false


    /**
     * After a call hangs up, the card is re-fetched only if the cached coupon still had one, since
     * using it may have consumed it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(hangupCall: ZallefenEventHangupCall?) {
        if (hangupCall == null) return
        val card = getCoupon()
        if (card != null && card.hasChatCallExperienceCard()) {
            refreshCoupon()
        }
    }

    /**
     * Fires after every requestCoupon success, including ones started here, so together with the
     * onResult callback the card animation can be requested twice; the animating flag turns the
     * second request into a no-op.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(card: ZallefenEventExperienceCard?) {
        if (card == null) return
        val coupon = getCoupon()
        if (coupon != null && coupon.hasChatCallExperienceCard()) {
            playCardAnimation()
        } else {
            binding.experienceCard.visibility = View.GONE
        }
    }

    /**
     * Rewinding progress to 0 stops the ring mid-move; delayed restarts check isInactive before
     * touching the layout.
     */
    override fun onPause() {
        super.onPause()
        resetTransition()
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时刷新数据并开始轮播
        loadRandomUsers()
        // The 500 ms delayed start is skipped if the fragment has become inactive meanwhile; the
        // expression's value is discarded.
        binding.root.postDelayed({
            if (isInactive) false else startTransition()
        }, 500)
        // Re-enables the button that checkAndStartMatch leaves disabled after launching another
        // screen.
        setMatchEnabled(true)

        // use cached coupon if available
        val cached = getCoupon()
        if (cached != null && cached.hasChatCallExperienceCard()) {
            playCardAnimation()
        } else if (getCoupon() == null) {
            refreshCoupon()
        }
    }

    override fun initViews() {

        binding.startMatchView.setOnClickListener { view ->
            checkAndStartMatch()
        }

        // 每次过渡完成后轮换头像位置并重新播放
        binding.rootView.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
            // Example: with firstHeaderIndex 0 the front user goes into heads[0] (head6) and the
            // centre label takes heads[(0-3+7)%7] = heads[4] (head2); the index then advances to
            // 1, and it advances even when no users are loaded.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                val heads = listOf(binding.head6, binding.head5, binding.head4, binding.head3, binding.head2, binding.head1, binding.head0)
                if (randomUsers.isNotEmpty()) {
                    val firstUser = randomUsers.removeAt(0)
                    randomUsers.add(firstUser) // 循环
                    val targetView = heads[firstHeaderIndex]
                    ImageUtils.displayResizedImage(firstUser.avatar_url, targetView, dpToPx(40f), dpToPx(40f))
                    targetView.setName(firstUser.nick_name)
                    val centerIdx = (firstHeaderIndex - 3 + heads.size) % heads.size
                    binding.centerUserName.text = heads[centerIdx].getName()
                }
                firstHeaderIndex = (firstHeaderIndex + 1) % heads.size
            }
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            // After a 1 s pause the ids are rotated and the scene rebuilt so the same constraints
            // now place each view one slot further, then the transition replays from 0.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                binding.rootView.postDelayed({
                    if (isInactive) return@postDelayed
                    rotateHeadIds()
                    binding.rootView.rebuildScene()
                    binding.rootView.progress = 0.0f
                    binding.rootView.transitionToEnd()
                }, 1000)
            }
        })
    }

    /**
     * Hides the card when the reply has no applied card; shows it through playCardAnimation
     * otherwise.
     */
    private fun refreshCoupon() {
        addDisposable(requestCoupon { applied ->
            if (applied == true) {
                playCardAnimation()
            } else {
                binding.experienceCard.visibility = View.GONE
            }
        })
    }

    private fun setMatchEnabled(enabled: Boolean) {
        binding.startMatchView.isEnabled = enabled
    }

    /**
     * Account type 1 needs amount >= 60.0 to match directly; for example, 59.5 falls through to
     * the coupon check, and with no card the recharge prompt opens with 0L and 13.
     */
    private fun checkAndStartMatch() {
        // Disabled to block repeated taps; every error path re-enables it, while both launch paths
        // leave it disabled until onResume.
        setMatchEnabled(false)
        addDisposable(ZallefenApplication.getInstance().mainApi.getWalletAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<UserAccountList>>() {
                override fun onSuccess(response: CommonRsp<UserAccountList>) {
                    if (response.code == 0) {
                        val data = response.data?.accounts
                        if (data != null) {
                            val acc = data.firstOrNull { it.type == 1 }
                            // Account type 1 with at least 60.0 may match directly; below that, or
                            // without that account, a cached experience card is also enough.
                            if (acc != null && acc.amount >= 60.0f) {
                                ZallefenMatchActivity.launch(requireActivity())
                            } else {
                                // check coupon
                                val coupon = getCoupon()
                                if (coupon != null && coupon.hasChatCallExperienceCard()) {
                                    ZallefenMatchActivity.launch(requireActivity())
                                } else {
                                    ZallefenPromptRechargeActivity.start(requireActivity(), 0L, 13)
                                }
                            }
                        } else {
                            setMatchEnabled(true)
                            GradientUtils.showToast("error no data", Toast.LENGTH_LONG)
                        }
                    } else {
                        setMatchEnabled(true)
                        GradientUtils.showToast(response.msg, Toast.LENGTH_LONG)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    setMatchEnabled(true)
                }

                override fun onFailure(errorMsg: String?) {
                    super.onFailure(errorMsg)
                    setMatchEnabled(true)
                }
            })
        )
    }

    /**
     * The centre name stays hidden until a reply with a non-null user list arrives; on error or
     * null users it remains invisible.
     */
    private fun loadRandomUsers() {
        binding.centerUserName.visibility = View.INVISIBLE
        addDisposable(ZallefenApplication.getInstance().mainApi.getRandomAvatars()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<RandomAvatars>>() {
                override fun onSuccess(resp: CommonRsp<RandomAvatars>?) {
                    if (resp != null && resp.code == 0) {
                        val users = resp.data.users
                        if (users != null) {
                            val us = users.map { user ->
                                User().apply {
                                    nick_name = user.name
                                    avatar_url = user.avatar
                                }
                            }
                            randomUsers.clear()
                            randomUsers.addAll(us)

                            val heads = listOf(binding.head6, binding.head5, binding.head4, binding.head3, binding.head2, binding.head1, binding.head0)
                            if (randomUsers.isNotEmpty()) {
                                // Fills all seven heads by rotating the queue; with three users
                                // the heads get u0,u1,u2,u0,u1,u2,u0 and the queue ends as
                                // [u1,u2,u0] (7 mod 3 = 1 step).
                                for(head in heads) {
                                    val user = randomUsers.removeAt(0)
                                    randomUsers.add(user) // 循环
                                    ImageUtils.displayResizedImage(user.avatar_url, head, dpToPx(40f), dpToPx(40f))
                                    head.setName(user.nick_name)
                                }
                            }

                            binding.centerUserName.visibility = View.VISIBLE
                            // Uses an offset of 2 here but 3 in onTransitionStarted; with
                            // firstHeaderIndex 0 this picks heads[5] (head1).
                            val idx = (firstHeaderIndex - 2 + heads.size) % heads.size
                            binding.centerUserName.text = heads[idx].getName()
                        }
                    }
                }
            })
        )
    }

    /**
     * Sets the pre-state (hidden, scale 3) at once; the card appears only when the scale-back
     * starts 800 ms later.
     */
    private fun playCardAnimation() {
        if (animating) return
        animating = true
        // pre-state
        binding.experienceCard.visibility = View.GONE
        binding.experienceCard.scaleX = 3f
        binding.experienceCard.scaleY = 3f
        binding.experienceCard.postDelayed({ animateCardIn() }, 800)

    }


    /**
     * Shrinks from scale 3 to 1 over a duration of 240, making the card visible as the animation
     * starts and clearing the animating flag at its end.
     */
    private fun animateCardIn() {
        PulseAnimator.of(binding.experienceCard)
            .scale(1f)
            .duration(240)
            .onStart { showCardView() }
            .onEnd {
                clearAnimating()
            }
            .start()
    }

    private fun showCardView() {
        binding.experienceCard.visibility = View.VISIBLE
    }

    private fun clearAnimating() {
        animating = false
    }

    private fun startTransition() {
        binding.rootView.transitionToEnd()
    }

    private fun resetTransition() {
        binding.rootView.progress = 0.0f
    }

    /**
     * Each view takes the next id in the cycle head_0→head_1→…→head_6→head_0; only the view that
     * becomes head_3 gets scale 1.5, and all the others are reset to 1.0 first.
     */
    private fun rotateHeadIds() {
        val heads = listOf(binding.head6, binding.head5, binding.head4, binding.head3, binding.head2, binding.head1, binding.head0)
        for (head in heads) {
            head.scaleX = 1.0f
            head.scaleY = 1.0f
            when(head.id) {
                R.id.head_0 -> {
                    head.id = R.id.head_1
                }
                R.id.head_1 -> {
                    head.id = R.id.head_2
                }
                R.id.head_2 -> {
                    head.id = R.id.head_3
                    head.scaleX = 1.5f
                    head.scaleY = 1.5f
                }
                R.id.head_3 -> {
                    head.id = R.id.head_4
                }
                R.id.head_4 -> {
                    head.id = R.id.head_5
                }
                R.id.head_5 -> {
                    head.id = R.id.head_6
                }
                R.id.head_6 -> {
                    head.id = R.id.head_0
                }
            }
        }
    }

}

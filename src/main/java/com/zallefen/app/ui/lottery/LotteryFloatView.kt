/*
 * Shows a draggable floating entry for the current operational activity, either a lottery or a
 * first-charge offer, and builds a slide-in panel for it when tapped. bind must run first: it
 * stores the activity that the click handler, entry styling and both panel builders read, picks
 * which entry is visible, and may open a panel automatically. Each entry runs a one-second RxJava
 * interval that refreshes its countdown text, and the lottery timer posts
 * ZallefenEventLotteryActivityChange when its time runs out. release disposes both timers and
 * dismisses both panels.
 */
package com.zallefen.app.ui.lottery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import animator.PulseAnimator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.BasePanel
import com.zallefen.app.data.FirstChargeActivityVO
import com.zallefen.app.data.OperationalActivityVo
import com.zallefen.app.data.event.ZallefenEventLotteryActivityChange
import com.zallefen.base.BaseApplication
import com.zallefen.base.ui.BaseActivity
import app.util.AppUtils
import app.databinding.FirstChargePanelBinding
import app.databinding.LotteryFloatViewBinding
import app.databinding.LotteryPanelBinding
import util.DensityUtil
import io.reactivex.disposables.Disposable
import observers.TimerObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import screen.ScreenUtil
import java.util.concurrent.TimeUnit

/**
 * The only other constructor is the two-argument XML one, which passes a defStyleAttr of 0.
 */
class LotteryFloatView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the drawable ids for frames 1 to 12 in order, ready to hand to the looping frame
     * animation in updateLotteryEntry.
     */
    private val frameIds = ArrayList<Int>()

    /**
     * Kotlin runs init blocks in declaration order, so frameIds is filled before the second block
     * inflates the binding.
     */
    init {
        for (i in 1..12) {
            val resId=BaseApplication.getInstance().resources.getIdentifier("zallefen_drawable_lottery_floating_bg_animation_$i",
                             "drawable" , BaseApplication.getInstance().packageName);
            frameIds.add(resId)
        }
    }

    /**
     * Declared without an initializer; it is assigned in the init block below, which runs before
     * any method can read it.
     */
    private var binding: LotteryFloatViewBinding

    /**
     * After bind, at most one of these two panels is kept, because bind dismisses and clears the
     * panel of the other activity type.
     */
    var lotteryPanel: BasePanel? = null
    var firstChargePanel: BasePanel? = null

    /**
     * The last* pair holds the previous move event, used for per-step deltas; the down* pair holds
     * the press point, used to tell a drag from a tap on release.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * These act only as a first-layout flag for onLayout, which places the entry once.
     */
    private var layoutHeight = 0
    private var layoutWidth = 0

    private var minMarginX = 0f
    private var minMarginY = 0f

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        binding = LotteryFloatViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        initTouchListener()

        // X has no margin, but Y keeps the entry 120dp away from the top and bottom edges; at
        // density 3 that is 360px.
        minMarginX = DensityUtil.dpToPx(BaseApplication.getAppContext(), 0f).toFloat()
        minMarginY = DensityUtil.dpToPx(BaseApplication.getAppContext(), 120f).toFloat()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        binding.floatEntry.setOnTouchListener { view, motionEvent -> onFloatTouch(view, motionEvent) }
    }

    // Drags the entry inside the margins; on release snaps it to the nearest side and
    // consumes the event only if it was moved, so a plain tap still reaches the click listener.
    private fun onFloatTouch(view: View, motionEvent: MotionEvent): Boolean {
        var handled = false
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = motionEvent.rawX
                lastRawY = motionEvent.rawY
                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = motionEvent.rawX - lastRawX
                val dy = motionEvent.rawY - lastRawY
                // Clamps the entry's left edge to [minMarginX, width - minMarginX] and its top
                // edge to [minMarginY, height - minMarginY]. For example, a 2000px-high view at
                // density 3 allows y from 360 to 1640.
                var leftX = view.x + dx
                if (leftX < minMarginX) {
                    leftX = minMarginX
                }
                val maxX = width - DensityUtil.dpToPx(context, 0f) - minMarginX
                if (leftX > maxX) {
                    leftX = maxX
                }
                view.x = leftX
                var topY = view.y + dy
                if (topY < minMarginY) {
                    topY = minMarginY
                }
                val maxY = height - DensityUtil.dpToPx(context, 0f) - minMarginY
                if (topY > maxY) {
                    topY = maxY
                }
                view.y = topY
                lastRawX = motionEvent.rawX
                lastRawY = motionEvent.rawY
                // Moves smaller than 10px in both axes count as jitter.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    handled = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Snaps to whichever half holds the entry's left edge. For example, with width
                // 1080 and x 600 it goes right, to 1080 - 300 = 780 at density 3.
                if (view.x < width / 2) {
                    view.x = minMarginX
                } else {
                    view.x = width - DensityUtil.dpToPx(context, 100f) - minMarginX
                }
                // Compares against the press point, not the last move, so a total drift of at most
                // 10px in both axes still counts as a tap.
                if (Math.abs(motionEvent.rawX - downRawX) > 10 || Math.abs(motionEvent.rawY - downRawY) > 10) {
                    handled = true
                }
            }
        }
        // Only a consumed ACTION_UP returns true, which keeps the click listener from firing after
        // a drag. DOWN and MOVE always return false, so the clickable entry itself keeps receiving
        // the gesture.
        return if (motionEvent.action == MotionEvent.ACTION_UP) {
            handled
        } else false
    }

    /**
     * lateinit, so onEntryClick, showLotteryPanel and the styling helpers throw
     * UninitializedPropertyAccessException if bind has not yet been called.
     */
    lateinit var currOperationalActivity: OperationalActivityVo
    fun bind(currActivity: OperationalActivityVo, autoShow: Boolean) {
        currOperationalActivity = currActivity

        binding.floatEntry.setOnClickListener { onEntryClick(it) }

        updateEntryVisibility()

        if (currOperationalActivity.isFirstCharge()) {
            lotteryPanel?.dismiss()
            lotteryPanel = null
        }
        if (currOperationalActivity.isLottery()) {
            firstChargePanel?.dismiss()
            firstChargePanel = null
        }

        // Refreshes a lottery panel that is already open with the new lottery data instead of
        // building a second one.
        lotteryPanel?.let { panel ->
            if (panel.isShowing) {
                currOperationalActivity.lottery?.let {
                    panel.contentView.findViewById<LotteryView>(R.id.lottery_view).showActivity(it)
                }
            }
        }

        // Auto-opening happens only when autoShow is set and no panel of that type is showing. The
        // first-charge panel waits one second, and autoShowFirstCharge then checks the activity
        // again.
        if (currActivity.isLottery() && (lotteryPanel?.isShowing != true) && autoShow) {
            showLotteryPanel()
        }
        if (currActivity.isFirstCharge() && (firstChargePanel?.isShowing != true) && autoShow) {
            postDelayed(Runnable { autoShowFirstCharge() }, 1000L)
        }
    }

    /**
     * Lottery takes priority. If the activity is neither type, the tap does nothing.
     */
    private fun onEntryClick(v:View) {
        if (currOperationalActivity.isLottery()) {
            showLotteryPanel()
            ZallefenApplication.instance.trackEvent("click_on_lottery_entry", 1)
        } else if (currOperationalActivity.isFirstCharge()) {
            showFirstChargePanel()
            ZallefenApplication.instance.trackEvent("click_on_first_recharge_video", 1)
        }
    }

    /**
     * The panel fields keep their references after dismissal. The delayed auto-show runnable from
     * bind is not removed here.
     */
    fun release() {
        lotteryPanel?.dismiss()

        AppUtils.disposeQuietly(startCountDownObserver)
        startCountDownObserver = null

        firstChargePanel?.dismiss()
        AppUtils.disposeQuietly(firstChargeCountDownObserver)
        firstChargeCountDownObserver = null
    }

    /**
     * Exactly one entry is visible. Anything that is not a lottery gets the first-charge entry.
     */
    private fun updateEntryVisibility() {
        AppUtils.disposeQuietly(startCountDownObserver)
        startCountDownObserver = null

        if (currOperationalActivity.isLottery()) {
            binding.firstChargeEntry.visibility = View.GONE
            binding.lotteryEntry.visibility = View.VISIBLE

            updateLotteryEntry()
        } else {
            binding.firstChargeEntry.visibility = View.VISIBLE
            binding.lotteryEntry.visibility = View.GONE

            applyFirstChargeStyle()
        }
    }

    private fun autoShowFirstCharge() {
        val curr = context
        // Opens the panel only if the hosting context is a BaseActivity that is neither finishing
        // nor in the background. This matters because the call runs one second after bind.
        if (curr is BaseActivity && !curr.isFinishing && curr.isForeground()) {
            showFirstChargePanel()
        }
    }

    var firstChargeCountDownObserver: Disposable? = null

    /**
     * When first_charge is null, the entry stays visible but gets no timer and no scaling.
     */
    private fun applyFirstChargeStyle() {
        if (currOperationalActivity.first_charge != null) {
            startFirstChargeCountDown()

            binding.firstChargeEntry.scaleX = 0.6f
            binding.firstChargeEntry.scaleY = 0.6f
        }
    }
    var startCountDownObserver: Disposable? = null
    fun startFirstChargeCountDown() {
        // Disposes any earlier timer first, so repeated binds never leave two intervals updating
        // the same text.
        AppUtils.disposeQuietly(firstChargeCountDownObserver)

        firstChargeCountDownObserver = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : TimerObserver<Long>() {
                override fun onNext(aLong: Long) {
                    onTick(aLong)
                }

                override fun onComplete() {}

                override fun onError(t: Throwable) {}

                fun onTick(interval_count: Long) {
                    // Every tick re-reads the static FirstChargeActivityVO.getCountDownDuration()
                    // and divides it by 1000 before formatting. The remaining time therefore comes
                    // from that class, not from a count kept here.
                    binding.firstChargeCountDownText.text = AppUtils.formatDuration(FirstChargeActivityVO.countDownDuration / 1000)
                    // An initial delay of 0 makes tick 0 fire immediately, so the icon pulses at
                    // ticks 0, 6, 12 and so on: a 1.5s pulse every six seconds.
                    if (interval_count % 6 == 0L) {
                        PulseAnimator.with(binding.firstChargeIcon)
                            .scale(1.0f, 1.3f, 1.0f)
                            .duration(1500)
                            .start()
                    }
                }
            } )

        AppUtils.bindDisposable(context, firstChargeCountDownObserver)
    }

    fun startLotteryCountDown(showRemainTime: Long) {
        AppUtils.disposeQuietly(startCountDownObserver)

        startCountDownObserver = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : TimerObserver<Long>() {
                override fun onNext(aLong: Long) {
                    onTick(aLong)
                }

                override fun onComplete() {}

                override fun onError(t: Throwable) {}

                fun onTick(interval_count: Long) {
                    // Remaining time is derived from the tick count. For example, with
                    // showRemainTime 3500, ticks 0 to 3 show 3, 2, 1 and 0 seconds, and tick 4
                    // gives -500, which ends the timer.
                    val remainTime = showRemainTime - interval_count * 1000
                    var end = false
                    // The ending tick leaves the previous text in place.
                    if (remainTime <= 0) {
                        end = true
                    } else {
                        binding.lotteryCountDownText.text = AppUtils.formatDuration(remainTime / 1000)
                    }

                    if (end) {
                        // Disposing inside onNext stops further ticks. The event is then posted
                        // once, so listeners can rebind with fresh activity data.
                        AppUtils.disposeQuietly(startCountDownObserver)
                        startCountDownObserver = null

                        // Notify outside
                        ZallefenApplication.getEventBus().post(ZallefenEventLotteryActivityChange())
                    }
                }
            } )

        AppUtils.bindDisposable(context, startCountDownObserver)
    }

    fun showLotteryPanel() {
        // Returns without doing anything when the activity has no lottery. Otherwise each call
        // inflates a fresh binding and replaces the lotteryPanel reference.
        val lottery = currOperationalActivity.lottery ?: return
        val icb = LotteryPanelBinding.inflate(LayoutInflater.from(context), this, false)
        lotteryPanel = BasePanel(context)
            .attachContent(icb.rootLayout) { _, panel ->
                icb.lotteryView.setCloseEvent { panel.dismiss() }
                icb.lotteryView.showActivity(lottery)

                // The lottery panel uses an 80% black backdrop, while the first-charge panel uses
                // 60%.
                panel.contentView.findViewById<View>(R.id.outmost_container).setBackgroundColor(BaseApplication.getColorCompat(R.color.black_80p))
            }
            .setOnShown { AppPreferences.saveLotteryAcShowed(lottery.id, true) }
            .setOnDismissed { icb.lotteryView.stopCountDown() }
            .setEnterAnimation(AnimationUtils.loadAnimation(context, R.anim.zallefen_anim_slide_in_bottom_right))
            .setExitAnimation(AnimationUtils.loadAnimation(context, R.anim.zallefen_anim_slide_out_bottom_right))
            .build()
    }

    private fun showFirstChargePanel() {
        // Same build pattern as showLotteryPanel, keyed on first_charge instead of lottery.
        val info = currOperationalActivity.first_charge ?: return
        val ichb = FirstChargePanelBinding.inflate(LayoutInflater.from(context), this, false)
        firstChargePanel = BasePanel(context)
            .attachContent(ichb.root) { _, panel ->
                ichb.chargeView.setCloseEvent { panel.dismiss() }
                ichb.chargeView.setData(info)
                panel.contentView.findViewById<View>(R.id.outmost_container).setBackgroundColor(BaseApplication.getColorCompat(R.color.black_60p))
            }
            .setOnShown { ichb.root.layoutParams.height = ScreenUtil.screenHeight() }
            .setOnDismissed {
                // Releases the charge view whenever the panel closes, however it was dismissed.
                ichb.chargeView.release()
            }
            .setEnterAnimation(AnimationUtils.loadAnimation(context, R.anim.zallefen_anim_slide_in_bottom_right))
            .setExitAnimation(AnimationUtils.loadAnimation(context, R.anim.zallefen_anim_slide_out_bottom_right))
            .build()
    }

    private fun updateLotteryEntry() {
        currOperationalActivity.lottery?.let {
            // A participated lottery shows the done view and starts no countdown, so
            // startCountDownObserver stays empty.
            if (it.participated) {
                binding.lotteryCountDownText.visibility = View.GONE
                binding.lotteryDoneView.visibility = View.VISIBLE
            } else {
                binding.lotteryCountDownText.visibility = View.VISIBLE
                binding.lotteryDoneView.visibility = View.GONE

                startLotteryCountDown(it.getRemainDisplayTime())
            }

            // Stopping before play means rebinding restarts the frame loop rather than stacking a
            // second one.
            binding.frameAnimView.stop()
            binding.frameAnimView.play(frameIds,200)
            binding.frameAnimView.setLoop(true)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs only until the first layout with a nonzero size. Later layouts leave the entry
        // where the user dragged it.
        if (layoutHeight == 0 || layoutWidth == 0) {
            layoutHeight = height
            layoutWidth = width
            // right and bottom are this view's edges in its parent, so the entry starts in the
            // bottom-right corner when the view sits at its parent's origin.
            val entryYPadding = (bottom - binding.floatEntry.height)
            val entryXPadding = (right - binding.floatEntry.width)
            binding.floatEntry.x = entryXPadding.toFloat()
            binding.floatEntry.y = entryYPadding.toFloat()
        }
    }
}

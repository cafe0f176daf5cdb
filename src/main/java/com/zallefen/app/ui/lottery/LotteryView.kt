/*
 * Shows a lottery board as a 3×3 grid: eight prize cells form a ring around a centre start cell,
 * and a highlight spins around the ring to land on a prize the activity already lists as won.
 * showActivity takes a LotteryActivityVO and sets up the start cell. If the user has participated,
 * it starts a spin. Otherwise it opens a charge panel and a countdown. When a spin ends,
 * sendDrawRequest confirms the won item with the API, lowers and persists the remaining draw
 * count, and then shows the result dialog. currLotteryActivity, currWonItem, spinState and
 * targetPosition carry state between these steps, and setupViews, called from init, must run first
 * because it creates lotteryPrizeAdapter and wires spinAnimator.
 */
package com.zallefen.app.ui.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animator.PulseAnimator
import api.ResponseObserver
import com.android.billingclient.api.SkuDetails
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.ZallefenMainActivity
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.BasePanel
import com.zallefen.app.data.Gift
import com.zallefen.app.data.LotteryActivityVO
import com.zallefen.app.data.LotteryPrizeItem
import com.zallefen.app.data.LotteryUserResultVO
import com.zallefen.app.data.event.ZallefenEventLotteryActivityChange
import com.zallefen.app.ui.lottery.adapter.LotteryPrizeAdapter
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.pay.PayManager
import com.zallefen.base.dlg.FcCommonDlg
import com.zallefen.base.ui.BaseActivity
import com.zallefen.http.rsp.CommonRsp
import app.databinding.LotteryChargeBinding
import app.databinding.LotteryViewBinding
import image.loader.ImageUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import screen.ScreenUtil
import observers.TimerObserver
import io.reactivex.Observable
import util.DensityUtil
import json.JsonUtils
import util.ToastUtils
import app.util.AppUtils

class LotteryView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Two-argument form used for layout inflation; it passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflated without attaching to this view; init adds the root itself with WRAP_CONTENT size.
     */
    private val binding: LotteryViewBinding = LotteryViewBinding.inflate(LayoutInflater.from(context), this, false)


    /**
     * Set only in the start-click lambda, just before a spin starts, and read by sendDrawRequest
     * after that spin ends; reading it before any spin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currWonItem: LotteryUserResultVO
    /**
     * The running countdown subscription; startCountDown disposes the previous one before
     * replacing it, so only one timer updates countDownText.
     */
    var startCountDownObserver: Disposable? = null
    /**
     * Assigned in setupViews, which init calls, so every public method can use it once
     * construction ends.
     */
    lateinit var lotteryPrizeAdapter: LotteryPrizeAdapter
    /**
     * 0 means idle and 1 means a spin is running; the start lambda checks it so a second tap
     * cannot restart spinAnimator mid-spin, and onAnimationEnd resets it to 0.
     */
    private var spinState = 0
    var currLotteryActivity: LotteryActivityVO? = null
    var onClickItemLayout: (Gift) -> Unit = {}
    /**
     * One animator is reused for every spin; its update and end listeners are added once in
     * setupViews, and each spin only changes its int range.
     */
    private val spinAnimator = ValueAnimator()
    /**
     * Ring position 0..7 of the prize the current spin must stop on, derived from the prize rank.
     */
    private var targetPosition = 4

    // Grid slot index to clockwise ring position; the centre slot (4) holds the start button.
    var posMap: Map<Int, Int> = mutableMapOf(
        0 to 0,
        1 to 1,
        2 to 2,
        3 to 7,
        4 to 8,
        5 to 3,
        6 to 6,
        7 to 5,
        8 to 4
    )

    /**
     * The same Runnable instance is posted and removed, so removeCallbacks in restartBlink can
     * cancel a pending toggle.
     */
    private var blinkRunnable = Runnable { toggleBlink() }
    private var blinkOn = false

    init {
        addView(binding.getRoot(), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        binding.contentLayout.setOnClickListener(this::onStartClick)
        setupViews()

        // Set after setupViews has queued the first toggle; that toggle runs later, sees true, and
        // switches to the off frame first.
        blinkOn = true
    }

    /**
     * All four lights pulse alpha between 0.2 and 1 every second and reverse forever; start delays
     * of 0, 400, 600 and 800 ms keep them out of step.
     */
    private fun startLightAnimations() {
        PulseAnimator.animate(binding.light1)
            .alpha(0.2f, 1f)
            .duration(1000)
            .repeatMode(ValueAnimator.REVERSE)
            .repeatCount(ValueAnimator.INFINITE)
            .start()

        PulseAnimator.animate(binding.light2)
            .alpha(0.2f, 1f)
            .duration(1000)
            .repeatMode(ValueAnimator.REVERSE)
            .repeatCount(ValueAnimator.INFINITE)
            .startDelay(400)
            .start()

        PulseAnimator.animate(binding.light3)
            .alpha(0.2f, 1f)
            .duration(1000)
            .repeatMode(ValueAnimator.REVERSE)
            .repeatCount(ValueAnimator.INFINITE)
            .startDelay(600)
            .start()

        PulseAnimator.animate(binding.light4)
            .alpha(0.2f, 1f)
            .duration(1000)
            .repeatMode(ValueAnimator.REVERSE)
            .repeatCount(ValueAnimator.INFINITE)
            .startDelay(800)
            .start()
    }

    /**
     * Swaps the on and off frames and re-posts itself after 800 ms, so blinking keeps going on its
     * own once started.
     */
    private fun toggleBlink() {
        if (blinkOn) {
            blinkOn = false
            binding.blinkFrameOn.setVisibility(View.GONE)
            binding.blinkFrameOff.setVisibility(View.VISIBLE)
        } else {
            blinkOn = true
            binding.blinkFrameOn.setVisibility(View.VISIBLE)
            binding.blinkFrameOff.setVisibility(View.GONE)
        }
        binding.blinkFrameOn.postDelayed(blinkRunnable, 800)
    }

    /**
     * Confirms currWonItem for the current activity (id 0 when none is set) and then shows item in
     * the result dialog; a loading indicator is shown only when the host is a BaseActivity.
     */
    private fun sendDrawRequest(item: LotteryPrizeItem) {

        if (context is BaseActivity) {
            (context as BaseActivity).showLoading()
        }
        AppUtils.bindDisposable(
            context, ZallefenApplication.app.mainApi.confirmWonItem(
                currLotteryActivity?.id ?: 0L,
                currWonItem.id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                    override fun onStart() {
                        super.onStart();
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(context.getString(R.string.zallefen_string_network_error))
                    }

                    // Clears the highlight left by the spin and hides the loading indicator.
                    override fun onEnd() {
                        super.onEnd();
                        lotteryPrizeAdapter.setSelectedPosition(-1)
                        if (context is BaseActivity) {
                            (context as BaseActivity).hideLoading()
                        }
                    }

                    override fun onSuccess(resp: CommonRsp<*>) {
                        if (resp.code == 0) {
                            // These steps run only when code is 0. They drop the confirmed item
                            // from won_items, so getOneWonItem moves to the next one. They lower
                            // the remaining count and persist it inside the stored activity. When no draws
                            // remain, an activity-change event is posted.
                            currLotteryActivity?.run {
                                won_items?.remove(currWonItem)
                                draw_number_remain--
                                lotteryPrizeAdapter.setStartButtonText(
                                    context.getString(
                                        R.string.zallefen_string_lottery_start_times,
                                        draw_number_remain
                                    )
                                )
                                // Writes this updated activity into the manager's active lottery
                                // and stores that object as JSON, so the lower count and shorter
                                // won_items survive a restart.
                                AppPreferences.saveOperationalActivity(JsonUtils.toJson(LotteryActivityManager.getInstance().getActiveLottery()?.also { it.lottery = this }))
                                if (draw_number_remain == 0) {
                                    ZallefenApplication.eventBus.post(ZallefenEventLotteryActivityChange())
                                }
                            }
                            // The dialog appears only for code 0; any other code shows the
                            // network-error toast instead.
                            showResultDialog(item)
                        } else {
                            ToastUtils.show(context.getString(R.string.zallefen_string_network_error))
                        }
                    }
                })
        )
    }

    /**
     * Maps the animated count to a cell. For example, value 13 gives 13 % 8 = 5, and the posMap
     * key with value 5 is slot 7, so the bottom-middle cell is highlighted.
     */
    private fun onSpinUpdate(animator: ValueAnimator) {
        val value: Int = (animator.getAnimatedValue() as Int % 8)
        val position: Int = findSlotForIndex(value)
        lotteryPrizeAdapter.setSelectedPosition(position)
    }

    /**
     * Returns early when the host Activity is finishing, so no dialog is attached to a window that
     * is going away.
     */
    private fun showResultDialog(item: LotteryPrizeItem) {
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }
        FcCommonDlg(context).setContentLayout(R.layout.zallefen_layout_dialog_lottery_result,
            object : FcCommonDlg.DialogListener {
                override fun onShow(dialog: Dialog) {
                }

                override fun onBind(dialog: Dialog) {
                    dialog.findViewById<TextView>(R.id.lottery_result_result)?.let {
                        it.text = item.title
                    }
                    dialog.findViewById<View>(R.id.lottery_result_ok)?.let {
                        it.setOnClickListener {
                            onOkClick(dialog, it)
                        }
                    }
                    // Free-call prizes use their own block: a 48dp icon plus the description text.
                    // quantity 5 gets the selected background and any other quantity the normal
                    // one.
                    if (item.type == LotteryPrizeItem.TYPE_PRIZE_FREE_CALL) {
                        dialog.findViewById<View>(R.id.lottery_result_free_call).setVisibility(View.VISIBLE)
                        dialog.findViewById<View>(R.id.lottery_result_img).setVisibility(View.GONE)
                        ImageUtils.displayResizedImage(
                            item.img_url,
                            dialog.findViewById<ImageView>(R.id.lottery_result_free_call_img),
                            ScreenUtil.dp2px(48f),
                            ScreenUtil.dp2px(48f)
                        )
                        dialog.findViewById<TextView>(R.id.lottery_prize_item_free_call_content_text).text =
                            item.desc
                        if (item.quantity == 5) {
                            dialog.findViewById<View>(R.id.lottery_result_free_call_content_lay)
                                .setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_phone_bg_selected)
                        } else {
                            dialog.findViewById<View>(R.id.lottery_result_free_call_content_lay)
                                .setBackgroundResource(R.drawable.zallefen_drawable_lottery_prize_phone_bg_normle)
                        }
                    } else {
                        // Every other prize type hides the free-call block and shows a single 56dp
                        // image.
                        dialog.findViewById<View>(R.id.lottery_result_free_call).setVisibility(View.GONE)
                        dialog.findViewById<View>(R.id.lottery_result_img).setVisibility(View.VISIBLE)
                        ImageUtils.displayResizedImage(
                            item.img_url,
                            dialog.findViewById<ImageView>(R.id.lottery_result_img),
                            ScreenUtil.dp2px(56f),
                            ScreenUtil.dp2px(56f)
                        )
                    }
                    // Centres a 290dp-wide root with equal side margins. For a 1080px screen at
                    // density 3, 290dp is 870px, so each margin is 540 − 435 = 105px.
                    AppUtils.setMarginStartEnd(
                        dialog.findViewById<View>(R.id.lottery_result_root),
                        ScreenUtil.getScreenWidth() / 2 - ScreenUtil.dp2px(290f) / 2,
                        ScreenUtil.getScreenWidth() / 2 - ScreenUtil.dp2px(290f) / 2
                    )
                }
            }
        ).show()
    }

    private fun onOkClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Removing first keeps a single toggle chain alive; posting again without it would run two
     * chains and double the blink rate.
     */
    private fun restartBlink() {
        binding.blinkFrameOn.removeCallbacks(blinkRunnable)
        binding.blinkFrameOn.post(blinkRunnable)
    }

    /**
     * Returns the first entry of won_items, or null when there is no activity, the list is null or
     * it is empty. sendDrawRequest removes confirmed entries, so repeated spins walk through the
     * list in order.
     */
    fun getOneWonItem(): LotteryUserResultVO? {
        return currLotteryActivity?.run {
            won_items?.takeUnless { it.isEmpty() }?.get(0)
        }
    }

    /**
     * Must run after setupViews because it writes into lotteryPrizeAdapter; calling it again
     * replaces the start action and the grid contents.
     */
    fun showActivity(lotteryActivity: LotteryActivityVO) {
        currLotteryActivity = lotteryActivity

        lotteryActivity?.run {
            if (participated) {
                lotteryPrizeAdapter.setStartButtonText(
                    context.getString(
                        R.string.zallefen_string_lottery_start_times,
                        draw_number_remain
                    )
                )
                // A tap does nothing unless no spin is running, a won item exists, and its prize
                // id is found in items.
                lotteryPrizeAdapter.onStartClick = {
                    if (spinState == 0) {
                        getOneWonItem()?.let { oneWonItem ->
                            findPrizeById(oneWonItem.won_lottery_item_id)?.let { item ->
                                currWonItem = oneWonItem
                                // Rank 1..8 maps to ring position 0..7. Rank 3 gives target 2, and
                                // the spin runs 0..26, ending on 26 % 8 = 2, which is slot 2. Rank
                                // 5 gives target 4, which is slot 8.
                                targetPosition = item.rank - 1
                                // Three full laps of the eight ring slots before stopping on the target.
                                spinAnimator.setIntValues(
                                    0,
                                    targetPosition + 24
                                )
                                spinAnimator.start()
                                spinState = 1
                            }
                        }
                    }
                }
                binding.participatedLayout.visibility = View.VISIBLE
                binding.countDownText.visibility = View.GONE
                binding.countDownLabel.visibility = View.GONE
            } else {
                // Without participation, the start cell opens the charge panel and the countdown
                // starts from remainDisplayTime.
                lotteryPrizeAdapter.setStartButtonText(context.getString(R.string.zallefen_string_lottery_start))
                lotteryPrizeAdapter.onStartClick = {
                    showChargePanel()
                }
                binding.participatedLayout.visibility = View.GONE
                binding.countDownText.visibility = View.VISIBLE
                binding.countDownLabel.visibility = View.VISIBLE
                startCountDown(remainDisplayTime)
            }

            val str = context.getString(R.string.zallefen_string_lottery_prize_title)
            // The literal placeholder "d%" in the string resource is replaced with draw_number
            // before the text is parsed as HTML.
            binding.prizeTitleText.text = Html.fromHtml(str.replace("d%", draw_number.toString(), false))
            // Fills nine cells in grid order: slot 4 is a local start cell, and each other slot
            // gets the prize whose rank matches its ring position. When items is null the grid is
            // left unchanged.
            items?.run {
                val gridItems: MutableList<LotteryPrizeItem> = ArrayList<LotteryPrizeItem>()
                for (i in 0..<9) {
                    if (i == 4) {
                        gridItems.add(
                            LotteryPrizeItem(
                                type = LotteryPrizeItem.TYPE_LOCAL_START
                            )
                        )
                    } else {
                        gridItems.add(findPrizeForSlot(i, this))

                    }
                }
                lotteryPrizeAdapter.setPrizeItems(gridItems)
            }
        }
    }

    /**
     * Linear search of the current activity's items by id; returns null when there is no activity,
     * items is null, or nothing matches.
     */
    fun findPrizeById(itemId: Long): LotteryPrizeItem? {
        currLotteryActivity?.run {
            items?.let {
                for (item in it) {
                    if (item.id == itemId) {
                        return item
                    }
                }
                return null
            }
        }
        return null
    }

    /**
     * Rank is ring position + 1, so slot 3 maps to ring 7, which is rank 8. A missing rank yields
     * a TYPE_LOCAL_EMPTY cell. posMap has keys 0..8 only, so any other slot throws from the !!
     * operator.
     */
    fun findPrizeForSlot(
        slotIndex: Int, allItems: List<LotteryPrizeItem>
    ): LotteryPrizeItem {
        val rank: Int = posMap.get(slotIndex)!! + 1
        for (item in allItems) {
            if (item.rank == rank) {
                return item
            }
        }
        return LotteryPrizeItem(
            type = LotteryPrizeItem.TYPE_LOCAL_EMPTY
        )
    }

    /**
     * Scales every board image from its design size in dp by (screen width − 17dp) / 356dp. On a
     * 1080px screen at density 3, that is 1029 / 1068 ≈ 0.963, so the 316dp board becomes about
     * 913px wide.
     */
    fun setupViews() {
        val imgScale = ((ScreenUtil.getScreenWidth() - DensityUtil.dp2px(
            context,
            17f
        )) * 1.0f) / DensityUtil.dp2px(context, 356f)

        binding.lotteryBgImage.layoutParams.height = (DensityUtil.dp2px(context, 484f) * imgScale).toInt()
        AppUtils.setTopMargin(binding.lotteryBgImage, (DensityUtil.dp2px(context, 92f) * imgScale).toInt())

        binding.prizeBoardLayout.layoutParams.width = (DensityUtil.dp2px(context, 316f) * imgScale).toInt()
        binding.prizeBoardLayout.layoutParams.height = (DensityUtil.dp2px(context, 446f) * imgScale).toInt()

        binding.headerImage.layoutParams.width = (DensityUtil.dp2px(context, 350f) * imgScale).toInt()
        binding.headerImage.layoutParams.height = (DensityUtil.dp2px(context, 143f) * imgScale).toInt()
        binding.titleImage.layoutParams.width = (DensityUtil.dp2px(context, 245f) * imgScale).toInt()
        binding.titleImage.layoutParams.height = (DensityUtil.dp2px(context, 138f) * imgScale).toInt()

        restartBlink()
        startLightAnimations()

        // The adapter receives the board width already scaled above, so that width must be set
        // before this line runs.
        lotteryPrizeAdapter = LotteryPrizeAdapter(context, binding.prizeBoardLayout.layoutParams.width)
        // Three columns turn the nine items into rows 0–2, 3–5 and 6–8. Read clockwise from the
        // top-left, slots 0, 1, 2, 5, 8, 7, 6, 3 are ring positions 0..7, which matches posMap.
        binding.prizeRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.prizeRecyclerView.adapter = lotteryPrizeAdapter

        binding.prizeRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 4dp gap under every cell; columns get no extra spacing.
                outRect.bottom = ScreenUtil.dp2px(4f)
            }
        })

        spinAnimator.duration = 3500
        // Accelerate-decelerate speeds the highlight up and then slows it onto the target over the
        // 3.5 seconds.
        spinAnimator.setInterpolator(AccelerateDecelerateInterpolator())
        spinAnimator.addUpdateListener { animator ->
            onSpinUpdate(animator)
        }
        spinAnimator.addListener(object : AnimatorListenerAdapter() {
            // Forces the highlight onto the target slot, marks the spinner idle, and confirms the
            // draw using the prize in the selected cell; when no item is selected, no request is
            // sent.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation);

                lotteryPrizeAdapter.setSelectedPosition(findSlotForIndex(targetPosition))
                spinState = 0
                lotteryPrizeAdapter.getSelectedItem()?.let {
                    sendDrawRequest(it)
                }

            }
        })
    }

    /**
     * Shows a charge panel with the coin value and the number of chances. The button first shows
     * convertPrice, then the store price from SkuDetails. If the plain product id returns no
     * details, the id prefixed with the package name is tried once.
     */
    fun showChargePanel() {
        val panelBinding: LotteryChargeBinding =
            LotteryChargeBinding.inflate(LayoutInflater.from(context), this, false)
        BasePanel(context).setContentView(
            panelBinding.rootLayout
        ) { _, auvCommonPanel ->
            panelBinding.lotteryChargeOk.background = AppUtils.createGradientDrawable(
                GradientDrawable.Orientation.BL_TR, intArrayOf(
                    context.getColor(R.color.zallefen_color_DC31FF),
                    context.getColor(R.color.zallefen_color_6510FF)
                ), ScreenUtil.dp2px(24f)
            )
            panelBinding.coinChargeText.text = context.getString(
                R.string.zallefen_string_lottery_coins, currLotteryActivity
                    ?.payment_option_vo?.chargeValue
            )
            panelBinding.chanceText.text = context.getString(
                R.string.zallefen_string_lottery_chances,
                currLotteryActivity?.draw_number
            )

            panelBinding.lotteryChargeOk.text = currLotteryActivity
                ?.payment_option_vo?.convertPrice
            currLotteryActivity?.payment_option_vo?.run {
                PayManager.querySkuDetails(google_prod_id) { skuDetails: SkuDetails? ->
                    "showChargePanel  --- " + skuDetails
                    if (skuDetails != null) {
                        panelBinding.lotteryChargeOk.text = skuDetails.price
                    } else {
                        PayManager.querySkuDetails(
                            context.getPackageName() + "." + google_prod_id,
                        ) { skuDetails1: SkuDetails? ->
                            "showChargePanel  --- " + skuDetails1
                            if (skuDetails1 != null) {
                                panelBinding.lotteryChargeOk.text = skuDetails1.price
                            }
                        }
                    }
                }
            }

            panelBinding.lotteryChargeOk.setOnClickListener {
                // The panel is dismissed before the pay screen starts. setPendingFlag is only
                // called when the host is ZallefenMainActivity.
                auvCommonPanel.dismiss()
                currLotteryActivity?.payment_option_vo?.let {
                    ZallefenPayHandlerActivity.start(context, it, 17)
                    if (context is ZallefenMainActivity) {
                        (context as ZallefenMainActivity).pendingFlag = true
                    }
                }
            }
        }.show()
    }

    /**
     * Ticks every second, with the first tick at once. Remaining milliseconds are remainTime − sec
     * × 1000. For 2500: tick 0 shows 2s, tick 1 shows 1s, tick 2 shows 0s, and tick 3 disposes the
     * timer, so the last text stays on screen.
     */
    fun startCountDown(remainTime: Long) {
        AppUtils.disposeQuietly(startCountDownObserver)
        startCountDownObserver =
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : TimerObserver<Any>() {
                    fun onTick(sec: Long) {
                        // This local shadows the parameter; the parameter stays the fixed starting
                        // value for every tick.
                        var remainTime: Long = remainTime - (sec * 1000)
                        if (remainTime <= 0) {
                            AppUtils.disposeQuietly(startCountDownObserver)
                            startCountDownObserver = null
                        } else {
                            binding.countDownText.text = AppUtils.formatDuration(remainTime / 1000)
                        }
                    }

                    override fun onNext(o: Any) {
                        onTick((o as Number).toLong())
                    }

                    override fun onError(t: Throwable) {

                    }

                    override fun onComplete() {

                    }

                })
        // The subscription is also registered with the context through AppUtils.bindDisposable,
        // alongside the draw request.
        AppUtils.bindDisposable(context, startCountDownObserver)
    }

    fun stopCountDown() {
        AppUtils.disposeQuietly(startCountDownObserver)
    }

    /**
     * Lets the host decide what the close button does; this view sets no close behaviour of its
     * own.
     */
    fun setCloseEvent(closeEvent: View.OnClickListener) {
        binding.closeButton.setOnClickListener(closeEvent)
    }

    /**
     * Reverse lookup in posMap from ring value to grid slot. Value 8 gives slot 4, the start cell,
     * and a value with no entry gives -1; onSpinUpdate only passes 0..7.
     */
    private fun findSlotForIndex(value: Int): Int {
        for (entry in posMap.entries) {
            if (entry.value.equals(value)) return entry.key
        }
        return -1
    }

    private fun onStartClick(view: View) {
    }
}

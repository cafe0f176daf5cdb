/*
 * Shows a dialog about a coin award: up to three user avatars, the balance before and after the
 * reward, the coins left to a 60-coin mark, an animated progress bar, and a list of recharge
 * items. Construction runs initViews, which binds the avatars and coin figures at once. It then
 * gets pay options, from the shared cache on the base activity if present or else from the
 * network. Those options are filtered by group id before showPayItems builds the list, and tapping
 * an item opens the pay screen.
 */
package com.zallefen.app.ui.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager

import api.ResponseObserver

import app.databinding.GetAwardDetailDialogBinding

import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import app.util.AppUtils
import com.lzf.easyfloat.utils.DisplayUtils
import com.zallefen.app.data.AllPayOptions
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.data.GoldAwardData
import com.zallefen.app.ui.home.CoinChargeAdapter
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.base.dlg.FcCommonDlg
import com.zallefen.http.rsp.CommonRsp

import image.loader.ImageUtils

class GetAwardDetailDialog(val activity: Context, private val data: GoldAwardData)
    : FcCommonDlg(activity) {

    /**
     * Declared before the init block so it is already inflated when initViews runs; Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val binding = GetAwardDetailDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        binding.closeButton.setOnClickListener(this::onCloseClicked)
        bindAvatars()
        bindCoinInfo()
        // The callback runs at once with cached options, or later on the main thread after a
        // successful request; it never runs when the request returns a non-zero code or no data.
        withPayOptions {
            val datas = it.popup
            if (datas == null || datas.isEmpty()) {
                return@withPayOptions
            }
            val showDatas = mutableListOf<CoinChargeData>()
            datas.forEach { info ->
                // Items of group "1" are left out
                if (TextUtils.equals(info.group_id, "1")) {
                    return@forEach
                }
                showDatas.add(info)
            }
            showPayItems(showDatas)
        }
    }

    /**
     * Shows one avatar frame per user, up to three; all frames are hidden first and users past the
     * third are ignored. With two users, frames 1 and 2 show and frame 3 stays gone. Each image is
     * loaded resized to 80 by 80 dp, converted to pixels.
     */
    private fun bindAvatars() {
        val users = data.users
        if (users.isNotEmpty()) {
            binding.avatarsLayout.visibility = View.VISIBLE
            binding.avatarFrame1.visibility = View.GONE
            binding.avatarFrame2.visibility = View.GONE
            binding.avatarFrame3.visibility = View.GONE
            if (users.isNotEmpty()) {
                binding.avatarFrame1.visibility = View.VISIBLE
                val user = users[0]
                ImageUtils.displayResizedImage(user.avatar_url,
                    binding.avatar1,
                    dp2px(80f),
                    dp2px(80f))
            }
            if (users.size > 1) {
                binding.avatarFrame2.visibility = View.VISIBLE
                val user = users[1]
                ImageUtils.displayResizedImage(user.avatar_url,
                    binding.avatar2,
                    dp2px(80f),
                    dp2px(80f))
            }
            if (users.size > 2) {
                binding.avatarFrame3.visibility = View.VISIBLE
                val user = users[2]
                ImageUtils.displayResizedImage(user.avatar_url,
                    binding.avatar3,
                    dp2px(80f),
                    dp2px(80f))
            }
        } else {
            binding.avatarsLayout.visibility = View.GONE
        }
    }

    private fun bindCoinInfo() {
        binding.balanceView.text = context.getString(R.string.zallefen_string_coins_count,
            data.balance_before)
        binding.rewardView.text = context.getString(R.string.zallefen_string_coins_count,
            data.balance_before + data.reward_coins)
        // Example: balance 20 and reward 15 give 60 - 20 - 15 = 25 coins left. Once the total
        // passes 60 the number shown is zero.
        val left = (60 - data.balance_before - data.reward_coins).let { if (it < 0) 0 else it }
        binding.descriptionView.text = context.getString(R.string.zallefen_string_get_award_desc, left)
        // Example: balance 20 and reward 15 give (20 + 15) * 10 = 350 as the target progress.
        val progress = (data.balance_before + data.reward_coins) * 10
        animateProgress(binding.awardProgress, progress.toFloat())
    }

    /**
     * Animates from 0 to the target over 1000 ms, starting 200 ms after the call.
     */
    private fun animateProgress(progress: ProgressBar, to: Float) {
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, to)
        animator.duration = 1000
        animator.addUpdateListener { updateProgress(progress, it) }
        animator.startDelay = 200
        animator.start()
    }

    private fun updateProgress(progress: ProgressBar, animator: ValueAnimator) {
        // The fraction is dropped, so 349.7 shows as 349.
        val a = animator.animatedValue as Float
        progress.progress = a.toInt()
    }

    private fun showPayItems(payItems: List<CoinChargeData>) {
        // With no items left after filtering, the list is hidden instead of shown empty.
        if (payItems.isEmpty()) {
            binding.payList.visibility = View.GONE
            return
        }
        binding.payList.visibility = View.VISIBLE
        binding.payList.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.VERTICAL, false)
        val adapter = CoinChargeAdapter(activity, payItems)
        // The lambda's data parameter shadows the dialog's GoldAwardData field; position is not
        // used.
        adapter.setBindCallback { position, data ->
            if (data is CoinChargeData) {
                ZallefenApplication.instance.trackEvent("click_on_award_recharge_item", 1)
                ZallefenPayHandlerActivity.start(activity, data, 20)
            }
        }
        binding.payList.adapter = adapter
    }

    // Uses the cached pay options when they hold popup items, otherwise loads them
    private fun withPayOptions(callback: (AllPayOptions) -> Unit) {
        val options = ZallefenActivity.payOptions
        // The request runs when nothing is cached or the cached popup list is null. On success the
        // result is cached in ZallefenActivity.payOptions, so later dialogs skip the request.
        if (options?.popup == null) {
            val disposable = ZallefenApplication.instance.mainApi
                .getAllPayOptions()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(PayOptionsCallback(callback))
            // Registers the subscription with the dialog's context through AppUtils.
            AppUtils.bindDisposable(context, disposable)
            return
        }
        callback(options)
    }

    private class PayOptionsCallback(private val callback: (AllPayOptions) -> Unit)
        : ResponseObserver<CommonRsp<AllPayOptions>>() {

        /**
         * Only a non-null response with code 0 and non-null data updates the cache and calls back;
         * every other response is dropped without a message.
         */
        override fun onSuccess(rsp: CommonRsp<AllPayOptions>?) {
            if (rsp != null) {
                if (rsp.code == 0) {
                    val data = rsp.data
                    if (data != null) {
                        ZallefenActivity.payOptions = data
                        callback(data)
                    }
                }
            }
        }

        override fun onEnd() {
            super.onEnd()
        }
    }

    private fun onCloseClicked(view: View) = dismiss()

    private fun dp2px(dp: Float) = DisplayUtils.dp2px(context, dp)
}

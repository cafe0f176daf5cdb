/*
 * Shows a coupon dialog whose description enlarges the diamond amount, with an icon that fades and
 * shrinks into place. Showing the dialog sends the claim request for the coupon id and sets a
 * process-wide flag. Dismissing it clears the flag and posts ZallefenEventExperienceCard. When the
 * claim request ends, CouponCallback asks MatchingFragment to request the coupon state again.
 */
package com.zallefen.app.ui.home.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import api.ResponseObserver
import app.databinding.DialogCouponBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.Coupon
import com.zallefen.app.data.CouponResp
import com.zallefen.app.data.event.ZallefenEventExperienceCard
import com.zallefen.app.ui.home.fragment.MatchingFragment
import com.zallefen.base.dlg.FcCommonDlg
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils

class CouponDialog(
    private val parentActivity: ZallefenActivity,
    private val coupon: Coupon
) : FcCommonDlg(parentActivity) {
    
    companion object {
        /**
         * Static and shared by every CouponDialog: it is true from onShow until onDismiss, so
         * callers can check isShowing before opening another one.
         */
        private var dialogShowing = false
        
        fun isShowing() = dialogShowing
    }

    class CouponCallback : ResponseObserver<CommonRsp<CouponResp>>() {

        /**
         * When the claim request ends, the cached coupon state is fetched again before the base
         * onEnd runs.
         */
        override fun onEnd() {

            // The lambda passed here is empty, so the result of this refresh is not used in this
            // class.
            MatchingFragment.requestCoupon {

            }
            super.onEnd()
        }

        override fun onSuccess(rsp: CommonRsp<CouponResp>) {
        }
    }

    private val binding = DialogCouponBinding.inflate(LayoutInflater.from(parentActivity))

    init {
        
        initView()
    }

    private fun initView() {
        
        setContentView(binding.root)
        setupWindow()
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.titleText.getPaint().setFakeBoldText(true)

        val color = ColorStateList.valueOf(-0xb28e)
        // The amount is inserted into the description string, and it must also appear there
        // verbatim as produced by the number-format string for indexOf below to find it.
        val contentStr = context.getString(R.string.zallefen_string_experience_desc, coupon.diamond_amount)
        
        val span = SpannableStringBuilder(contentStr)
        val countStr = context.getString(R.string.zallefen_string_number_format, coupon.diamond_amount)
        
        // For example, if the description reads "Get 50 diamonds" and the format yields "50", pos
        // is 4 and the 24dp colored span covers characters 4 to 6. If the text is not found,
        // indexOf returns -1.
        val pos = contentStr.indexOf(countStr)
        val textBigSpan = TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtils.dp2px(context, 24f), color, null)
        span.setSpan(textBigSpan, pos, pos + countStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.descText.text = span
        
        setOnDismissListener { onDismiss(it) }
        setOnShowListener { onShow(it) }
        
        // The icon starts invisible at twice its size; after 500 ms, playEntryAnimation brings it
        // to full opacity and normal size over 300 ms.
        binding.iconView.alpha = 0f
        binding.iconView.scaleX = 2f
        binding.iconView.scaleY = 2f
        binding.iconView.postDelayed({ playEntryAnimation() }, 500L)
    }
    
    private fun onDismiss(di: DialogInterface) {
        
        dialogShowing = false
        ZallefenApplication.eventBus.post(ZallefenEventExperienceCard())
    }
    
    private fun onShow(di: DialogInterface) {
        
        // The claim is sent only when the dialog is actually shown, not when it is constructed.
        dialogShowing = true
        
        // claim the coupon
        claimCoupon()
    }
    
    @SuppressLint("CheckResult")
    private fun claimCoupon() {
        
        ZallefenApplication.instance.mainApi.receiveCoupon(coupon.id)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(CouponCallback())
    }

    private fun onCloseClick(view: View) {
        
        dismiss()
    }

    private fun playEntryAnimation() {
        
        binding.iconView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}

/*
 * Builds a VIP purchase confirmation dialog whose button label and description depend on the
 * current user's VIP state. The caller supplies the buy and cancel behavior through the two
 * setters.
 */
package com.zallefen.app.ui.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogVipBuyConfirmBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.base.dlg.FcCommonDlg
import com.lzf.easyfloat.utils.DisplayUtils

class VipBuyConfirmDialog(activity: Context) : FcCommonDlg(activity) {

    private val binding = DialogVipBuyConfirmBinding.inflate(LayoutInflater.from(activity))

    init {
        
        initContent()
    }

    private fun initContent() {
        
        setContentView(binding.root)
        
        if (ZallefenApplication.app().user.isVip) {
            binding.buyButton.text = context.getString(R.string.zallefen_string_buy_continue)
            // For a VIP user, the days left before vipExpireTime come from
            // DateFormatUtil.getGapDays and are shown enlarged in the description.
            val count = ZallefenApplication.app().user.vipExpireTime
            val dayCount = DateFormatUtil.getGapDays(count)
            
            val desc = context.getString(R.string.zallefen_string_vip_confirm_desc2, dayCount.toString())
            
            val color = ColorStateList.valueOf(-0xb28e)
            val dayStr = dayCount.toString()
            // indexOf finds the first occurrence of the day count. With 12 days, for example, the
            // span covers the first "12" in the text, which is the inserted count unless the
            // template has those digits earlier.
            val pos = desc.indexOf(dayStr)
            val end = pos + dayStr.length
            val builder = SpannableStringBuilder(desc)
            val textBigSpan =
                TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtils.dp2px(context, 24f), color, null)
            builder.setSpan(textBigSpan, pos, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            
            binding.descText.text = builder
        } else {
            binding.buyButton.text = context.getString(R.string.zallefen_string_buy_now)
            binding.descText.text = context.getString(R.string.zallefen_string_vip_confirm_desc)
        }
    }

    /**
     * The dialog sets no click handler of its own on these buttons, so the caller's listener
     * decides whether the dialog is dismissed.
     */
    fun setBuyClickListener(listener: View.OnClickListener) {
        
        binding.buyButton.setOnClickListener(listener)
    }

    fun setCancelClickListener(listener: View.OnClickListener) {
        
        binding.cancelButton.setOnClickListener(listener)
    }
}

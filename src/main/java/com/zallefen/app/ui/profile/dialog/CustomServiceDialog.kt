/*
 * Presents a bottom dialog with chat, AI-help and phone entries whose clicks are forwarded to
 * lambdas the caller assigns. During construction the layout is set and the app-wide config
 * decides which optional entries and which divider are visible. The config is read only then, so
 * later config changes don't update an existing dialog.
 */
package com.zallefen.app.ui.profile.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.databinding.CustomServiceDialogBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.base.dlg.FcCommonBtmDlg

class CustomServiceDialog(context: Context?) : FcCommonBtmDlg(context) {
    private val binding: CustomServiceDialogBinding =
        CustomServiceDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * The callbacks default to no-ops, and the handlers read them at click time, so they can be
     * assigned before or after the dialog is shown.
     */
    var onChat: () -> Unit = {}
    var onAiHelp: () -> Unit = {}
    var onPhone: () -> Unit = {}

    init {
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        setupButtons()
    }

    private fun setupButtons() {
        // The chat callback is bound to the cancelLayout view.
        binding.cancelLayout.setOnClickListener { handleChatClick(it) }
        binding.faqView.setOnClickListener { handleAiHelpClick(it) }
        binding.contactUs.setOnClickListener { handlePhoneClick(it) }

        val rsp = ZallefenApplication.app.config
        val faq = rsp?.extensions?.faq
        // A null faq value, from missing config or extensions, is unequal to "aihelp", so the
        // AI-help entry is hidden.
        if (TextUtils.equals(faq, "aihelp")) {
            binding.faqView.visibility = View.VISIBLE
        } else {
            binding.faqView.visibility = View.GONE
        }

        val s = ZallefenApplication.app.config?.extensions?.contact_number
        // A null or empty contact number hides the phone entry.
        if (!TextUtils.isEmpty(s)) {
            binding.contactUs.visibility = View.VISIBLE
        } else {
            binding.contactUs.visibility = View.GONE
        }

        // The divider is only needed when both entries are shown
        if (binding.faqView.visibility == View.VISIBLE && binding.contactUs.visibility == View.VISIBLE) {
            binding.faqLine.visibility = View.VISIBLE
        } else {
            binding.faqLine.visibility = View.GONE
        }
    }

    private fun handleChatClick(view: View?) {
        onChat.invoke()
    }

    private fun handleAiHelpClick(view: View?) {
        onAiHelp.invoke()
    }

    private fun handlePhoneClick(view: View?) {
        onPhone.invoke()
    }
}

/*
 * Shows an inflated two-button layout as the content of a common dialog; callers attach the button
 * click handlers after construction.
 */
package com.zallefen.app.ui.profile.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.databinding.GenderSelectedDialogBinding
import com.zallefen.base.dlg.FcCommonDlg

class ActionDialog(activity: Activity?) : FcCommonDlg(activity) {
    private val binding: GenderSelectedDialogBinding =
        GenderSelectedDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
    }

    /**
     * The primary listener goes on the cancel button and the secondary one on the ok button.
     */
    fun setPrimaryClickListener(listener: View.OnClickListener) {
        binding.cancelBtn.setOnClickListener(listener)
    }

    fun setSecondaryClickListener(listener: View.OnClickListener) {
        binding.okBtn.setOnClickListener(listener)
    }
}

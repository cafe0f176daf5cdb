/*
 * Shows a tip dialog whose OK button closes it and whose title is drawn fake-bold; each time the
 * dialog is shown it stores false under the key first_time_green in AppPreferences.
 */
package com.zallefen.app.ui.home.view

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View

import app.databinding.DialogGreenBinding

import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.base.dlg.FcCommonDlg

class GreenTipDialog(private val activity: ZallefenActivity) : FcCommonDlg(activity) {
    private val binding = DialogGreenBinding.inflate(LayoutInflater.from(activity))

    companion object {
        var firstTimeKey = "first_time_green"
            private set

        // The DialogInterface argument is unused; it only lets this function serve as the show
        // listener.
        private fun markFirstTimeSeen(di: DialogInterface) {
            AppPreferences.saveBooleanByKey(firstTimeKey, false)
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        setupWindow()
        setOnShowListener(::markFirstTimeSeen)
        binding.ok.setOnClickListener(this::onCloseClicked)
        binding.title.paint.setFakeBoldText(true)
    }

    private fun onCloseClicked(view: View) = dismiss()
}

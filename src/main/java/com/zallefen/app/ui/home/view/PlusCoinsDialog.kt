/*
 * Shows a dialog with a coin amount formatted into its description; the caller supplies what the
 * take-it button does through setPlusClickListener, and the dialog sets no click handler of its
 * own.
 */
package com.zallefen.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.databinding.GoldAwardDialogBinding

import com.zallefen.app.R
import com.zallefen.base.dlg.FcCommonDlg

class PlusCoinsDialog(private var activity: Context, private var coins: Int)
    : FcCommonDlg(activity) {

    private val binding = GoldAwardDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        binding.description.text = activity.getString(R.string.zallefen_string_plus_coins, coins)
    }

    fun setPlusClickListener(listener: View.OnClickListener) {
        binding.takeItView.setOnClickListener(listener)
    }
}

/*
 * Shows a rating dialog with a star bar, text filled with the app name, a close button, and a
 * confirm button whose listener receives the chosen rating.
 */
package com.zallefen.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.RateDialogBinding
import com.zallefen.app.R
import com.zallefen.base.dlg.FcCommonDlg

class RatingDialog(activity: Context) : FcCommonDlg(activity) {

    private val binding = RateDialogBinding.inflate(LayoutInflater.from(activity))

    init {

        initViews()
    }

    private fun initViews() {

        setContentView(binding.root)

        binding.title.text = context.getString(R.string.zallefen_string_do_you_like, "Zallefen")
        binding.descText.text = context.getString(R.string.zallefen_string_rate_desc, "Zallefen")
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private var onStarSelected: ((Int) -> Unit) = {

    }

    /**
     * Only the toBuy button triggers the callback, which reads ratingBar.rating at click time.
     * Moving the stars alone reports nothing, and each call replaces the previous listener.
     */
    fun setOnStarSelectedListener(onStarSelected: ((Float) -> Unit)) {

        binding.toBuy.setOnClickListener { onStarClick(onStarSelected, it) }
    }

    private fun onStarClick(onStarSelected: ((Float) -> Unit), it: View?) {

        onStarSelected.invoke(binding.ratingBar.rating)
    }

    private fun onCloseClick(view: View) {

        dismiss()
    }
}

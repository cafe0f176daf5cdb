/*
 * Shows a rating sheet for one call, built from the ChatCallRating given to setData, and sends the
 * star count and the checked tag ids through CallRequests.rateCall. setData must run before
 * commit, because commit reads the lateinit rating. setData also empties the tag row and locks
 * commit until the stars change to a value above zero. Commit stays disabled while a request is
 * running and is enabled again on failure, so each tap sends at most one request.
 */
package com.zallefen.app.ui.call.view

import android.app.Activity
import app.databinding.RatingPanelBinding
import com.google.android.material.chip.Chip
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.data.ChatCallRating
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils

/**
 * The bottom panel that rates an ended call: stars and the tags offered for it; commit sends the
 * rating through the socket and closes the screen below it.
 */
class RatingsPanel(private val activity: Activity) : BasePanel(activity) {

    val binding = RatingPanelBinding.inflate(activity.layoutInflater)
    private lateinit var rating: ChatCallRating
    private var onlyRating = false

    init {
        setupContent(binding.root) { _, _ -> }
        binding.cancel.setOnClickListener { dismiss() }
        binding.commit.setOnClickListener { commit() }
        // Zero stars can't be sent, so clearing the bar back to 0 locks commit again.
        binding.ratingBar.setOnRatingBarChangeListener { _, stars, _ -> binding.commit.isEnabled = stars > 0 }
    }

    fun setData(rating: ChatCallRating, onlyRating: Boolean) {
        this.rating = rating
        this.onlyRating = onlyRating
        binding.commit.isEnabled = false
        binding.tagLayout.removeAllViews()
        for (tag in rating.tags) {
            // Each chip keeps its tag's id as its view tag, and commit reads it back from the
            // checked chips.
            binding.tagLayout.addView(Chip(activity).apply {
                text = tag.tag
                isCheckable = true
                this.tag = tag.id
            })
        }
    }

    private fun commit() {
        val tagIds = (0 until binding.tagLayout.childCount).map { binding.tagLayout.getChildAt(it) as Chip }
            .filter { it.isChecked }.map { it.tag as Long }
        binding.commit.isEnabled = false
        // The float rating is truncated, so 3.5 stars sends 3.
        BasePanel.addDisposable(activity, CallRequests.rateCall(rating.call_id, binding.ratingBar.rating.toInt(), tagIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(rsp: SocketRsp) {
                    // A true result counts as a failed response and only unlocks commit. Otherwise
                    // the panel closes and the activity under it finishes.
                    if (!rsp.showCommonRspFailMsg()) {
                        ToastUtils.showToast(R.string.zallefen_string_rating_thanks)
                        dismiss()
                        activity.finish()
                    } else {
                        binding.commit.isEnabled = true
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    binding.commit.isEnabled = true
                }
            }))
    }
}

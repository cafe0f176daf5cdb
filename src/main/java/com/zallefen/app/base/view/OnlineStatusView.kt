/*
 * The binding is inflated into this view at construction. setStatus picks one of three icon and
 * text pairs and writes both through show.
 */
package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.OnlineStatusViewBinding
import com.zallefen.app.R
import com.zallefen.app.data.OnlineStatus

/**
 * Badge with a dot and a word for a user's online state: busy before online, else offline.
 */
class OnlineStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * attachToRoot true adds the inflated views as children of this FrameLayout.
     */
    private val binding = OnlineStatusViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStatus(status: OnlineStatus) {
        when {
            status.isBusy -> show(R.drawable.zallefen_drawable_adapter_busy_icon, R.string.zallefen_string_busy)
            status.isOnline -> show(R.drawable.zallefen_drawable_adapter_online_icon, R.string.zallefen_string_online)
            else -> show(R.drawable.zallefen_drawable_adapter_offline_icon, R.string.zallefen_string_offline)
        }
    }

    /**
     * Sets the icon and the text together, so the dot and the word always match.
     */
    private fun show(icon: Int, text: Int) {
        binding.onlineIcon.setImageResource(icon)
        binding.onlineText.setText(text)
    }
}

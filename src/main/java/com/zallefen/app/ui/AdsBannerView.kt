package com.zallefen.app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Slot for a banner ad. Ads are a plain stand-in here: no ad network is reached, so the slot stays
 * empty and hidden; the host screen resumes and pauses it with its own lifecycle.
 */
class AdsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var resumed = false
        private set

    init {
        visibility = GONE
    }

    fun resume() {
        resumed = true
    }

    fun pause() {
        resumed = false
    }
}

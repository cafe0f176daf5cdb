package com.zallefen.app.ui.call.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One row of the gifts shown during a call.
 */
class LiveGiftItemDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

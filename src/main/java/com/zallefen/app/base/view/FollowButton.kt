/*
 * A FrameLayout holding one centred TextView; callers set its words and colour, and the button
 * keeps no followed state of its own.
 */
package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The follow / unfollow button of a user row.
 */
class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Created and added during construction, so it exists before any setter runs.
     */
    private val label = TextView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }

    fun setButtonText(text: String?) {
        label.text = text
    }

    fun setButtonTextColor(color: Int) {
        label.setTextColor(color)
    }
}

package com.zallefen.app.base.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The empty state a screen lays over a list container: an icon, a message and an optional button.
 */
class CommonEmptyView(context: Context?) : LinearLayout(context) {
    private val iconView = ImageView(context)
    private val messageView = TextView(context)
    private val button = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(messageView)
        addView(button)
        button.visibility = View.GONE
    }

    fun setIcon(resId: Int): CommonEmptyView {
        if (resId != 0) iconView.setImageResource(resId)
        return this
    }

    fun setMessage(message: CharSequence?): CommonEmptyView {
        messageView.text = message
        return this
    }

    /** A null text hides the button. */
    fun setButton(text: String?, listener: OnClickListener?): CommonEmptyView {
        button.text = text
        button.setOnClickListener(listener)
        button.visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }
}

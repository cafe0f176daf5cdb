package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A small chip with an icon and a label (the gender icon with the age).
 */
class IconTextBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(textView)
    }

    fun setAgeText(text: String?) {
        textView.text = text
    }

    fun setIconRes(resId: Int) {
        iconView.setImageResource(resId)
    }
}

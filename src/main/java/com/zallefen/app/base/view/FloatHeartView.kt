package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Hearts that rise and fade from the bottom of the view, one per addHeart, cycling through the
 * drawables given.
 */
class FloatHeartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var drawables = intArrayOf()
    private var next = 0

    fun setHeartDrawables(vararg resIds: Int) {
        drawables = resIds
    }

    fun addHeart() {
        if (drawables.isEmpty()) return
        val heart = ImageView(context)
        heart.setImageResource(drawables[next++ % drawables.size])
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
        heart.animate().translationY(-height.toFloat()).alpha(0f).setDuration(1500)
            .withEndAction { removeView(heart) }.start()
    }
}

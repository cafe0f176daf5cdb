package com.zallefen.app.base.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Layout that notices the soft keyboard by the window's visible height and reports each change:
 * whether it is open and the keyboard height in pixels.
 */
class KeyboardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var listener: ((Boolean, Int) -> Unit)? = null
    private var open = false

    fun setOnKeyboardChangeListener(listener: (open: Boolean, keyboardHeight: Int) -> Unit) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val visible = Rect()
        getWindowVisibleDisplayFrame(visible)
        val screen = rootView.height
        val keyboard = screen - visible.bottom
        val nowOpen = keyboard > screen / 4
        if (nowOpen != open) {
            open = nowOpen
            listener?.invoke(nowOpen, if (nowOpen) keyboard else 0)
        }
    }
}

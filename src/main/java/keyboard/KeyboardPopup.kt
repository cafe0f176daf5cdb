package keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible full-height popup that resizes with the keyboard
 * reports the keyboard's height (0 when hidden) and the visible bottom edge.
 */
class KeyboardPopup(private val activity: Activity) : PopupWindow(activity) {

    private var listener: ((height: Int, bottom: Int) -> Unit)? = null
    private val probe = View(activity)
    private var lastHeight = -1
    private var fullBottom = 0

    init {
        contentView = probe
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        probe.viewTreeObserver.addOnGlobalLayoutListener { measure() }
    }

    fun setKeyboardHeightListener(listener: (height: Int, bottom: Int) -> Unit) {
        this.listener = listener
    }

    fun start() {
        val parent = activity.window.decorView
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        listener = null
        dismiss()
    }

    private fun measure() {
        val visible = Rect()
        probe.getWindowVisibleDisplayFrame(visible)
        // the lowest visible edge seen is the screen without a keyboard
        fullBottom = maxOf(fullBottom, visible.bottom)
        val keyboard = fullBottom - visible.bottom
        if (keyboard != lastHeight) {
            lastHeight = keyboard
            listener?.invoke(keyboard, visible.bottom)
        }
    }
}

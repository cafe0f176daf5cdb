/*
 * Shows a popup of tappable text items above an anchor view. Callers add items with addItem and
 * then call showAt. Each item after the first gets a thin divider before it, and itemCount grows
 * by one. showAt uses that count to centre the popup horizontally. Tapping an item runs its
 * callback and then dismisses the popup.
 */
package com.zallefen.app.ui.chat.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zallefen.app.R
import app.databinding.CommonPopupBinding
import util.DensityUtil

class CommonPopup(private val context: Context) : PopupWindow(context) {

    /**
     * Inflated without a parent; init makes its root the popup's content view.
     */
    private val binding: CommonPopupBinding = CommonPopupBinding.inflate(LayoutInflater.from(context))

    /**
     * Counts items only, not dividers; showAt uses it to estimate the popup width.
     */
    private var itemCount = 0

    init {
        contentView = binding.root
        animationStyle = R.style.common_popup
        // A ColorDrawable built with no colour is transparent, so only the content layout is
        // visible.
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        // Dismiss on touches outside the popup
        setTouchInterceptor { v: View?, event: MotionEvent ->
            if (event.action == 4) {
                this@CommonPopup.dismiss()
                // Returning true consumes the touch so nothing else handles it.
                return@setTouchInterceptor true
            }
            // All other events return false and are handled by the popup as usual.
            false
        }
    }

    /**
     * The divider is one pixel wide, 15dp tall and translucent white.
     */
    private fun addDivider() {
        val divider = View(context)
        divider.setBackgroundColor(0x1AFFFFFF)
        val divideLp = ViewGroup.LayoutParams(1, dpToPx(15f))
        binding.popupLinear.addView(divider, divideLp)
    }

    fun addItem(text: String, onClick: () -> Unit) {
        // Checks for existing children so a divider goes only between items: three items give two
        // dividers.
        if (binding.popupLinear.getChildCount() > 0) {
            addDivider()
        }
        itemCount++
        // Add item
        val item = TextView(context)
        item.gravity = Gravity.CENTER
        item.text = text
        item.setTextColor(Color.WHITE)
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        item.setOnClickListener {
            onItemClick(onClick, this)
        }
        item.text = text
        // The 50dp minimum width matches the per-item width that showAt assumes.
        item.minWidth = dpToPx(50f)
        item.setPaddingRelative(dpToPx(12f), 0, dpToPx(12f), 0)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.popupLinear.addView(item, lp)
    }

    /**
     * The callback runs before the dismiss, so it can still use the popup while it is showing.
     */
    private fun onItemClick(click: () -> Unit, popup: CommonPopup) {
        click.invoke()
        popup.dismiss()
    }

    fun showAt(view: View) {
        // Assumes each item is about 50dp wide. Example at density 3: width=300, two
        // items → (300 - 300) / 2 = 0.
        val offsetX = (view.width - dpToPx(50f)*itemCount)/2
        // The negative value lifts the popup from below the anchor to above its top. At density 3
        // with a 120px anchor: -(120 + 99) = -219.
        val offsetY = -(view.height  + dpToPx(33f))
        // offsetX turns negative once the items' assumed width is wider than the anchor.
        showAsDropDown(view, offsetX.toInt(), offsetY)
    }

    private fun dpToPx(dp:Float):Int {
        return DensityUtil.dpToPx(context, dp)
    }
}

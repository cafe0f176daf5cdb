/*
 * onDraw splits the height into 27 equal cells, A to Z then #, and onTouchEvent maps the touch
 * height to the same cell. The listener fires only when the cell changes during a gesture; lifting
 * or cancelling clears the last cell, so the next touch reports again.
 */
package com.zallefen.app.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A-Z side index: touching or sliding over a letter reports that letter.
 */
class SortSlideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var listener: ((String) -> Unit)? = null
    private var current = -1

    fun setOnTouchLetterChangeListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        // Example: with height 540, y 45 gives 45 / 540 * 27 = 2.25, index 2, "C"; a finger above
        // or below the bar is clamped to A or #.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = -1
            else -> if (index != current) {
                current = index
                listener?.invoke(letters[index])
            }
        }
        return true
    }
}

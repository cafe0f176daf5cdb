/*
 * Draws a single filled rectangle whose width is the stored percentage of the view's width, in the
 * paint's colour, which is red until it is set.
 */
package com.zallefen.app.ui.media.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The recording progress bar, filled from the left in percent.
 */
class SegmentProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var progress = 0

    /**
     * The same value becomes the view's minimum height.
     */
    fun setItemsLineWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
        minimumHeight = width
    }

    fun setFirstIndicatorColor(colorRes: Int) {
        paint.color = ContextCompat.getColor(context, colorRes)
    }

    fun setProgeress(progress: Int) {
        // Clamped to 0..100, so 150 draws the full width and -5 draws nothing.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With a width of 400 and progress 25, the rectangle spans 0 to 100 px and the full
        // height.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}

/*
 * play resets the index and runs the step at once; each run shows one drawable and posts itself
 * again after the interval. stop, and detaching from the window, remove the pending step.
 */
package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Plays a list of drawables one after another, a frame every interval, once or in a loop.
 */
class FrameAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var frames: List<Int> = emptyList()
    private var interval = 0L
    private var index = 0
    private var loop = false
    private val step = object : Runnable {
        override fun run() {
            if (index >= frames.size) {
                // At the end a one-shot play stays on its last frame; an empty list stops here
                // even when looping, so frames[0] is never read.
                if (!loop || frames.isEmpty()) return
                index = 0
            }
            setImageResource(frames[index++])
            postDelayed(this, interval)
        }
    }

    fun play(frameIds: List<Int>, intervalMs: Int) {
        stop()
        frames = frameIds
        interval = intervalMs.toLong()
        index = 0
        step.run()
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun stop() {
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}

/*
 * Displays a one-line tip with an icon and HTML text that slides from beyond the right edge to
 * past the left edge over nine seconds. show inflates a fresh binding each time, loads a 40dp
 * icon, and hands the hidden view with a 40dp height and 160dp top margin to the caller-supplied
 * positioner, which attaches it. It then starts the animation. isAnimating makes show return early
 * until the animation ends, when dismissCallback receives the root view.
 */
package com.zallefen.app.base

import app.databinding.ViewTipNotifyBinding
import image.loader.ImageUtils
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import util.DensityUtil

/**
 * The controller for [ViewTipNotifyBinding]
 *
 * Shows a tip with an icon that scrolls across the screen
 */
class ScrollingTipController(private val activity: Activity) {

    fun show(iconUrl: String, htmlString: String) {
        // Only one tip is shown at a time
        if (isAnimating) return
        // Set before the animation is started so that a call arriving before onAnimationStart is
        // rejected too.
        isAnimating = true

        val binding = inflateBinding(activity)
        ImageUtils.displayResizedImage(iconUrl, binding.icon, dpToPx(40f), dpToPx(40f))
        binding.text.text = DateFormatUtil.fromHtml(htmlString)
        binding.root.visibility = View.INVISIBLE

        // Adjust positions
        binding.root.apply {
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40f))
            lp.topMargin = dpToPx(160f)
            positioner(this, lp)
        }

        binding.root.startAnimation(buildSlideAnimation(binding)) // Start dynamic animation
    }

    private fun buildSlideAnimation(binding: ViewTipNotifyBinding): AnimationSet {
        // The x values are fractions of the parent width: 1 starts the tip one full parent width
        // to the right, just off screen, and -1.5 ends it 1.5 widths to the left, which clears a
        // view as wide as its parent. The y position stays fixed at 0.
        val slideToLeft =
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, -1.5f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f
            )
        val animSet = AnimationSet(true)
            .apply {
                addAnimation(slideToLeft)
                duration = 9000
                interpolator = LinearInterpolator()
                fillAfter = true
                setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Matches the tip's width to the measured width of its frameLayout child
                        // at the moment the slide begins.
                        binding.root.layoutParams.width = binding.frameLayout.width

                        binding.root.visibility = View.VISIBLE
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dismissCallback(binding.root)
                        isAnimating = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                })
            }

        return animSet
    }

    private fun inflateBinding(activity: Activity): ViewTipNotifyBinding {
        return ViewTipNotifyBinding.inflate(activity.layoutInflater)
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtil.dp2px(activity, dp)
    }

    var isAnimating = false

    var positioner: (View, ViewGroup.MarginLayoutParams) -> Unit = { _, _ -> }

    var dismissCallback: (View) -> Unit = { _ -> }
}

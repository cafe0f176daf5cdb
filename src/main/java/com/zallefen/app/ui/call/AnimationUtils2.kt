/*
 * Builds a looping pulse that fades a view out while scaling it about its own centre, and removes
 * such an animation from a view. The caller starts the set returned by createAnimationSet on a
 * view, and cancelAnimation stops it.
 */
package com.zallefen.app.ui.call

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation

object AnimationUtils2 {

    /**
     * 创建渐变的动画
     *
     * @param scale    view伸缩动画大小
     * @param duration 动画播放时间
     */
    fun createAnimationSet(scale: Float, duration: Long): AnimationSet {
        // Passing true makes both child animations use the set's LinearInterpolator.
        val animationSet = AnimationSet(true)
        // 渐变效果
        val alpha = AlphaAnimation(1.0f, 0.0f)
        // Each child repeats forever, so the pulse runs until cancelAnimation is called.
        alpha.repeatCount = Animation.INFINITE
        animationSet.addAnimation(alpha)
        // 伸缩效果
        val animation = ScaleAnimation(
            1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.repeatCount = Animation.INFINITE
        animationSet.addAnimation(animation)
        // The set's duration is applied to both children, so one fade-and-scale cycle lasts
        // duration milliseconds.
        animationSet.duration = duration
        animationSet.interpolator = LinearInterpolator()
        animationSet.fillAfter = false
        return animationSet
    }

    /**
     * 取消动画
     */
    fun cancelAnimation(view: View) {
        view.animation?.cancel()
        view.animation?.reset()
        view.clearAnimation()
    }
}

/*
 * An overlay laid on an activity's android.R.id.content view. The constructor picks the container;
 * setContent adds the content view and stores the content callback. show attaches the root, runs
 * the content, attached and ready callbacks on the first show only, then plays the enter
 * animation. dismiss plays the exit animation, if any, before remove detaches the root and fires
 * onDismissed. setContent has to come before the first show, or the content callback never runs.
 */
package com.zallefen.app.base

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.zallefen.app.R
import com.zallefen.base.ui.BaseActivity
import io.reactivex.disposables.Disposable

/**
 * A panel laid over the current screen: a dimmed backdrop ([R.id.outmost_container]) holding a
 * content view, bottom-aligned unless a frame layout with its own [R.id.outmost_container] is
 * given. The content callback runs once, when the panel is first shown; a tap on the backdrop
 * closes a cancelable panel.
 */
open class BasePanel @JvmOverloads constructor(val context: Context, @LayoutRes frameLayout: Int = 0) {
    /**
     * The root added to the screen; without a layout it is the container itself.
     */
    val contentView: View
    private val container: ViewGroup
    private var content: View? = null
    /**
     * Runs only on the first show, guarded by bound.
     */
    private var onContent: ((View, BasePanel) -> Unit)? = null
    private var onAttached: ((BasePanel) -> Unit)? = null
    private var onReady: ((BasePanel) -> Unit)? = null
    private var onShown: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    private var cancelable = true
    /**
     * Set on the first show, so a panel shown again keeps its content state.
     */
    private var bound = false

    var isShowing = false
        private set

    /** Shown, and its screen still open. */
    val isActive: Boolean
        get() = isShowing && (context as? Activity)?.isFinishing != true

    init {
        if (frameLayout != 0) {
            contentView = LayoutInflater.from(context).inflate(frameLayout, null)
            // A layout without outmost_container must have a ViewGroup root, or the cast throws.
            container = contentView.findViewById(R.id.outmost_container) ?: contentView as ViewGroup
        } else {
            container = FrameLayout(context).apply {
                id = R.id.outmost_container
                // A semi-transparent black backdrop that dims the screen beneath.
                setBackgroundColor(0x99000000.toInt())
            }
            contentView = container
        }
        // Content views are made clickable in setContent, so taps on them do not reach this
        // backdrop handler.
        container.setOnClickListener { if (cancelable) dismiss() }
    }

    fun setContent(view: View, onContent: (View, BasePanel) -> Unit): BasePanel {
        content = view
        this.onContent = onContent
        view.isClickable = true
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM)
        // Bottom gravity is used only for the generated frame; a supplied layout gets match-width
        // and wrap-height params.
        container.addView(view, if (container is FrameLayout && contentView === container) params else
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return this
    }

    /**
     * Each of these aliases behaves exactly like setContent.
     */
    fun setContentView(view: View, onContent: (View, BasePanel) -> Unit) = setContent(view, onContent)

    fun attachContent(view: View, onContent: (View, BasePanel) -> Unit) = setContent(view, onContent)

    fun attach(view: View, onContent: (View, BasePanel) -> Unit) = setContent(view, onContent)

    fun setupContent(view: View, onContent: (View, BasePanel) -> Unit) = setContent(view, onContent)

    fun setOnPanelAttached(listener: (BasePanel) -> Unit) = apply { onAttached = listener }

    fun setOnPanelReady(listener: (BasePanel) -> Unit) = apply { onReady = listener }

    fun setOnShown(listener: () -> Unit) = apply { onShown = listener }

    fun setOnPanelShown(listener: () -> Unit) = setOnShown(listener)

    fun setOnDismissed(listener: () -> Unit) = apply { onDismissed = listener }

    fun setOnDismiss(listener: () -> Unit) = setOnDismissed(listener)

    fun setOnClosed(listener: () -> Unit) = setOnDismissed(listener)

    fun setEnterAnimation(animation: Animation) = apply { enterAnimation = animation }

    fun setExitAnimation(animation: Animation) = apply { exitAnimation = animation }

    /**
     * A non-cancelable panel ignores backdrop taps and closes only through dismiss.
     */
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    /** Shows the panel. */
    open fun build(): BasePanel = show()

    /** Lays the panel over the screen; the first time, the content callback runs. */
    open fun show(): BasePanel {
        // With a non-activity context, show does nothing and returns the panel.
        val activity = context as? Activity ?: return this
        if (isShowing || activity.isFinishing) return this
        // The root can still be attached while an exit animation runs after dismiss. Clearing the
        // listener keeps that pending remove from later detaching the panel shown again. The
        // detach here also fires onDismissed.
        if (contentView.parent != null) {
            exitAnimation?.setAnimationListener(null)
            content?.clearAnimation()
            remove()
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(contentView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        isShowing = true
        // Keeps the setup callbacks to one run, even across repeated show and dismiss cycles.
        if (!bound) {
            bound = true
            content?.let { onContent?.invoke(it, this) }
            onAttached?.invoke(this)
            onReady?.invoke(this)
        }
        // Plays on every show, not only the first.
        enterAnimation?.let { content?.startAnimation(it) }
        onShown?.invoke()
        return this
    }

    fun isPanelShown() = isShowing

    fun dismiss() {
        // A second dismiss, or one before show, does nothing.
        if (!isShowing) return
        isShowing = false
        val exit = exitAnimation
        if (exit != null && content != null) {
            exit.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                // isShowing is already false while this runs, so a show in between is handled by
                // the parent check in show.
                override fun onAnimationEnd(animation: Animation) = remove()
            })
            content!!.startAnimation(exit)
        } else {
            remove()
        }
    }

    /**
     * Safe to call when already detached, but it fires onDismissed on every call.
     */
    private fun remove() {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        onDismissed?.invoke()
    }

    /**
     * Disposables are tied to the screen's lifetime only for a BaseActivity; for other activities
     * they are not tracked.
     */
    companion object {
        /** The disposable dies with the screen (when it is a BaseActivity). */
        @JvmStatic
        fun bindDisposable(activity: Activity, disposable: Disposable) {
            (activity as? BaseActivity)?.addDisposable(disposable)
        }

        @JvmStatic
        fun addDisposable(activity: Activity, disposable: Disposable) = bindDisposable(activity, disposable)
    }
}

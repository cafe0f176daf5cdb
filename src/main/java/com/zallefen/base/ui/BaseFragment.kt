/*
 * Gives fragments a shared base. Requests passed to addDisposable live until onDestroy, and
 * hidden-state changes reach an overridable hook. Loading-dialog and colour calls go to the host
 * activity or to the context.
 */
package com.zallefen.base.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Fragment base: the root view, the requests that die with the fragment, the host's loading
 * dialog and colour helpers.
 */
open class BaseFragment : Fragment() {
    var rootView: View? = null
    /**
     * Holds each registered request until onDestroy clears it. clear disposes them but keeps the
     * set usable for later adds.
     */
    private val disposableSet = CompositeDisposable()

    protected open fun getDefaultPadding(): Int = 0

    /** No longer on screen: detached, or its view destroyed. */
    val isInactive: Boolean get() = !isAdded || view == null

    open fun onHiddenStateChanged(hidden: Boolean) {}

    /**
     * Subclasses override onHiddenStateChanged instead, so super always runs first.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onHiddenStateChanged(hidden)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so no registered request outlives the fragment.
        disposableSet.clear()
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable?) {
        disposable?.let { disposableSet.add(it) }
    }

    fun disposables(disposable: Disposable?) = addDisposable(disposable)

    fun addSubscription(disposable: Disposable?) = addDisposable(disposable)

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    fun showLoadingDialog(text: String?) {
        (activity as? BaseActivity)?.showLoadingText(text)
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    fun dismissLoading() = hideLoading()

    /**
     * requireContext throws when the fragment is not attached.
     */
    fun getResColor(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    fun getColorRes(colorRes: Int): Int = getResColor(colorRes)
}

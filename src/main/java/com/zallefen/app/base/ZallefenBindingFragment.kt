/*
 * Base fragment that builds its view binding by reflection from the VB type argument and stays
 * registered on the app event bus from onCreate to onDestroy. It also offers helpers for an empty
 * view, loading, and animated activity starts. onCreateView runs prepareViews, builds the binding,
 * sets rootView from it and then calls initViews, so the binding is usable from initViews onward.
 * The binding is cleared in onDestroy, after which getBinding throws. One CommonEmptyView is
 * reused and moved between containers as needed.
 */
package com.zallefen.app.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.view.CommonEmptyView
import com.zallefen.app.data.event.ZallefenEventAppOverdueSession
import com.zallefen.base.BaseApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import util.DensityUtil
import com.zallefen.base.ui.BaseFragment
import java.lang.reflect.ParameterizedType

/**
 * [Fragment] usages for default behaviour
 */
abstract class ZallefenBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var viewBinding: VB? = null
    private var emptyView: CommonEmptyView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZallefenApplication.getEventBus().register(this)
    }

    /**
     * Final, so every subclass keeps this order, and subclasses hook in only through prepareViews
     * and initViews.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prepareViews(inflater, container)
        viewBinding = createBinding(inflater, container)
        rootView = getBinding().root
        initViews()
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // Walks up to the direct subclass of ZallefenBindingFragment, whose generic superclass names
        // VB. For Sub : Home : ZallefenBindingFragment<HomeBinding>, it stops at Home and reads
        // HomeBinding.
        var superClass: Class<*> = this.javaClass
        while (superClass.superclass != ZallefenBindingFragment::class.java) {
            superClass = superClass.superclass
        }

        val typeParams = superClass.genericSuperclass
        if (typeParams !is ParameterizedType) {
            throw IllegalStateException("error ZallefenBindingFragment createViewBinding check <VB : ViewBinding>")
        }

        // Requires VB to be a concrete class at the direct subclass. If that class passes a type
        // variable through, actualTypeArguments[0] is a TypeVariable, and this cast throws
        // ClassCastException outside the try.
        val classType = typeParams.actualTypeArguments[0] as Class<*>
        try {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent
            // false, because the fragment manager adds the returned root to the container itself.
            // Any reflection failure is rethrown as IllegalStateException.
            return classType.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE).invoke(null, inflater, container, false) as VB
        } catch (e: Exception) {
            throw IllegalStateException("error ZallefenBindingFragment createViewBinding check <VB : ViewBinding>", e)
        }
    }

    /** The view binding, for subclasses; throws outside the view's life like [getBinding]. */
    protected val binding: VB
        @JvmName("requireBinding") get() = getBinding()

    fun getBinding(): VB {
        return viewBinding ?: throw IllegalStateException("error ZallefenBindingFragment getBinding is null")
    }

    /**
     * To prepare something before init [rootView] and [initViews]
     */
    open fun prepareViews(inflater: LayoutInflater, container: ViewGroup?) {}

    /**
     * Called only in [onCreateView], after the binding and [rootView] are set
     */
    protected abstract fun initViews()

    /**
     * Every plain startActivity from this fragment uses the slide-in-right animation, while
     * startActivityForResult keeps the default transition.
     */
    override fun startActivity(intent: Intent) {
        startActivityWithAnim(intent, R.anim.zallefen_anim_slide_in_right, R.anim.zallefen_anim_slide_out_right)
    }


    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroy() {
        ZallefenApplication.getEventBus().unregister(this)
        // From here on, getBinding and binding throw IllegalStateException.
        viewBinding = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventAppOverdueSession?) {}

    /**
     * Get the [ZallefenActivity] on which this fragment attach
     */
    protected open fun getBaseActivity(): ZallefenActivity {
        // Throws if the fragment is detached or the host is not an ZallefenActivity.
        return requireActivity() as ZallefenActivity
    }

    open fun showLoading() {
        showLoadingDialog(getString(R.string.zallefen_string_loading))
    }

    protected fun removeEmptyView() {
        if (emptyView != null) {
            val parent = emptyView!!.parent
            parent?.let { (it as ViewGroup).removeView(emptyView) }
        }
    }

    /**
     * @param containerView The parent view will hold the [CommonEmptyView]
     */
    protected fun showCommonEmptyView(
        containerView: ViewGroup, imageId: Int, description: String?,
        actionText: String? = null, actionListener: View.OnClickListener? = null
    ): CommonEmptyView {
        // Reuses one CommonEmptyView. It is created on the first call, reattached if it was
        // removed, moved if it sits in a different container, and left in place if already in
        // containerView. Its icon, message, button and visibility are refreshed in every case.
        if (emptyView == null) {
            emptyView = CommonEmptyView(activity)
            attachEmptyView(containerView)
        } else {
            val parent = emptyView!!.parent
            if (parent == null) {
                // Already removed
                attachEmptyView(containerView)
            } else if (parent !== containerView) {
                // moving to other containerView
                (parent as ViewGroup).removeView(emptyView)
                attachEmptyView(containerView)
            }
        }
        emptyView!!.setIcon(imageId)
                .setMessage(description)
                .setButton(actionText, actionListener).visibility = View.VISIBLE
        return emptyView!!
    }

    private fun attachEmptyView(containerView: ViewGroup) {
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index childCount appends the view last, so in a stacking layout such as FrameLayout it
        // draws above the container's existing children.
        containerView.addView(emptyView, containerView.childCount, layoutParams)
    }

    /**
     * Get default padding for this fragment
     */
    protected final override fun getDefaultPadding(): Int {
        // Final and fixed at zero, so no subclass can add default padding.
        return 0
    }

    override fun onHiddenStateChanged(hidden: Boolean) {
        super.onHiddenStateChanged(hidden)
    }

    protected fun dpToPx(dp: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getInstance(), dp)
    }

    fun startActivityWithAnim(intent: Intent, inAnimResId: Int, outAnimResId: Int) {
        super.startActivity(intent)
        // The transition is overridden after the start call, and nothing happens if the fragment
        // has no activity.
        activity?.overridePendingTransition(inAnimResId, outAnimResId)
    }

    companion object
}

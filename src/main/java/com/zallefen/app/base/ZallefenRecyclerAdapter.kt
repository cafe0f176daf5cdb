/*
 * Base RecyclerView adapter that keeps a context and an inflater built from it, and passes one
 * shared bind callback to each view holder it binds. Subclasses create the holders and report the
 * item count. onBindViewHolder sets the listener before calling bind(position), so a callback set
 * later reaches a holder only when it is next rebound.
 */
package com.zallefen.app.base

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zallefen.base.BaseApplication
import util.DensityUtil

/**
 * Subtype of [RecyclerView.Adapter<T>]
 */
abstract class ZallefenRecyclerAdapter(
        mContext: Context
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var context: Context = mContext

    private var inflater:  LayoutInflater = LayoutInflater.from(mContext)

    private var bindCallback: (Int, Any) -> Unit = { _, _ -> }

    fun setBindCallback(callback: (Int, Any) -> Unit) {
        bindCallback = callback
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setBindListener(bindCallback)
        holder.bind(position)
        return
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun getInflater(): LayoutInflater {
        return inflater
    }

    fun isEmpty(): Boolean {
        // True when there are no items; the comparison also covers a negative count from a
        // subclass.
        return itemCount <= 0
    }

    protected fun dpToPx(dp: Float): Int {
        return DensityUtil.dp2px(BaseApplication.getInstance(), dp)
    }

    protected fun getColor2(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }
}

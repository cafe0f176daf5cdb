/*
 * Base RecyclerView holder that keeps the item view and a position-and-payload callback;
 * subclasses implement bind(position), and setItemClickListener attaches one click handler to the
 * whole item view.
 */
package com.zallefen.app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(contentView: View) :
        RecyclerView.ViewHolder(contentView) {
    private var contentView: View = contentView
    /**
     * Starts as a no-op, so getBindListener returns a callable lambda even before setBindListener
     * is called.
     */
    private var bindListener: (Int, Any) -> Unit = { _, _ -> }
    init {
        initViews()
    }
    fun initViews() {}
    fun getBindListener(): (Int, Any) -> Unit {
        return bindListener
    }
    /**
     * Sets binding listener.
     *
     * @param listener Provided listener
     */
    fun setBindListener(listener: (Int, Any) -> Unit) {
        bindListener = listener
    }
    fun setItemClickListener(listener: View.OnClickListener?) {
        contentView.setOnClickListener(listener)
    }
    /**
     * Realizes binding action.
     */
    abstract fun bind(position: Int)
}

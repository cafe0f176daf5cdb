/*
 * Adds gaps between items of a StaggeredGridLayoutManager grid: half the spacing on one side of
 * each item and the full spacing below it.
 */
package com.zallefen.app.ui.home.view

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(private var context: Context?, private var spacing: Float
                                , private var spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws if the RecyclerView uses any other layout manager.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val position = lp.spanIndex
        val spacing: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.spacing,
            context!!.resources.displayMetrics).toInt()
        // Example: spacing 8 dp at density 2 is 16 px; items in span 0 get 8 px on the right,
        // items in other spans 8 px on the left.
        if (position % spanCount == 0) {
            outRect.right = spacing/2
        } else {
            outRect.left = spacing/2
        }
        outRect.bottom = spacing
    }
}

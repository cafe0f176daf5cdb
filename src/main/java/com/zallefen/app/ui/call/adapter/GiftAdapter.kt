/*
 * Lays out the gift panel by flattening every gift type's pages into one list. firstPageOfTab
 * records where each type starts, so a selected tab can scroll to its first page. Each page is a
 * four-column GridLayout whose gift items are rebuilt on each bind.
 */
package com.zallefen.app.ui.call.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GiftItemBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.Gift
import com.zallefen.app.data.GiftType
import com.zallefen.app.data.event.ZallefenEventSendGift
import image.loader.ImageUtils

/**
 * The gift list of the gift panel: one item per page of up to 8 gifts, the categories one after
 * the other. A tapped gift is posted as [ZallefenEventSendGift].
 */
class GiftAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pages = ArrayList<List<Gift>>()
    /**
     * Types with 2, 3 and 1 pages give pages of size 6 and firstPageOfTab [0, 2, 5].
     */
    private val firstPageOfTab = ArrayList<Int>()

    fun setGifts(types: List<GiftType>) {
        pages.clear()
        firstPageOfTab.clear()
        for (type in types) {
            firstPageOfTab.add(pages.size)
            for (page in 0 until type.pageCount) pages.add(type.getPageData(page))
        }
        notifyDataSetChanged()
    }

    /**
     * A tab outside the known types maps to page 0.
     */
    fun getPositionForTab(tab: Int): Int = firstPageOfTab.getOrElse(tab) { 0 }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val grid = GridLayout(parent.context).apply {
            columnCount = 4
            // Uses the parent's width once it is laid out, otherwise -1 (MATCH_PARENT); the height
            // is -2 (WRAP_CONTENT).
            layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: -1, -2)
        }
        return object : RecyclerView.ViewHolder(grid) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val grid = holder.itemView as GridLayout
        // Holders are recycled, so the items of an earlier page must be removed first.
        grid.removeAllViews()
        // Each cell is a quarter of the grid width, falling back to the screen width when the
        // width is not a positive number: 1080 px gives 270 px cells.
        val cell = (grid.layoutParams.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels) / 4
        for (gift in pages[position]) {
            val item = GiftItemBinding.inflate(activity.layoutInflater, grid, false)
            item.giftCount.text = gift.price.toString()
            ImageUtils.displayImage(gift.icon, item.giftIcon)
            // Each listener captures its own gift, so a tap posts exactly the gift shown in that
            // cell.
            item.root.setOnClickListener { ZallefenApplication.getEventBus().post(ZallefenEventSendGift(gift)) }
            grid.addView(item.root, GridLayout.LayoutParams().apply { width = cell })
        }
    }
}

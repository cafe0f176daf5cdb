/*
 * Displays received gifts as rows showing a 48dp icon and the gift count. setGifts replaces the
 * backing list and redraws everything. Each holder reads its gift by position from that list at
 * bind time. A tap calls selectItem with the current adapter position, redraws all rows, then
 * passes the bound position and gift to bindListener.
 */
package com.zallefen.app.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.GiftItemBinding
import com.zallefen.app.data.ProfileGift
import image.loader.ImageUtils
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder

@SuppressLint("NotifyDataSetChanged")
class GiftReceivedAdapter(private var context: Context) : BaseItemAdapter() {

    /**
     * The adapter's own list; setGifts copies items into it instead of keeping the caller's list.
     */
    private var gifts = ArrayList<ProfileGift>()

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    fun setGifts(gifts: List<ProfileGift>?) {
        this.gifts.clear()
        // Null or empty input leaves the list cleared, so nothing is shown.
        if (gifts != null && !gifts.isEmpty()) {
            this.gifts.addAll(gifts)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = GiftItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GiftViewHolder(binding)
    }

    inner class GiftViewHolder(private val binding: GiftItemBinding) :
        BaseItemViewHolder(binding.root), View.OnClickListener {
        /**
         * Captured at bind time; onClick reports this value to the listener while selectItem
         * receives adapterPosition.
         */
        private var position = 0
        lateinit var roomGift: ProfileGift

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.roomGift = gifts[position]
            ImageUtils.displayResizedImage(
                roomGift.icon, binding.giftIcon, dpToPx(48f), dpToPx(
                    48f
                )
            )
            // A total_count of 3 is shown as x3.
            binding.giftCount.text = "x${roomGift.total_count}"
        }

        override fun onClick(v: View) {
            selectItem(adapterPosition)
            // All rows are redrawn so each one reflects the new selection.
            notifyDataSetChanged()
            bindListener?.onItemClick(position, roomGift)
        }
    }
}

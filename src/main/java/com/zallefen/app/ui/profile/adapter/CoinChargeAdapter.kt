/*
 * Shows a list of coin-charge purchase options in a RecyclerView and tracks which one is selected.
 * Data enters through submitItems, which replaces the list and may preselect a discounted entry.
 * Each row picks one of four holders from its view type and the constructor's layoutMode. Every
 * holder shows a store price from PayManager, falling back to convertPrice. A click writes the
 * shared selectedPosition, redraws all rows so only one stays selected, then passes position and
 * item to the bind listener; getSelectedItem reads the same index.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.databinding.CompactCoinItemBinding
import app.databinding.VipDetailItemBinding
import app.databinding.VipSuperItemBinding
import app.databinding.ListItemVipDetailDialogBinding
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.pay.PayManager
import screen.ScreenUtil

class CoinChargeAdapter(context: Context, private var layoutMode: Int):
    ZallefenRecyclerAdapter(context) {

    companion object

    /**
     * Index into items shared by all holders; a row is drawn as selected only when its position
     * equals this, and clearSelection sets it to -1 so no row matches.
     */
    private var selectedPosition = 0

    private var items = ArrayList<CoinChargeData>()

    /**
     * Items whose value is exactly 999999f get view type 2 and use the compact layouts; every
     * other item gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        items[position].let {
            return if (it.value == 999999f) 2
            else 1
        }
    }

    /**
     * Type and layoutMode together choose among four layouts. For example, type 2 with layoutMode
     * 200 inflates VipSuperItemBinding into a WideCompactCoinViewHolder, while type 1 with any
     * other mode gets a CoinViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 2) {
            if (layoutMode == 200) {
                val bind = VipSuperItemBinding.inflate(getInflater(), parent, false)
                WideCompactCoinViewHolder(bind)
            } else {
                val bind = CompactCoinItemBinding.inflate(getInflater(), parent, false)
                CompactCoinViewHolder(bind)
            }
        } else {
            if (layoutMode == 200) {
                val bind = ListItemVipDetailDialogBinding.inflate(getInflater(), parent, false)
                WideCoinViewHolder(bind)
            } else {
                val bind = VipDetailItemBinding.inflate(getInflater(), parent, false)
                CoinViewHolder(bind)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base class runs first, then the holder fills its views from items at this position.
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list; passing null leaves the adapter empty.
     */
    fun submitItems(newItems: List<CoinChargeData>?) {
        items.clear()
        newItems?.let {
            // preselect the first discounted item
            it.firstOrNull() {
                it.discount_rate != 1.0f
            }?.let {
                // indexOf matches by equals and returns the first matching index, which is the
                // element just found.
                val itemPos = newItems.indexOf(it)
                if (itemPos >= 0) {
                    selectedPosition = itemPos
                }
            }

            items.addAll(newItems)
        }
        // Every row is redrawn because both the content and the selected row may have changed.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Returns null only when the list is empty; otherwise it indexes items with the current
     * selectedPosition as is.
     */
    fun getSelectedItem(): CoinChargeData? {
        return if (items.isNotEmpty()) {
            items[selectedPosition]
        } else null
    }

    /**
     * Full-size row for view type 1 when layoutMode is not 200. It keeps position and data from
     * bind so onClick reports the row as last bound.
     */
    inner class CoinViewHolder(val binding: VipDetailItemBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.data = items[position]
            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            // INVISIBLE rather than GONE keeps the tip's space, so rows with and without tips stay
            // the same height.
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.INVISIBLE else View.VISIBLE
            binding.giveExtra.text = data.tips
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                // The price is set inside the query callback; the product's own convertPrice is
                // shown when the query gives null or there is no product id.
                PayManager.querySkuDetails(data.google_prod_id) {
                    if (it == null) {
                        binding.price.text = data.convertPrice
                    }else {
                        binding.price.text = it.price
                    }
                }
            }else {
                binding.price.text = data.convertPrice
            }
            binding.mainLayout.isSelected = selectedPosition == position
            val rootParams = binding.root.layoutParams as ViewGroup.LayoutParams
            // Three items fit across the screen after 36dp of margins. On a 1080-pixel screen
            // where dpToPx(36f) is 108, each item is (1080 - 108) / 3 = 324 pixels wide.
            rootParams.width = (ScreenUtil.width() - dpToPx(36f)) / 3
            binding.root.layoutParams = rootParams

            // A best-offer item shows "Best Offer" even if it also has a discount; the discount
            // badge appears only otherwise, and the badge is hidden when neither applies.
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            }else if (data.showDiscount()) {
                val disStr = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = disStr
                binding.discountDesc.text = "off"
            }else {
                binding.discountLay.visibility = View.GONE
            }

        }

        /**
         * The selection is updated and rows are redrawn before the listener runs, so the listener
         * sees the new selection already in place.
         */
        override fun onClick(v: View?) {
            selectedPosition = position
            notifyDataSetChanged()
            getBindListener()(position, data)
        }
    }

    /**
     * Same content as CoinViewHolder, used when layoutMode is 200. Its width is fixed and does not
     * depend on the screen.
     */
    inner class WideCoinViewHolder(val binding: ListItemVipDetailDialogBinding): BaseViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.data = items[position]
            val rootParams = binding.root.layoutParams as ViewGroup.LayoutParams
            // The width is a third of 302dp, so three items fill a 302dp-wide area.
            rootParams.width = dpToPx(302f) / 3
            binding.root.layoutParams = rootParams

            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.INVISIBLE else View.VISIBLE
            binding.giveExtra.text = data.tips
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                PayManager.querySkuDetails(data.google_prod_id) {
                    if (it == null) {
                        binding.price.text = data.convertPrice
                    } else {
                        binding.price.text = it.price
                    }
                }
            }else {
                binding.price.text = data.convertPrice
            }
            binding.mainLayout.isSelected = selectedPosition == position

            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            }else if (data.showDiscount()) {
                val disStr = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = disStr
                binding.discountDesc.text = "off"
            }else {
                binding.discountLay.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            selectedPosition = position
            notifyDataSetChanged()
            getBindListener()(position, data)
        }
    }

    /**
     * Compact row for view type 2 outside mode 200; it shows only price and selection state, with
     * no title, tips or discount badge.
     */
    inner class CompactCoinViewHolder(val binding: CompactCoinItemBinding):
        BaseViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.data = items[position]
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                PayManager.querySkuDetails(data.google_prod_id) {
                    if (it == null) {
                        binding.price.text = data.convertPrice
                    }else {
                        binding.price.text = it.price
                    }
                }
            }else {
                binding.price.text = data.convertPrice
            }
            binding.mainLayout.isSelected = selectedPosition == position
        }

        override fun onClick(v: View?) {
            selectedPosition = position
            notifyDataSetChanged()
            getBindListener()(position, data)
        }
    }

    /**
     * Compact row for view type 2 in mode 200; its binding logic matches CompactCoinViewHolder but
     * uses the VipSuperItemBinding layout.
     */
    inner class WideCompactCoinViewHolder(val binding: VipSuperItemBinding):
        BaseViewHolder(binding.root), View.OnClickListener {

        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.data = items[position]
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                PayManager.querySkuDetails(data.google_prod_id) {
                    if (it == null) {
                        binding.price.text = data.convertPrice
                    }else {
                        binding.price.text = it.price
                    }
                }
            }else {
                binding.price.text = data.convertPrice
            }
            binding.mainLayout.isSelected = selectedPosition == position
        }

        /**
         * Same selection flow as the other holders: store the position, redraw every row, then
         * notify the bind listener.
         */
        override fun onClick(v: View?) {
            selectedPosition = position
            notifyDataSetChanged()
            getBindListener()(position, data)
        }
    }
}

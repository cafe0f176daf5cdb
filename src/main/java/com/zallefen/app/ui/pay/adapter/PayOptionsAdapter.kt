/*
 * Shows a list of payment options from PayModePrice data and keeps one row selected. updatePrices
 * replaces the list and remembers a product id. Each bound row gets a highlighted or plain border
 * depending on whether it is at selectedIndex. A click moves the selection and rebinds the old and
 * new rows, and getSelectedPrice reads the current choice back out.
 */
package com.zallefen.app.ui.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.R
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.PayModePrice
import com.zallefen.app.ui.pay.PayManager
import app.databinding.PayOptionItemBinding
import image.loader.ImageUtils

class PayOptionsAdapter(context: Context) : ZallefenRecyclerAdapter(context) {

    /**
     * Backing list for the rows; updatePrices clears and refills it in place, and getItemCount
     * reports its size.
     */
    private val prices = ArrayList<PayModePrice>()
    /**
     * Index into prices of the chosen row; it starts at 0, so the first option is selected by
     * default, and it is reset to 0 only when a new list is too short to hold it.
     */
    private var selectedIndex = 0
    /**
     * Product id used for the pay mode 4 store price lookup; it stays empty until updatePrices
     * receives a non-empty id.
     */
    private var selectedProdId = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = PayOptionItemBinding.inflate(getInflater(), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    fun getSelectedPrice(): PayModePrice? {
        // Returns null on an empty list; otherwise selectedIndex is in range because updatePrices
        // clamps it, so index 3 with a new 2-item list has already become 0.
        return if (prices.isEmpty()) null else prices[selectedIndex]
    }

    /**
     * 更新价格数据
     *
     * @param list         最新价格
     * @param googleProdId Google产品ID
     */
    fun updatePrices(list: List<PayModePrice>?, googleProdId: String) {
        // An empty id leaves the previously stored one in place rather than clearing it.
        if (!TextUtils.isEmpty(googleProdId)) {
            this.selectedProdId = googleProdId
        }
        prices.clear()
        if (list != null) {
            prices.addAll(list)
        }
        // The selection survives a refresh when it still fits, so a choice at index 1 stays
        // selected when three items are reloaded.
        if (selectedIndex >= prices.size) {
            selectedIndex = 0
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    inner class OptionViewHolder(val binding: PayOptionItemBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {

        /**
         * Row position saved at bind time so onClick knows which item this holder shows.
         */
        private var position = 0

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            val price = prices[position]
            binding.ivIcon.visibility = View.VISIBLE
            if (this.position == selectedIndex) {
                binding.layoutOption.setBackgroundResource(R.drawable.zallefen_dra_corners28dp_stroke_2dp_ff5500)
            } else {
                binding.layoutOption.setBackgroundResource(R.drawable.zallefen_dra_corners28dp_stroke_2dp_efeff4)
            }
            ImageUtils.displayResizedImage(
                price.icon,
                binding.ivIcon,
                dpToPx(40f),
                dpToPx(40f)
            )
            // Pay mode 4 shows the store's own price when a product id is known
            if (price.pay_mode == 4 && !TextUtils.isEmpty(selectedProdId)) {
                PayManager.querySkuDetails(selectedProdId) { skuDetails ->
                    StringBuilder().append("PayOptions Adapter  --- ").append(skuDetails)
                    // Falls back to the converted price from the data when no store details come
                    // back.
                    if (skuDetails == null) {
                        binding.tvPrice.text = price.convertPrice
                    } else {
                        binding.tvPrice.text = skuDetails.price
                    }
                }
            } else {
                binding.tvPrice.text = price.convertPrice
            }
            binding.tvName.text = price.name
        }

        override fun onClick(v: View) {
            // Both the old and new rows are rebound so the old one loses its highlighted border
            // and the new one gains it; clicking the already selected row just rebinds it twice.
            val previousIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(previousIndex)
            notifyItemChanged(selectedIndex)
        }

    }

}

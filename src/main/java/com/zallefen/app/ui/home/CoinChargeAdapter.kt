/*
 * Shows at most two coin recharge packages in a RecyclerView, each row with the package name, an
 * optional tips badge and a price. When a package has a google_prod_id, the price comes from the
 * product details that PayManager returns. It falls back to convertPrice when no details come back
 * or no id is set. Each view holder keeps the position and package from its last bind, so a click
 * reports them to the listener returned by getBindListener.
 */
package com.zallefen.app.ui.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.pay.PayManager
import app.databinding.CoinChargeItemBinding

class CoinChargeAdapter(private val context2: Context, private val charges: List<CoinChargeData>) : ZallefenRecyclerAdapter(context2) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Caps the list at two rows: 5 packages show 2, 1 package shows 1, and an empty list shows
        // none.
        return if (charges.size <= 2) charges.size else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CoinChargeItemBinding.inflate(
            LayoutInflater.from(
                context2
            ),
            parent,
            false
        )
        return CoinChargeViewHolder(binding)
    }

    inner class CoinChargeViewHolder(private val binding: CoinChargeItemBinding) : BaseViewHolder(
        binding.getRoot()
    ), View.OnClickListener {

        /**
         * Set at the start of each bind, before the reads that follow in bind.
         */
        private lateinit var itemData: CoinChargeData
        private var position = 0
        override fun bind(position: Int) {
            this.position = position
            setItemData(getCharges()[position])
            // A null or empty tips string hides the badge with GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(itemData.tips)) {
                binding.extra.setVisibility(View.GONE)
            } else {
                binding.extra.setVisibility(View.VISIBLE)
                binding.extra.setText(itemData.tips)
            }
            binding.coin.setText(itemData.name)
            if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                // A product detail price takes precedence; a null result in the callback falls
                // back to convertPrice.
                PayManager.querySkuDetails(itemData.google_prod_id
                ) { productDetails ->
                    if (productDetails == null) {
                        binding.price.setText(itemData.convertPrice)
                    } else {
                        binding.price.setText(productDetails.price)
                    }
                }
            } else {
                binding.price.setText(itemData.convertPrice)
            }
            // Registered again on every bind, with this holder as the handler.
            setItemClickListener(this)
        }

        override fun onClick(v: View?) {
            // Reports the position and package saved by the most recent bind.
            getBindListener().invoke(position, getItemData())
        }

        fun getItemData(): CoinChargeData {
            return itemData
        }

        fun setItemData(itemData: CoinChargeData) {
            this.itemData = itemData
        }

    }

    fun getCharges(): List<CoinChargeData> {
        return charges
    }


}

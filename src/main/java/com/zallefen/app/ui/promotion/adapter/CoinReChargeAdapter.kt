/*
 * Shows coin charge options as a single-choice list. replaceData fills the backing list and
 * redraws it. Each ChargeViewHolder paints its row as selected or not by comparing its position
 * with the adapter's selectedPosition. A tap moves that selection, redraws the old and new rows
 * and passes the item to the listener. selectedItem reads the row at selectedPosition, so the
 * first row counts as chosen before any tap.
 */
package com.zallefen.app.ui.promotion.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CoinChargeItemBinding
import app.util.AppUtils
import com.zallefen.app.R
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.pay.PayManager
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder

class CoinReChargeAdapter(private val context: Context) : BaseItemAdapter() {
    private val dataList: ArrayList<CoinChargeData> = ArrayList()
    /**
     * Index of the highlighted row. It starts at 0, and only a tap in ChargeViewHolder.onClick
     * changes it; replaceData leaves it as it was.
     */
    private var selectedPosition: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseItemViewHolder {
        return ChargeViewHolder(
            CoinChargeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        holder.bind(i)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    val selectedItem: CoinChargeData?
        get() {
            // Returns null for an empty list or a negative index; otherwise the row at
            // selectedPosition, which is the first option right after data loads.
            if (selectedPosition > -1 && !dataList.isEmpty()) {
                return dataList[selectedPosition]
            }
            return null
        }

    fun replaceData(list: List<CoinChargeData>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until replaceData runs again.
        dataList.clear()
        if (!list.isEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class ChargeViewHolder(private val binding: CoinChargeItemBinding) :
        BaseItemViewHolder(binding.getRoot()), View.OnClickListener {
        lateinit var itemData: CoinChargeData
        private var position = 0

        init {
            // The whole row is the tap target, and this holder handles the click itself.
            this.setRootClickListener(this)

            AppUtils.setViewRoundCorners(binding.coinLayout, toPx(8f))

            AppUtils.setViewRoundCorners(binding.extra, toPx(10f))
        }

        override fun bind(position: Int) {
            this.position = position
            this.itemData = dataList[position]
            // Colors are chosen on every bind, so a recycled view loses the highlight of the row
            // it showed before.
            if (selectedPosition == position) {
                binding.coinLayout.setBackgroundResource(R.color.zallefen_color_5A5ADA)

                binding.coin.setTextColor(getColor(R.color.white))
                binding.price.setTextColor(getColor(R.color.white_60p))
            } else {
                binding.coinLayout.setBackgroundResource(R.color.zallefen_color_F6F6FA)

                binding.coin.setTextColor(getColor(R.color.b1))
                binding.price.setTextColor(getColor(R.color.b3))
            }

            if (TextUtils.isEmpty(itemData.tips)) {
                binding.extra.visibility = View.GONE
            } else {
                binding.extra.visibility = View.VISIBLE
                binding.extra.setText(itemData.tips)
            }

            val coin = itemData.value
            binding.coin.text = coin.toInt().toString()
            // With a product id, the price text is set only when the lookup calls back, falling
            // back to convertPrice if no details come back; without one, convertPrice is shown at
            // once.
            if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                PayManager.querySkuDetails(itemData.google_prod_id) { skuDetails ->
                    if (skuDetails == null) {
                        binding.price.text = itemData.convertPrice
                    } else {
                        binding.price.text = skuDetails.price
                    }
                }
            } else {
                binding.price.text = itemData.convertPrice
            }
        }

        override fun onClick(view: View?) {
            // Both the old and the new row are redrawn so the old highlight is cleared. For
            // example, moving from row 0 to row 2 rebinds rows 0 and 2, and tapping the selected
            // row redraws only that row.
            val oldIndex = selectedPosition
            selectedPosition = this.position
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedPosition)
            if (this.listener != null) {
                listener!!.onItemClick(this.position, this.itemData)
            }
        }
    }
}

/*
 * Shows a list of coin-charge packages, giving each row whose price equals the highest price in
 * the list a separate best-offer layout. updateCoins fills the coins list. getItemViewType
 * compares each price with maxPrice, and onCreateViewHolder turns that type into one of two
 * holders. Both holders read coins at bind time, fill in tips, a discount badge, a name and a
 * price, and hand the last bound position and package to the listener from getBindListener when
 * the row is clicked. Prices come from PayManager when a product id is present and from
 * convertPrice otherwise.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.BestOfferBinding
import app.databinding.CoinChargeBinding
import com.zallefen.app.R
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.pay.PayManager

class BalanceAdapter(context: Context) : ZallefenRecyclerAdapter(context) {
    companion object {
    }

    /**
     * The only data source for this adapter; updateCoins replaces its contents and both view
     * holders index into it.
     */
    private val coins: ArrayList<CoinChargeData> = ArrayList()

    /**
     * Returns the highest price in the list, or 0 when it is empty. It scans the whole list again
     * on every call.
     */
    private fun maxPrice(): Float {
        if (coins.isEmpty()) {
            return 0F
        }
        return coins.maxOf { it.price }
    }

    /**
     * A row gets type 1 whenever its price equals the maximum, so ties share the best-offer
     * layout. For example, prices 0.99, 4.99 and 4.99 give types 0, 1 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (coins[position].price == maxPrice())
            return 1
        return 0
    }

    /**
     * The viewType values here must match the 1 and 0 returned by getItemViewType; any value other
     * than 1 gets the regular layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            val binding = BestOfferBinding.inflate(getInflater(), parent, false)
            BestOfferViewHolder(binding)
        } else {
            val binding = CoinChargeBinding.inflate(getInflater(), parent, false)
            CoinChargeViewHolder(binding)
        }
    }

    /**
     * Replaces the list rather than appending, so a null or empty argument leaves the adapter
     * empty. A full refresh always follows, which also recomputes which rows count as best offer.
     */
    fun updateCoins(list: List<CoinChargeData>?) {
            coins.clear()
            if (!list.isNullOrEmpty()) {
                coins.addAll(list)
            }
            notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coins.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    inner class CoinChargeViewHolder(val binding: CoinChargeBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        /**
         * Position from the most recent bind, reported to the click listener.
         */
        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }


        /**
         * The icon depends on the row position, not on the package. Positions 0 to 4 each have
         * their own drawable, and every later position shares the last one, so position 7 shows
         * icon5. A null view is ignored.
         */
        private fun setChargeIcon(v: ImageView?, index: Int) {
            if(v == null){
                return
            }
            v.visibility = View.VISIBLE
            when (index) {
                0 -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon)
                }

                1 -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon1)
                }

                2 -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon2)
                }

                3 -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon3)
                }

                4 -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon4)
                }

                else -> {
                    v.setImageResource(R.drawable.zallefen_drawable_charge_coins_icon5)
                }
            }

        }

        override fun bind(position: Int) {
            this.position = position
            // Reads from the adapter's list on each bind, so a recycled holder always reflects the
            // row it is now showing.
            this.data = coins[position]

            //tips
            if(TextUtils.isEmpty(data.tips)){
                // TextUtils.isEmpty is true for both null and empty tips, so either one hides the
                // label.
                binding.tvTips.visibility = View.GONE
            }else{
                binding.tvTips.visibility = View.VISIBLE
                binding.tvTips.text = data.tips
            }
            //coins icons
            setChargeIcon(binding.ivCoins, position)

            //discount / best offer
            if(data.isBestOffer()){
                // Best offer is tested before the discount, so a package that is both shows "Best
                // Offer" and never its discount.
                binding.layoutDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text = "Best"
                binding.tvDiscountUnit.text = "Offer"
            }else if(data.showDiscount()){
                val df = data.getDiscountStr()
                binding.layoutDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text = df
                binding.tvDiscountUnit.text = "off"
            }else{
                binding.layoutDiscount.visibility = View.GONE
            }
            binding.tvName.text = data.name
            //price
            //bind prices
            if(!TextUtils.isEmpty(data.google_prod_id)){
                // The price stays hidden until the store lookup answers, so no price shows before
                // the store replies.
                binding.tvPrice.visibility = View.GONE
                PayManager.querySkuDetails(data.google_prod_id){ detail ->
                    binding.tvPrice.visibility = View.VISIBLE
                    // With no store detail, the price falls back to the server's convertPrice
                    // text; otherwise the store's own price string is shown.
                    if(detail == null){
                        binding.tvPrice.text = data.convertPrice
                    }else{
                        binding.tvPrice.text = detail.price
                    }
                }
            }else{
                // Without a product id there is nothing to look up, so convertPrice is shown at
                // once.
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = data.convertPrice
            }
        }

        override fun onClick(view: View?) {
            val listener = getBindListener()
            if (listener != null) {
                // Passes the position and package stored by the last bind; the click does nothing
                // when no listener is set.
                listener.invoke(position, data)
            }
        }

    }

    /**
     * Holder for best-offer rows. It fills tips, the discount badge, the name and the price the
     * same way as CoinChargeViewHolder, but has no coin icon.
     */
    inner class BestOfferViewHolder(val binding: BestOfferBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var data: CoinChargeData

        init {
            setItemClickListener(this)
        }


        override fun bind(position: Int) {
            this.position = position
            this.data = coins[position]

            //tips
            if(TextUtils.isEmpty(data.tips)){
                binding.tvTips.visibility = View.GONE
            }else{
                binding.tvTips.visibility = View.VISIBLE
                binding.tvTips.text = data.tips
            }
            //discount / best offer
            if(data.isBestOffer()){
                binding.layoutDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text = "Best"
                binding.tvDiscountUnit.text = "Offer"
            }else if(data.showDiscount()){
                val df = data.getDiscountStr()
                binding.layoutDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text = df
                binding.tvDiscountUnit.text = "off"
            }else{
                binding.layoutDiscount.visibility = View.GONE
            }
            binding.tvName.text = data.name
            //price
            //bind prices
            if(!TextUtils.isEmpty(data.google_prod_id)){
                binding.tvPrice.visibility = View.GONE
                PayManager.querySkuDetails(data.google_prod_id){ detail ->
                    binding.tvPrice.visibility = View.VISIBLE
                    if(detail == null){
                        binding.tvPrice.text = data.convertPrice
                    }else{
                        binding.tvPrice.text = detail.price
                    }
                }
            }else{
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = data.convertPrice
            }
        }

        override fun onClick(view: View?) {
            val listener = getBindListener()
            if (listener != null) {
                listener.invoke(position, data)
            }
        }

    }
}

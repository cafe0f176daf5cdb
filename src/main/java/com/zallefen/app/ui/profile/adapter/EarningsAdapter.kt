/*
 * Shows account transactions as rows with a description, an optional gift icon, a signed amount, a
 * timestamp and an optional call duration. setTransactions replaces the list and addTransactions
 * appends to it, and each change triggers a full refresh. A row tap marks the row selected and
 * passes the bound transaction to the base adapter's itemClickListener.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TransactionItemBinding
import com.zallefen.app.R
import com.zallefen.app.data.UserAccountTrans
import image.loader.ImageUtils
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class EarningsAdapter(private val context: Context) : BaseItemAdapter() {
    private val transactions: ArrayList<UserAccountTrans> = ArrayList()


    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = TransactionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    /**
     * Appends a page; a null or empty list is ignored and does not refresh.
     */
    fun addTransactions(list: List<UserAccountTrans>?) {
        if (!list.isNullOrEmpty()) {
            transactions.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the whole list; null or empty clears it.
     */
    fun setTransactions(list: List<UserAccountTrans>?) {
        transactions.clear()
        if (!list.isNullOrEmpty()) {
            transactions.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class TransactionViewHolder(private val binding: TransactionItemBinding) :
        BaseItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var transaction: UserAccountTrans

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.transaction = transactions[position]

            binding.tvInfo.text = transaction.info
            //gift icon
            val icon = transaction.extend.gift_icon
            // Both null and empty icon strings hide the image view, so a recycled row never keeps
            // an earlier gift.
            if (icon != null && icon.isNotEmpty()) {
                binding.ivGift.visibility = View.VISIBLE
                ImageUtils.displayResizedImage(
                    icon,
                    binding.ivGift,
                    dpToPx(22f),
                    dpToPx(22f)
                )
            } else {
                binding.ivGift.visibility = View.GONE
            }

            // Negative amounts keep the minus sign from %.2f and show in white, so -3.5 shows as
            // "-3.50". Zero and positive amounts get a "+ " prefix and the accent colour, so 0
            // shows as "+ 0.00". Formatting uses the default locale, so the decimal separator can
            // differ by device.
            if (transaction.amount < 0) {
                binding.tvAmount.setTextColor(getColor(R.color.white))
                val f = String.format("%.2f", transaction.amount)
                binding.tvAmount.text = f
            } else {
                binding.tvAmount.setTextColor(getColor(R.color.zallefen_color_5A5ADA))
                val f = String.format("%.2f", transaction.amount)
                binding.tvAmount.text = "+ $f"
            }

            // A new formatter is built on each bind, using the device's default locale and time
            // zone.
            binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                transaction.create_time
            )
            // Splits seconds into hours, minutes and seconds. For 3725, h is 1, m is (3725 - 3600)
            // / 60 = 2 and s is 5, shown as 01:02:05. Hours are not capped, so 90000 shows
            // 25:00:00. Zero or negative durations hide the label.
            if (transaction.extend.duration > 0) {
                binding.tvDuration.visibility = View.VISIBLE
                val h = transaction.extend.duration / 3600
                val m = (transaction.extend.duration - h * 3600) / 60
                val s = transaction.extend.duration - h * 3600 - m * 60
                val str = context.getString(R.string.zallefen_string_duration)
                val hh = String.format("%02d", h)
                val ss = String.format("%02d", s)
                val mm = String.format("%02d", m)
                binding.tvDuration.text = "$str $hh:$mm:$ss"
            } else {
                binding.tvDuration.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // Marks the tapped row selected and refreshes before reporting the transaction from
            // the last bind.
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            val itemListener = itemClickListener
            if (itemListener != null) {
                itemListener.onItemClick(position, transaction)
            }
        }
    }
}

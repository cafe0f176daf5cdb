/*
 * Lists regions for selection and highlights the one at selectedIndex. A VIP icon marks regions
 * that are VIP-only while the current user is not VIP. setRegions replaces the list, and
 * selectRegion moves the highlight and redraws. A tap redraws the rows and passes the position and
 * region to bindListener. The tap itself does not change selectedIndex, so the highlight moves
 * only through selectRegion.
 */
package com.zallefen.app.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.data.RegionVO
import app.databinding.RegionViewItemBinding
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import util.ToastUtils

/**
 *  Title HostDiscoverRegionAdapter
 *
 * @Description: 选择区域
 *
 * @property context Context
 */
class HostDiscoverRegionAdapter(private val context: Context) :
    BaseItemAdapter() {
    private val regions = ArrayList<RegionVO>()
    /**
     * Starts at 0, so the first region is highlighted by default. setRegions does not reset it.
     */
    private var selectedIndex = 0

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = RegionViewItemBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    fun selectRegion(region:RegionVO) {
        // indexOf matches by equals. An unknown region falls back to index 0 instead of clearing
        // the highlight.
        val index = regions.indexOf(region)
        selectedIndex = if (index>-1) index else 0
        notifyDataSetChanged()
    }

    fun setRegions(regions:List<RegionVO>?) {
        this.regions.clear()
        // Null and empty input both leave the list empty.
        if (!regions.isNullOrEmpty()) {
            this.regions.addAll(regions)
        }
        notifyDataSetChanged()
    }

    inner class RegionViewHolder(private val binding: RegionViewItemBinding)
        :BaseItemViewHolder(binding.root), View.OnClickListener {
        lateinit var region: RegionVO
        private var position = 0

        init {
            setItemClickListener(this)
        }

        override fun bind(position:Int) {
            this.position = position
            this.region = regions[position]
            binding.titleText.text = ToastUtils.formatText(region.name)
            if (selectedIndex == position) {
                binding.container.setBackgroundResource(R.drawable.zallefen_dra_corners24dp_common_bg)
                binding.titleText.isSelected = true
            } else {
                binding.container.setBackgroundResource(R.color.transparent)
                binding.titleText.isSelected = false
            }
            // The icon is shown by default and hidden when the region is open to all or the
            // current user is VIP.
            binding.vipIcon.visibility = View.VISIBLE
            if (!region.isVipOnly || ZallefenApplication.getApp().user2.isVip) {
                binding.vipIcon.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // Redraws before notifying; the highlight still reflects selectedIndex, not the tapped
            // row.
            notifyDataSetChanged()
            bindListener?.let {
                it.onItemClick(position, region)
            }
        }
    }

}

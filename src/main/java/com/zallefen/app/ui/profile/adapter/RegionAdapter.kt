/*
 * Lists regions for a picker with a side letter index. setRegions replaces the backing list and
 * redraws. getPositionForSection maps an index letter to the first matching row so the caller can
 * scroll there. Each holder shows the region name, a 36dp icon and the code, and uses white text
 * for popular regions. A tap selects the row, redraws, and passes the bound position and region to
 * bindListener.
 */
package com.zallefen.app.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RegionItemBinding
import com.zallefen.app.data.ProfileRegion
import image.loader.ImageUtils
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import util.ToastUtils
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class RegionAdapter(private var context: Context) : BaseItemAdapter() {

    private var regions = ArrayList<ProfileRegion>()

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    /**
     * 根据侧导航字母定位recyclerView位置
     **/
    fun getPositionForSection(section: String): Int {
        // Linear scan that returns the first index whose letter, uppercased with the default
        // locale, equals section, or -1 if none; letters [a, b, b] with section B give 1. section
        // itself is not uppercased, so it must already be in uppercase form. Every entry checked
        // before a match needs a non-null letter, because !! throws on null.
        var position = -1
        for (i in 0 until itemCount) {
            if (regions[i].letter!!.uppercase(Locale.getDefault()) == section) {
                position = i
                break
            }
        }
        return position
    }

    fun setRegions(regions: List<ProfileRegion>?) {
        this.regions.clear()
        // Null or empty input leaves the list empty, and every lookup then returns -1.
        if (regions != null && !regions.isEmpty()) {
            this.regions.addAll(regions)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = RegionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(binding)
    }

    inner class RegionViewHolder(private val binding: RegionItemBinding) :
        BaseItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var region: ProfileRegion

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.region = regions[position]
            binding.regionName.text = ToastUtils.format(region.name)
            // Popular regions get white text, and all others get #333333.
            if (region.popular) {
                binding.regionName.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.regionName.setTextColor(Color.parseColor("#333333"))
            }
            ImageUtils.displayResizedImage(
                region.icon, binding.regionHead, dpToPx(36f), dpToPx(
                    36f
                )
            )
            binding.regionNumber.text = region.code
        }

        override fun onClick(v: View) {
            // Selection uses the live adapterPosition, while the listener below receives the
            // position stored at bind time.
            selectItem(adapterPosition)
            notifyDataSetChanged()
            bindListener?.onItemClick(position, region)
        }
    }
}

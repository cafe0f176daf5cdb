/*
 * Adapts a list of discover entries into user cards for a RecyclerView. Each card shows price,
 * avatar, name, online status and country. A grid/list flag decides whether a card shows a call
 * button or a VIP button, and changing it rebinds every row. setItems replaces the list and
 * appendItems inserts at the end. Each holder remembers the position and user from its last bind,
 * so a row tap can pass them to the adapter's bind listener.
 */
package com.zallefen.app.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.data.DiscoverData
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.User
import com.zallefen.app.ui.profile.GetMemberShipDialogActivity
import com.zallefen.app.CallPermissionHelper
import app.databinding.ItemDiscoverUserBinding
import image.loader.ImageUtils
import screen.ScreenUtil

class DiscoverUserAdapter(context: Activity, private var gridMode: Boolean) : ZallefenRecyclerAdapter(context) {
    private var items: ArrayList<DiscoverData> = ArrayList<DiscoverData>()
    /**
     * Half the screen width after subtracting 24dp and 12dp. At 1080px and density 3: (1080 - 72 -
     * 36) / 2 = 486. It is used as the avatar's resize width.
     */
    private val itemWidth: Int = (ScreenUtil.screenWidth() - dpToPx(24f) - dpToPx(12f)) / 2

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Because each position is its own view type, a holder is only ever reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemDiscoverUserBinding.inflate(getInflater(), parent, false)
        return DiscoverViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    /**
     * Returns the backing list itself, so callers see later setItems and appendItems changes.
     */
    fun getItems(): List<DiscoverData> {
        return items
    }

    fun isGridMode(): Boolean {
        return gridMode
    }

    fun setGridMode(c: Boolean) {
        gridMode = c
        notifyDataSetChanged()
    }

    /**
     * Null or empty input leaves the adapter empty, and every row is redrawn.
     */
    fun setItems(items: List<DiscoverData>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    /**
     * Null leaves the list unchanged. The new range is reported as inserted, starting at the old
     * size.
     */
    fun appendItems(items: List<DiscoverData>?) {
        if (items != null) {
            val start = this.items.size
            this.items.addAll(items)
            notifyItemRangeInserted(start, items.size)
        }
    }

    inner class DiscoverViewHolder(private val binding: ItemDiscoverUserBinding)
        :BaseViewHolder(binding.root), View.OnClickListener
    {
        // Both fields are set by bind and read by onClick. user stays null until an entry with a
        // user is bound.
        private var position = 0
        private var user: User? = null

        init {
            setItemClickListener(this)
        }

        // Busy takes precedence over online. For offline the view is hidden but still gets the
        // offline icon.
        private fun showOnlineStatus(statusView: ImageView, onlineStatus: OnlineStatus) {
            statusView.visibility = View.VISIBLE
            if (onlineStatus.isBusy) {
                statusView.setImageResource(R.drawable.zallefen_drawable_adapter_busy_icon)
            } else if (onlineStatus.isOnline) {
                statusView.setImageResource(R.drawable.zallefen_drawable_adapter_online_icon)
            } else {
                statusView.visibility = View.GONE
                statusView.setImageResource(R.drawable.zallefen_drawable_adapter_offline_icon)
            }
        }

        override fun bind(position: Int) {
            this.position = position
            val data = items[position]
            val user = data.getDiscoverUser()
            // An entry without a user leaves the card's views as they were.
            if (user != null) {
                this.user = user
                binding.priceText.text = user.chatPrice.toString()
                binding.priceLayout.visibility = View.VISIBLE
                binding.unitIcon.setImageResource(R.drawable.zallefen_drawable_app_unit_icon)
                ImageUtils.displayResizedImage(user.avatar_url,
                    binding.avatarImage, itemWidth, dpToPx(227f))
                binding.nameText.text = user.nick_name
                if (isGridMode()) {
                    binding.vipButton.visibility = View.GONE
                    binding.callButton.visibility = View.VISIBLE
                } else {
                    binding.vipButton.visibility = View.VISIBLE
                    binding.callButton.visibility = View.GONE
                }

                // online status
                var onlineStatus = ZallefenApplication.getInstance().getOnlineStatus(user.uid)
                if (onlineStatus == null ) {
                    onlineStatus = user.extend.online_status
                }
                if (onlineStatus != null) {
                    user.onlineStatus = onlineStatus
                    showOnlineStatus(binding.onlineView, onlineStatus)
                }
                // Hidden first so a recycled card never shows a stale country when the user has
                // none.
                binding.countryLayout.visibility = View.GONE
                val country = user.country
                if (country != null) {
                    binding.countryLayout.visibility = View.VISIBLE
                    ImageUtils.displayResizedImage(country.icon,
                        binding.countryIcon, dpToPx(16f), dpToPx(16f))
                }
                // Listeners are set again on every bind, so they capture the user just bound.
                binding.callButton.setOnClickListener {
                    onChatClick(this@DiscoverUserAdapter, user, it)
                }
                binding.vipButton.setOnClickListener {
                    onVipClick(this@DiscoverUserAdapter, it)
                }
            }
        }

        // A tap is forwarded only after a user has been bound.
        override fun onClick(v: View?) {
            user?.let {
                getBindListener().invoke(position, it)
            }
        }

        private fun onChatClick(c: DiscoverUserAdapter, user: User, it: View?) {
            // The cast relies on the adapter being built with an Activity. The value 1 is passed
            // through unchanged.
            CallPermissionHelper.startCall(c.getContext() as Activity, user, 1)
        }

        private fun onVipClick(c: DiscoverUserAdapter, it: View?) {
            // The fixed arguments 11 and 3 are passed through unchanged.
            GetMemberShipDialogActivity.launch(c.getContext() as Activity, 11, 3)
        }
    }
}

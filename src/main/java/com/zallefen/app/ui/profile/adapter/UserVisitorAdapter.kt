/*
 * Displays profile visitors as cards with an avatar, nickname, online status, chat price, optional
 * country and a chat button. addVisitors appends a page of visitors and setVisitors replaces the
 * whole list. Both redraw the list only when they change it. At bind time the current user's VIP
 * flag and the row position decide whether the lock overlay and chat button are shown and which
 * avatar URL is loaded. Online status comes from the application-wide cache when it has an entry,
 * and otherwise from the visitor's own extended data. Tapping a card passes the bound position and
 * user to the bind listener.
 */
package com.zallefen.app.ui.profile.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.UserVisitorItemBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.User
import com.zallefen.app.data.UserVisitor
import image.loader.ImageUtils
import screen.ScreenUtil

@SuppressLint("NotifyDataSetChanged")
class UserVisitorAdapter(context: Context) :
    ZallefenRecyclerAdapter(context) {

    private var visitors = ArrayList<UserVisitor>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    /**
     * Appends for paging; null or empty input changes nothing and triggers no redraw.
     */
    fun addVisitors(visitors: List<UserVisitor>?) {
        if (visitors != null && !visitors.isEmpty()) {
            this.visitors.addAll(visitors)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the list; null or empty input clears it and still redraws.
     */
    fun setVisitors(visitors: List<UserVisitor>?) {
        this.visitors.clear()
        if (visitors != null && !visitors.isEmpty()) {
            this.visitors.addAll(visitors)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return visitors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = UserVisitorItemBinding.inflate(getInflater(), parent, false)
        return VisitorViewHolder(binding)
    }

    inner class VisitorViewHolder(private val binding: UserVisitorItemBinding) :
        BaseViewHolder(binding.root),
        View.OnClickListener {
        private var position = 0
        /**
         * Card width is half of the screen width minus 24dp: on a 1080px screen where dpToPx(24f)
         * is 72, the width is (1080 - 72) / 2 = 504px.
         */
        private val avatarWidth: Int =
            (ScreenUtil.getScreenWidth() - dpToPx(24f)) / 2
        /**
         * Stays null until a bind finds a visitor with a user; onClick does nothing while it is
         * null.
         */
        private var user: User? = null

        init {
            setItemClickListener(this)
        }

        /**
         * Busy takes priority over online, and anything neither busy nor online shows the offline
         * icon.
         */
        private fun showOnlineStatus(view: ImageView, status: OnlineStatus) {
            if (status.isBusy) {
                view.setImageResource(R.drawable.zallefen_drawable_adapter_busy_icon)
            } else if (status.isOnline) {
                view.setImageResource(R.drawable.zallefen_drawable_adapter_online_icon)
            } else {
                view.setImageResource(R.drawable.zallefen_drawable_adapter_offline_icon)
            }
        }

        override fun bind(position: Int) {
            this.position = position
            val user = visitors[position].user
            if (user != null) {
                this.user = user
                // Non-VIP users only see the first visitor unlocked
                if (!ZallefenApplication.app.user.isVip && position != 0) {
                    binding.lockLayout.visibility = View.GONE
                    ImageUtils.displayResizedImage(
                        ImageUtils.toAvatarUrl(
                            user.avatar_url,
                            avatarWidth,
                            dpToPx(233f)
                        ),
                        binding.avatarImage,
                        avatarWidth,
                        dpToPx(233f)
                    )
                    binding.chatButton.visibility = View.GONE
                } else {
                    binding.lockLayout.visibility = View.VISIBLE
                    ImageUtils.displayResizedImage(
                        user.avatar_url,
                        binding.avatarImage,
                        avatarWidth,
                        dpToPx(233f)
                    )
                    binding.chatButton.visibility = View.VISIBLE
                }
                binding.nickName.text = user.nick_name
                // The application-wide cache wins. Without a cache entry, the visitor's
                // extend.online_status is used and copied onto user.onlineStatus. If that is also
                // null, the offline icon is shown.
                if (ZallefenApplication.instance.getOnlineStatus(user.uid) == null) {
                    user.extend.online_status?.let {
                        user.onlineStatus = it
                        showOnlineStatus(binding.onlineView, it)
                    } ?: binding.onlineView.setImageResource(R.drawable.zallefen_drawable_adapter_offline_icon)
                } else {
                    ZallefenApplication.instance.getOnlineStatus(user.uid)?.let {
                        showOnlineStatus(binding.onlineView, it)
                    }
                }
                binding.chatPrice.text = "${user.chatPrice}"
                binding.priceLayout.visibility = View.VISIBLE
                binding.priceIcon.setImageResource(R.drawable.zallefen_drawable_app_unit_icon)

                // Hidden first, because recycled holders may still show a previous visitor's
                // country; it is shown again only when this user has one.
                binding.countryLayout.visibility = View.GONE
                user.country?.let {
                    binding.countryLayout.visibility = View.VISIBLE
                    ImageUtils.displayResizedImage(
                        it.icon,
                        binding.countryIcon,
                        dpToPx(16f),
                        dpToPx(16f)
                    )
                    binding.countryName.text = it.name
                }

                binding.chatButton.setOnClickListener {
                    // The adapter's context must be an Activity, otherwise this cast throws when
                    // the button is tapped.
                    ChatNavigator.openChat(getContext() as Activity, user, 1)
                }
            }

        }

        override fun onClick(v: View) {
            // Reports the position stored at bind time together with the bound user.
            user?.let { getBindListener().invoke(position, it) }
        }
    }
}

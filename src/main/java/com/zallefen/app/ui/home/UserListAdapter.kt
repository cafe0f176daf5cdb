/*
 * Holds a list of users for a RecyclerView and binds each row with avatar, nickname, chat price,
 * country, age, gender badge and online status. setUsers replaces the list and addUsers appends to
 * it, and both refresh every row. Each view holder records its position and user on bind. Tapping
 * the row or the more button invokes the listener from getBindListener with them, while the
 * profile button opens that user's profile. The more button appears only on the last row and only
 * when the current app user is not VIP.
 */
package com.zallefen.app.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.User
import app.databinding.UserListItemBinding
import image.loader.ImageUtils

class UserListAdapter(context: Activity) : ZallefenRecyclerAdapter(context) {
    /**
     * Owned by the adapter; callers' users are copied in with addAll, so later changes to the
     * caller's list do not show here.
     */
    private val users = ArrayList<User>()
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    fun addUsers(users: List<User>?) {
        // A null list adds nothing, but the list is still refreshed.
        if (users != null) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(users: List<User>?) {
        // Cleared first, so null or empty input leaves the adapter with no rows.
        this.users.clear()
        if (users != null) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = UserListItemBinding.inflate(getInflater(), parent, false)
        return UserViewHolder(binding)
    }


    inner class UserViewHolder(private val binding: UserListItemBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: User
        private var position = 0

        init {
            // Set once when the holder is created rather than in bind, since the handler reads
            // position and mData, which every bind updates.
            setItemClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            this.position = position
            mData = users[position]
            ImageUtils.displayResizedImage(
                mData.avatar_url,
                binding.avatarImage, dpToPx(100f), dpToPx(100f)
            )
            binding.nickName.text = mData.nick_name
            binding.priceText.text = mData.chatPrice.toString()
            val country = mData.country
            // Without a country the whole country row is hidden with GONE.
            if (country != null) {
                binding.countryLayout.visibility = View.VISIBLE
                ImageUtils.displayResizedImage(
                    country.icon,
                    binding.countryIcon, dpToPx(16f), dpToPx(16f)
                )
                binding.countryName.text = country.name
            } else {
                binding.countryLayout.visibility = View.GONE
            }
            binding.genderView.setAgeText(mData.age.toString() + "")
            if (mData.isMale) {
                binding.genderView.setBackgroundResource(R.drawable.zallefen_dra_gradient_gender_male)
                binding.genderView.setIconRes(R.drawable.zallefen_drawable_ic_gender_male_white)
            } else {
                binding.genderView.setBackgroundResource(R.drawable.zallefen_dra_gradient_gender_female)
                binding.genderView.setIconRes(R.drawable.zallefen_drawable_ic_gender_female_white)
            }
            // Reset to GONE first because holders are recycled, so a holder that was once the last
            // row does not keep the button.
            binding.moreButton.visibility = View.GONE
            // With 10 users only position 9 can show the button, and only when the current app
            // user is not VIP.
            if (position == itemCount - 1 && !ZallefenApplication.getApp().user.isVip) {
                binding.moreButton.visibility = View.VISIBLE
            }
            binding.moreButton.setOnClickListener(this)
            val profileView: ImageView = binding.profileButton
            profileView.setOnClickListener {
                ChatNavigator.openUserProfile(getContext() as Activity, mData, 0)
            }
            val status = mData.onlineStatus
            // Being on a call takes precedence over being online, and online over offline; a null
            // status leaves the icon untouched.
            if (status != null) {
                // 在线状态：在线、忙碌、离线
                if (status.isOn_call) {
                    binding.onlineStatusIcon.setImageResource(R.drawable.zallefen_drawable_adapter_busy_icon)
                } else if (status.isOnline) {
                    binding.onlineStatusIcon.setImageResource(R.drawable.zallefen_drawable_adapter_online_icon)
                } else {
                    binding.onlineStatusIcon.setImageResource(R.drawable.zallefen_drawable_adapter_offline_icon)
                }
            }
        }

        override fun onClick(v: View?) {
            // Every row is refreshed before the listener is called with the stored position and
            // user.
            notifyDataSetChanged()
            getBindListener().invoke(position, mData)
        }
    }

}

/*
 * Lists users for a block-list screen, with avatar, nickname, gender badge, age and country. The
 * users list is filled by setUsers, which replaces it, or by addUsers, which appends to it.
 * removeUser deletes one entry, and every change triggers a full refresh. There are two click
 * paths: the action area calls the OnUserClickListener set on this adapter, while a tap on the
 * whole row marks it selected and calls the base adapter's itemClickListener.
 */
package com.zallefen.app.ui.profile.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.BlockListUserBinding
import com.zallefen.app.R
import com.zallefen.app.data.User
import com.zallefen.base.BaseApplication
import image.loader.ImageUtils
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import util.DensityUtil
import util.ToastUtils
import app.util.DrawableUtils

class BlockListUserAdapter(private val context: Context) : BaseItemAdapter() {

    private val users: ArrayList<User> = ArrayList()
    /**
     * Receives clicks on the action area only; tapping the row itself goes through
     * itemClickListener instead.
     */
    private var listener: OnUserClickListener? = null

    interface OnUserClickListener {
        fun onUserClick(position: Int, user: User)
    }

    /**
     * Appends for paging. A null or empty list changes nothing and does not refresh.
     */
    fun addUsers(list: List<User>?) {
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * The position must be within 0 until users.size, or removeAt throws
     * IndexOutOfBoundsException. The full refresh rebinds every row, so later rows pick up their
     * shifted positions.
     */
    fun removeUser(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }
    /**
     * Replaces all users; null or empty clears the list.
     */
    fun setUsers(list: List<User>?) {
        users.clear()
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnUserClickListener(listener: OnUserClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = BlockListUserBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserViewHolder(binding)
    }

    inner class UserViewHolder(private val binding: BlockListUserBinding) :
        BaseItemViewHolder(binding.root), View.OnClickListener {
        private var position = 0
        lateinit var user: User

        init {
            setItemClickListener(this)
        }

        override fun bind(position: Int) {
            this.position = position
            this.user = users[position]

            ImageUtils.displayResizedImage(
                user.avatar_url,
                binding.ivAvatar,
                dpToPx(48f),
                dpToPx(48f)
            )
            binding.tvNickName.text = ToastUtils.formatText(user.nick_name)

            // Reassigned on every bind, so a recycled holder reports the position and user of the
            // row it is now showing.
            binding.llAction.setOnClickListener { this@BlockListUserAdapter.listener?.onUserClick(position, user) }

            // Only gender 1 gets the male icon and blue gradient; every other value, including
            // unknown ones, falls into the female branch.
            if (user.gender == 1) {
                binding.ivGender.setImageResource(R.drawable.zallefen_drawable_ic_gender_male_white)
                // Two-colour gradient from bottom-left to top-right with a 10dp corner radius,
                // converted using the application context.
                binding.layoutGender.background = DrawableUtils.createGradient(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        R.color.zallefen_color_3AEBFF,
                        R.color.zallefen_color_00CCFF,
                    ),
                    DensityUtil.dpToPx(BaseApplication.getAppContext(), 10f)
                )
            } else {
                binding.ivGender.setImageResource(R.drawable.zallefen_drawable_ic_gender_female_white)
                binding.layoutGender.background = DrawableUtils.createGradient(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(
                        R.color.zallefen_color_FF53B4,
                        R.color.zallefen_color_FF4D4D,
                    ),
                    DensityUtil.dpToPx(BaseApplication.getAppContext(), 10f)
                )
            }
            binding.tvAge.text = user.extend.profile.age.toString()
            val countryRegion = user.extend.profile.country_region
            if (countryRegion != null) {
                ImageUtils.displayResizedImage(
                    countryRegion.icon,
                    binding.ivCountry,
                    dpToPx(48f),
                    dpToPx(48f)
                )
                binding.tvCountry.text = countryRegion.name
            } else {
                // The icon and text are cleared when there is no country, so a recycled row does
                // not keep the previous user's flag and name.
                binding.ivCountry.setImageDrawable(null)
                binding.tvCountry.text = ""
            }
        }

        override fun onClick(view: View?) {
            // Records the selected row and refreshes everything before calling the listener with
            // the position and user from the last bind.
            setSelectedPosition(adapterPosition)
            notifyDataSetChanged()
            val itemListener = itemClickListener
            if (itemListener != null) {
                itemListener.onItemClick(position, user)
            }
        }

    }
}

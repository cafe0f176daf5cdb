/*
 * Shows a list of users as rows with avatar, nickname, gender badge and age, plus either a follow
 * button or a chat button depending on the type passed in. The rows come from the users list,
 * which addUsers, setUsers and removeUser change before redrawing every row. Pressing the follow
 * button either sends a follow request or, for a user already marked isBuddyOfMe, opens a shared
 * confirm dialog whose confirm sends the unfollow request. Both requests go through nested
 * callbacks that update the user's follow field, redraw the list, post events on the app event bus
 * and hide the loading indicator shown before the request.
 */
package com.zallefen.app.ui.profile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.ResponseObserver
import io.reactivex.schedulers.Schedulers
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.FollowResp
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventChatDisplayNameChanged
import com.zallefen.app.data.event.ZallefenEventProfileFollowedChanged
import com.zallefen.base.BaseApplication
import com.zallefen.http.rsp.CommonRsp
import app.databinding.UserItemBinding
import dialog.ConfirmDialog
import app.util.GradientUtils
import image.loader.ImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder
import util.DensityUtil
import util.ToastUtils

/**
 * A type of 1 gives each row a follow button, 0 gives a chat button, and any other value gives
 * neither.
 */
class FollowUserAdapter(context: ZallefenActivity, private val type: Int) : BaseItemAdapter() {
    private var activity: ZallefenActivity = context
    /**
     * Every row reads from this list. Positions passed to getUser, removeUser and bind index
     * straight into it, so an out-of-range position throws.
     */
    private val users = ArrayList<User>()
    /**
     * Created on the first unfollow prompt and reused after that; UnfollowCallback dismisses it
     * when the request ends.
     */
    private var unfollowDialog: ConfirmDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding: UserItemBinding =
            UserItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun getUser(position: Int): User {
        return users[position]
    }

    /**
     * Null or empty input returns early without a redraw. Otherwise the users are added after the
     * existing ones, so 10 loaded users plus 5 more gives positions 0 to 14.
     */
    fun addUsers(users: List<User>?) {
        if (users == null || users.isEmpty()) {
            return
        }
        this.users.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows. Null or empty input leaves the list empty and still redraws, which clears
     * anything already shown.
     */
    fun setUsers(users: List<User>?) {
        this.users.clear()
        if (users != null && !users.isEmpty()) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    /**
     * Removing an entry moves every later user down by one, so the whole list is redrawn to rebind
     * each row at its new position.
     */
    fun removeUser(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }


    inner class UserViewHolder(private val binding: UserItemBinding) :
        BaseItemViewHolder(binding.root), View.OnClickListener {

        /**
         * Position from the last bind, which the click handler reports to the item listener.
         */
        private var boundPosition = 0
        lateinit var user: User

        /**
         * Fills one row from users[position]. Every view whose visibility depends on type is reset
         * to GONE first, because a recycled holder keeps the state of the row it last showed.
         */
        override fun bind(position: Int) {
            boundPosition = position
            user = users[position]
            ImageUtils.displayResizedImage(
                user.avatar_url,
                binding.avatar,
                dpToPx(48f),
                dpToPx(48f)
            )
            binding.nickName.setText(ToastUtils.safeText(user.nick_name))

            // Only gender 1 gets the male icon and gradient; every other value falls through to
            // the female styling. Both badges use a 10dp corner radius.
            if (user.gender == 1) {
                binding.genderIcon.setImageResource(R.drawable.zallefen_drawable_ic_gender_male_white)
                binding.genderLayout.background = GradientUtils.create(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(R.color.zallefen_color_3AEBFF, R.color.zallefen_color_00CCFF),
                    DensityUtil.dpToPx(
                        BaseApplication.getContext(),
                        10f
                    )
                )
            } else {
                binding.genderIcon.setImageResource(R.drawable.zallefen_drawable_ic_gender_female_white)
                binding.genderLayout.background =
                    GradientUtils.create(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(R.color.zallefen_color_FF53B4, R.color.zallefen_color_FF4D4D),
                        DensityUtil.dpToPx(BaseApplication.getContext(), 10f)
                    )
            }
            // If extend, profile or age is missing, the age text is empty rather than the word
            // "null".
            binding.ageText.setText(
                user.extend?.profile?.age?.toString().orEmpty()
            )
            binding.hiddenView.visibility = View.GONE
            binding.followButton.visibility = View.GONE
            binding.chatButton.visibility = View.GONE
            if (type == 1) {
                binding.followButton.visibility = View.VISIBLE
                // The listener captures the user bound now. Each bind sets a new listener, so a
                // recycled row always acts on the user it currently shows.
                binding.followButton.setOnClickListener { toggleFollow(user) }
                // Label and style follow isBuddyOfMe, the same flag toggleFollow checks to choose
                // between sending a follow request and showing the unfollow prompt.
                if (!user.isBuddyOfMe) {
                    binding.followButton.setButtonText(
                        activity.getString(R.string.zallefen_string_follow)
                    )
                    binding.followButton.setButtonTextColor(Color.parseColor("#FFFFFF"))
                    binding.followButton.setBackgroundResource(R.drawable.intyo_dra_corners24dp_graditen_7a5ada_5a5da)

                } else {
                    binding.followButton.setButtonText(
                        activity.getString(R.string.zallefen_string_followed)
                    )
                    binding.followButton.setButtonTextColor(Color.parseColor("#999999"))
                    binding.followButton.setBackgroundResource(R.drawable.intyo_dra_corners24dp_f6f6fa)

                }
            } else if (type == 0) {
                binding.chatButton.visibility = View.VISIBLE
                binding.chatButton.setOnClickListener { openChat(user) }
            }
        }

        /**
         * Passes the adapter position to selectPosition, redraws all rows, then reports the bound
         * position and user to bindListener if one is set.
         */
        override fun onClick(v: View?) {
            selectPosition(adapterPosition)
            notifyDataSetChanged()
            bindListener?.onItemClick(boundPosition, user)
        }

        init {
            setItemClickListener(this)
        }
    }

    private fun openChat(user: User) {
        ChatNavigator.open(activity, user, 1)
    }

    /**
     * A user already marked isBuddyOfMe gets the confirm dialog instead of a request. Otherwise
     * the loading indicator is shown and the follow request is registered with the activity
     * through addSubscription, and FollowCallback hides the indicator afterwards.
     */
    fun toggleFollow(user: User) {
        if (user.isBuddyOfMe) {
            showUnfollowDialog(user)
        } else {
            showLoading(activity)
            // subscribeOn applies upstream wherever it sits, so the request runs on Schedulers.io()
            // and results arrive on the main thread.
            addSubscription(
                activity, ZallefenApplication.instance.mainApi.followUser(user.uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(FollowCallback(user, this))
            )
        }
    }

    /**
     * The confirm listener is replaced on every call, so confirming acts on the user from the
     * latest prompt even though one dialog instance is shared.
     */
    private fun showUnfollowDialog(user: User) {
        if (unfollowDialog == null) {
            unfollowDialog = ConfirmDialog(
                activity
            )
        }
        unfollowDialog?.setMessage(activity.getString(R.string.zallefen_string_confirm_unfollow))
        unfollowDialog?.setConfirmText(activity.getString(R.string.zallefen_string_ok))
        unfollowDialog?.setOnConfirmListener { followUser(user) }
        unfollowDialog?.show()
    }

    /**
     * Sends the unfollow request for the given user, using the same scheduler setup as
     * toggleFollow.
     */
    private fun followUser(user: User) {
        showLoading(activity)
        addSubscription(
            activity, ZallefenApplication.instance.mainApi.unfollowUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(UnfollowCallback(user, this))
        )
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds the adapter explicitly and
     * reaches the adapter's private activity through that reference.
     */
    private class FollowCallback constructor(
        private val user: User,
        private val adapter: FollowUserAdapter
    ) :
        ResponseObserver<CommonRsp<FollowResp>>() {
        override fun onSuccess(resp: CommonRsp<FollowResp>) {
            // Only a zero code with a non-null body changes the user, redraws rows and posts the
            // display-name event with the new follow value.
            if (resp.code == 0 && resp.data != null) {
                user.follow = (resp.data.follow)
                adapter.notifyDataSetChanged()
                ZallefenApplication.eventBus.post(
                    ZallefenEventChatDisplayNameChanged(
                        user.follow,
                        user.uid
                    )
                )
                adapter.activity.showPromptDialog("cne_follow")
            }
        }

        override fun onFailure(msg: String) {}
        /**
         * Hides the loading indicator that toggleFollow showed before sending the request.
         */
        override fun onEnd() {
            super.onEnd()
            adapter.hideLoading(adapter.activity)
        }
    }

    private class UnfollowCallback constructor(
        private val user: User,
        private val adapter: FollowUserAdapter
    ) :
        ResponseObserver<CommonRsp<FollowResp>>() {
        override fun onSuccess(resp: CommonRsp<FollowResp>) {
            // Uses the same success check as FollowCallback. Here a profile-followed event is
            // posted before the display-name event that carries the new follow value.
            if (resp.code == 0 && resp.data != null) {
                user.follow = (resp.data.follow)
                adapter.notifyDataSetChanged()
                ZallefenApplication.eventBus.post(
                    ZallefenEventProfileFollowedChanged()
                )
                ZallefenApplication.eventBus.post(
                    ZallefenEventChatDisplayNameChanged(
                        user.follow,
                        user.uid
                    )
                )
            }
        }

        override fun onFailure(msg: String) {}
        /**
         * Hides the loading indicator from followUser and closes the shared confirm dialog.
         */
        override fun onEnd() {
            super.onEnd()
            adapter.hideLoading(adapter.activity)
            adapter.unfollowDialog?.dismiss()
        }
    }
}

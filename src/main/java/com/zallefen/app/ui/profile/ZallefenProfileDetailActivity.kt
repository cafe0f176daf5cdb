/*
 * Shows a user's profile, either another user's or the viewer's own, and lets the viewer chat,
 * start a video call, follow or unfollow, block or unblock, and report that user. onCreate
 * inflates the binding and calls bindClickListeners, which reads the profile id from the intent
 * and starts loadProfile. It then calls initPhotoList, which builds the horizontal media list.
 * When a load succeeds, the result goes into the shared user field and bindUserInfo redraws every
 * section from it. Follow, block and report actions each send a request, change user in place when
 * the response code is 0, and redraw only what changed. EventBus events reload the profile,
 * refresh the media list or update the online badge.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGiftBinding
import app.databinding.ProfileDetailBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.FollowResp
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.User
import com.zallefen.app.data.UserGift
import com.zallefen.app.data.UserDiscoverResp
import com.zallefen.app.data.event.ZallefenEventBlockSync
import com.zallefen.app.data.event.ZallefenEventGetVipRecharge
import com.zallefen.app.data.event.ZallefenEventOnlineStatusSync
import com.zallefen.app.data.event.ZallefenEventProfileFollowedChanged
import com.zallefen.app.data.event.ZallefenEventProfileUserInfoChanged
import com.zallefen.app.socket.OnlineStatusManager
import com.zallefen.app.ui.ZallefenPreviewActivity
import com.zallefen.app.ui.profile.adapter.UserMediaAdapter
import com.zallefen.base.dlg.FcRCDlg
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import image.loader.ImageUtils
import screen.ScreenUtil
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper
import org.greenrobot.eventbus.ThreadMode
import dialog.ConfirmDialog
import api.ResponseObserver
import actionsheet.ActionSheetDialog

class ZallefenProfileDetailActivity : ZallefenActivity() {
    /**
     * Read from the "profile_user_id" extra. It stays 0 when the extra is missing, and then
     * loadProfile returns early and the chat button does nothing.
     */
    private var profileUserId: Long = 0
    private lateinit var binding: ProfileDetailBinding
    private lateinit var photosAdapter: UserMediaAdapter
    private lateinit var photoManager: LinearLayoutManager
    /**
     * Null until the first successful load. Every action that needs the user checks for null first
     * and does nothing before that load. Block, follow and online-status changes modify this
     * object in place instead of reloading it.
     */
    private var user: User? = null
    /**
     * Kept so that showBlockDialog reuses one dialog. onDestroy cancels it and clears the field.
     */
    private var blockDialog: ConfirmDialog? = null

    //取消和拉黑
    private fun blockOrUnblock(user: User) {
        // The current block flag decides the action. A blocked user is unblocked at once with no
        // confirmation; any other user gets a confirm dialog before blockUser runs.
        if (user.isBuddyBlocked()) {
            //取消拉黑
            unblockUser(user.uid)
        } else {
            //拉黑
            showBlockDialog(user.uid)
        }
    }

    //拉黑
    private fun blockUser(uid: Long) {
        // When the response code is 0, the local user is marked blocked and its follow value is
        // set to 0, then ZallefenEventBlockSync is posted and this screen closes.
        addDisposable(ZallefenApplication.getInstance().getMainApi()
            .addToBlackList(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, Int>>>() {
                override fun onSuccess(commonRsp: CommonRsp<Map<String, Int>>) {
                    if (commonRsp.code == 0) {
                        //拉黑成功
                        user?.blockManualy(true)
                        user?.setFollow(0)
                        // The sync event is posted before finish, so other subscribers hear about the
                        // block even though this screen is closing.
                        ZallefenApplication.getEventBus().post(ZallefenEventBlockSync())
                        finish()
                    } else {
                        isFailed(commonRsp)
                    }
                }
            }))
    }

    /**
     * Unfollowing an already followed user goes through a confirmation dialog first. Following is
     * sent at once behind a loading indicator, which onEnd dismisses.
     */
    private fun toggleFollow(user: User) {
        if (user.isFollowed) {
            showUnfollowDialog(user)
        } else {
            showLoading()
            addDisposable(ZallefenApplication.getInstance().getMainApi()
                .followUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<FollowResp?>>() {
                    override fun onSuccess(commonRsp: CommonRsp<FollowResp?>) {
                        // Both code 0 and a body are required. The follow value from the server is
                        // written back instead of being flipped locally, so the button shows the
                        // server's state. fetchUserInfo then refreshes the app's own user data.
                        if (commonRsp.code == 0 && commonRsp.data != null) {
                            //修改关注状态
                            this@ZallefenProfileDetailActivity.user?.setFollowed(commonRsp.data!!.follow)
                            //更新关注图标,更新底部关注按钮
                            updateFollowButton()
                            //更新用户信息
                            ZallefenApplication.getApp().fetchUserInfo()
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoading()
                    }
                }))
        }
    }

    /**
     * Must run before initPhotoList, because it sets profileUserId, and initPhotoList passes that
     * id to UserMediaAdapter and uses it for its own-profile check.
     */
    private fun bindClickListeners() {
        //获取id
        profileUserId = getIntent().getLongExtra("profile_user_id", 0)
        //加载用户信息
        loadProfile()
        binding!!.chatTo.setOnClickListener {
            // Taps do nothing when no valid id was passed in.
            if (profileUserId > 0) {
                ChatNavigator.startChat(this@ZallefenProfileDetailActivity, profileUserId)
            }
        }

        binding!!.videoLayout.setOnClickListener {
            // Does nothing until a profile has loaded, because the call needs the whole User
            // object and not just the id.
            user?.let {
                ChatNavigator.startVideoCall(
                    this@ZallefenProfileDetailActivity,
                    it,
                    2
                )
            }
        }


        binding!!.toolbarBack!!.setOnClickListener {
            finish()
        }

        binding!!.toolbarEdit!!.setOnClickListener {
            // The same toolbar button serves both cases: on the viewer's own profile it opens the
            // edit screen, and on anyone else's it opens the block and report menu.
            if (profileUserId == ZallefenApplication.getApp().getCurrentUid()) {
                //打开我的编辑
                ZallefenEditProfileActivity.start(this@ZallefenProfileDetailActivity)
            } else {
                showMoreMenu()
            }
        }
        binding!!.giftLayout.setOnClickListener {
            ZallefenGiftReceivedActivity.start(this@ZallefenProfileDetailActivity, profileUserId)
        }
    }

    /**
     * Fills the gift row with at most four gifts, each sized to a quarter of the screen width
     * after a fixed allowance. Example: if scaleByDensity(56f) returns 168 on a 1080-pixel-wide
     * screen, each item is (1080 - 168) / 4 = 228 pixels wide.
     */
    private fun showGifts(gifts: MutableList<UserGift?>) {
        var gifts = gifts
        // Cleared first because bindUserInfo runs again on every reload, and without this the
        // gifts would be appended a second time.
        binding!!.giftGroup.removeAllViews()


        // Six gifts give count 4 and keep indexes 0 to 3; two gifts keep both. subList is a view
        // over the caller's list, not a copy.
        val count = if (gifts.size > 4) 4 else gifts.size
        gifts = gifts.subList(0, count)


        val width: Int = (ScreenUtil.getScreenWidth() - scaleByDensity(56f)) / 4
        val itemParams = LinearLayout.LayoutParams(width, scaleByDensity(105f))
        // One LayoutParams object is shared by all items, so every item gets the same width,
        // height and end margin.
        itemParams.marginEnd = scaleByDensity(8f)


        for (i in gifts.indices) {
            val itemBinding = ItemGiftBinding.inflate(getLayoutInflater(), binding!!.giftGroup, false)
            val userGift = gifts.get(i)


            // Entries must not be null, because the !! here throws on a null entry.
            ImageUtils.displayResizedImage(
                userGift!!.icon, itemBinding.icon, scaleByDensity(56f), scaleByDensity(56f)
            )

            itemBinding.countText.text = getString(R.string.zallefen_string_x_count, userGift.total_count)


            itemBinding.getRoot().setLayoutParams(itemParams)


            binding!!.giftGroup.addView(itemBinding.getRoot())
        }
    }

    private fun initPhotoList() {
        // When a navigation bar is present, the bottom margin of the content grows by that bar's
        // height so the content sits above the bar. It is added once for each onCreate.
        val navigation = DisplayUtils.hasNavigationBar(this)
        //虚拟按键高度
        if (navigation) {
            val navigationHeight = DisplayUtils.getNavigationBarHeight(this)
            (binding!!.contentHolderLayout.getLayoutParams() as ViewGroup.MarginLayoutParams)
                .bottomMargin += navigationHeight
        }

        StatusBarHelper.applyStatusBarPadding(this, binding!!.toolbar)
        setStatusBarMode()

        // Chooses the share icon on the viewer's own profile and the more icon on anyone else's.
        updateShareIcon(true)


        binding!!.followedLayout.setOnClickListener {
            user?.let { toggleFollow(it) }
        }


        photoManager = LinearLayoutManager(this)

        photoManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.photosGroup.setLayoutManager(photoManager)
        binding!!.photosGroup.setItemViewCacheSize(0)
        // The adapter receives profileUserId, which is why bindClickListeners has to run first.
        photosAdapter = UserMediaAdapter(this, profileUserId)
        binding!!.photosGroup.setAdapter(photosAdapter)

        binding!!.photosGroup.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a scaled 16 of space before the first item and after the last one only. A
                // list with a single item gets both.
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    outRect.left = scaleByDensity(16f)
                }
                if (index == photosAdapter.getItemCount() - 1) {
                    outRect.right = scaleByDensity(16f)
                }
            }
        })

        // Tapping a media item opens the full-screen preview at that position.
        photosAdapter.setBindCallback { position, item -> previewPhoto(position, item) }

        // On the viewer's own profile the bottom bar is hidden, so there is no chat or call with
        // oneself.
        if (profileUserId == ZallefenApplication.getApp().getCurrentUid()) {
            binding!!.bottomLayout.setVisibility(View.GONE)
        }
    }

    private fun previewPhoto(position: Int, item: Any?) {
        // The preview gets the whole media list built by the adapter together with the tapped
        // position. An empty list opens nothing.
        val items = photosAdapter.buildMediaBeans()


        if (items.size > 0) {
            ZallefenPreviewActivity.start(this, position, items)
        }
    }

    /**
     * typeIndex runs from 0 to 4, matching the positions in showReportMenu, and is converted by
     * DateFormatUtil.toReportType. When the report request ends, onEnd calls blockUser, and
     * blockUser closes the screen when the block succeeds, so every report ends with a block
     * request.
     */
    private fun reportUser(uid: Long, typeIndex: Int, reason: String?) {
        addDisposable(ZallefenApplication.getInstance().getMainApi()
            .reportSpam(uid, DateFormatUtil.toReportType(typeIndex), reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                override fun onEnd() {
                    super.onEnd()
                    //自动拉黑
                    user?.let { blockUser(it.uid) }
                }

                override fun onSuccess(commonRsp: CommonRsp<*>) {
                    isFailed(commonRsp)
                }
            }))
    }

    //加载个人信息
    private fun loadProfile() {
        // An id of zero or below skips the request, so the screen stays empty.
        if (profileUserId <= 0) {
            return
        }
        addDisposable(ZallefenApplication.getInstance().getMainApi()
            .getUserDiscoverDetail(profileUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<UserDiscoverResp>>() {
                override fun onSuccess(commonRsp: CommonRsp<UserDiscoverResp>) {
                    // The user is replaced only when the code is 0 and there is a discover_detail.
                    // Otherwise the earlier user and views stay as they were.
                    if (commonRsp.code == 0) {
                        val userDiscoverResp = commonRsp.data
                        val detail = userDiscoverResp.discover_detail
                        if (detail != null) {
                            user = detail.user
                            //绑定用户信息
                            bindUserInfo()

                            val medias = detail.pic_video_list
                            // The first media item also goes to the app bar header. A missing or
                            // empty list leaves both the header and the adapter showing earlier
                            // media.
                            if (medias != null && medias.size > 0) {
                                binding!!.appbarHead.setUserMedia(medias.get(0))
                                photosAdapter.setUserMedia(medias)
                            }
                        }
                    }
                }
            }))
    }

    private fun showBlockDialog(uid: Long) {
        // Created lazily once. The text and the listener are set again on every call, so the
        // listener always captures the latest uid.
        if (blockDialog == null) {
            blockDialog = ConfirmDialog(this)
        }
        blockDialog!!.setContentText(getString(R.string.zallefen_string_block_confirm))
        blockDialog!!.setConfirmText(getString(R.string.zallefen_string_ok))
        blockDialog!!.setConfirmClickListener {
            blockDialog!!.dismiss()
            blockUser(uid)
        }
        blockDialog!!.show()
    }

    /**
     * Labels and actions are linked by position: after each label is added, its index is stored in
     * labelClickMap with its action. When the profile is loaded, index 0 is block or unblock and
     * index 1 is report. Before the profile loads, the sheet has no items besides cancel.
     */
    private fun showMoreMenu() {
        val items = ArrayList<String>()
        val labelClickMap = HashMap<Int, View.OnClickListener>()
        val localUser = user
        if (localUser != null) {
            //拉黑
            items.add(
                if (localUser.isBuddyBlocked) getString(R.string.zallefen_string_move_out_black_list) else getString(
                    R.string.zallefen_string_block
                )
            )
            labelClickMap.put(items.size - 1, View.OnClickListener {
                blockOrUnblock(localUser)
            }
            )
            //举报
            items.add(getString(R.string.zallefen_string_report))
            labelClickMap.put(items.size - 1, View.OnClickListener {
                showReportMenu(localUser.uid)
            }
            )
        }
        ActionSheetDialog(
            null, null, getString(R.string.zallefen_string_cancel), items.toTypedArray<String>(),
            null, this@ZallefenProfileDetailActivity, ActionSheetDialog.ActionSheetStyle.ActionSheet
        ) { dialog, position ->
            val clickListener = labelClickMap[position]
            // Any position that has no entry in the map is ignored.
            if (clickListener != null) {
                clickListener.onClick(null)
            }
        }.show()
    }

    private fun showReportMenu(uid: Long) {
        // The order matters: positions 0 to 3 are reported at once with an empty reason, and
        // position 4 asks for written text first.
        val items: Array<String> = arrayOf(
            getString(R.string.zallefen_string_report_saorao), getString(R.string.zallefen_string_report_cheat),
            getString(R.string.zallefen_string_report_sex),
            getString(R.string.zallefen_string_report_iligal), getString(R.string.zallefen_string_report_other)
        )
        ActionSheetDialog(
            null,
            null,
            getString(R.string.zallefen_string_cancel),
            items,
            null,
            this@ZallefenProfileDetailActivity,
            ActionSheetDialog.ActionSheetStyle.ActionSheet
        ) { dialog, position ->
            if (position in 0..3) {
                reportUser(uid, position, "");
            } else if (position == 4) {
                showReportDialog(uid);
            }
        }.show()
    }

    private fun showReportDialog(uid: Long) {
        val reportDialog = FcRCDlg(this)
        reportDialog.setTitleText(getString(R.string.zallefen_string_report_reason))
        reportDialog.setShowInput(true)
        reportDialog.setConfirmButton(
            getString(R.string.zallefen_string_submit)
        ) {
            val reason = reportDialog.getInputText()
            // An empty reason sends nothing and leaves the dialog open for the user to type.
            if (TextUtils.isEmpty(reason)) {
                return@setConfirmButton
            }
            reportDialog.dismiss()
            // 4 matches the position of the last item in showReportMenu.
            reportUser(uid, 4, reason)
        }
        reportDialog.show()
    }

    private fun showUnfollowDialog(user: User) {
        // Unlike the block dialog, a new dialog is made on every call. unfollowUser closes it in
        // onEnd, so it closes whether or not the request succeeded.
        val followDialog = ConfirmDialog(this)
        followDialog.setContentText(getString(R.string.zallefen_string_confirm_unfollow))
        followDialog.setConfirmText(getString(R.string.zallefen_string_ok))
        followDialog.setConfirmClickListener {
            unfollowUser(user, followDialog)
        }
        followDialog.show()
    }

    private fun unblockUser(uid: Long) {
        //请求网络
        showLoading()
        addDisposable(ZallefenApplication.getInstance().getMainApi()
            .unblockUserWithCount(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, Int>>>() {
                override fun onSuccess(commonRsp: CommonRsp<Map<String, Int>>) {
                    if (commonRsp.code == 0) {
                        user?.blockManualy(false)
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoading()
                }

                override fun onFailure(error_msg: String?) {}
            }))
    }

    private fun unfollowUser(user: User, dialog: ConfirmDialog) {
        showLoading()
        addDisposable(ZallefenApplication.getInstance().getMainApi()
            .unfollowUser(user.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<FollowResp?>>() {
                override fun onSuccess(commonRsp: CommonRsp<FollowResp?>) {
                    // Same rule as following: both code 0 and a body are required, and the follow
                    // value from the server is written back before the button and the app's user
                    // data are refreshed.
                    if (commonRsp.code == 0 && commonRsp.data != null) {
                        //更改用户信息
                        this@ZallefenProfileDetailActivity.user?.setFollowed(commonRsp.data!!.follow)
                        //更新关注标识
                        updateFollowButton()
                        ZallefenApplication.getApp().fetchUserInfo()
                        showPromptDialog("cne_follow")
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    dismissLoading()
                    dialog.dismiss()
                }
            }))
    }

    private fun updateShareIcon(on: Boolean) {
        val uid = ZallefenApplication.getApp().getCurrentUid()
        // The toolbar icon depends only on whether the profile belongs to the current user.
        if (profileUserId == uid) {
            binding!!.toolbarEdit.setImageResource(R.drawable.zallefen_drawable_profile_icon_share_w)
        } else {
            binding!!.toolbarEdit.setImageResource(R.drawable.zallefen_drawable_profile_icon_more_w)
        }
    }

    /**
     * Redraws only the follow button from the current user. Nothing happens before a profile has
     * loaded.
     */
    private fun updateFollowButton() {
        val localUser = user
        if (localUser == null) {
            return
        }

        //判断uid,如果是本人隐藏
        val uid = localUser.uid
        val currentId = ZallefenApplication.getApp().getCurrentUid()
        //如果id一致，隐藏
        if (uid == currentId) {
            // The follow button is hidden on the viewer's own profile, whatever the follow state
            // is.
            binding!!.followedLayout.visibility = View.GONE
        } else {
            binding!!.followedLayout.visibility = View.VISIBLE
        }


        // A followed user hides followView and shows the followed label; otherwise followView
        // shows with the follow label. Both branches use the same text color.
        if (localUser.isFollowed) {
            binding!!.followView.visibility = View.GONE
            binding!!.followText.setText(R.string.zallefen_string_followed)
            binding!!.followText.setTextColor(getColor(R.color.b1))
        } else {
            binding!!.followView.visibility = View.VISIBLE
            binding!!.followText.setText(R.string.zallefen_string_follow)
            binding!!.followText.setTextColor(getColor(R.color.b1))
        }
    }

    /**
     * Called after every successful load. Each section sets both its shown and hidden states, so
     * values left from an earlier profile are overwritten.
     */
    private fun bindUserInfo() {
        val localUser = user
        if (localUser == null) {
            return
        }

        binding!!.nameText.setText(localUser!!.nick_name)

        //更改在线状态
        val onlineStatus = localUser.onlineStatus
        if (onlineStatus != null) {
            updateOnlineStatus(onlineStatus)
        }

        //显示身高体重
        if (localUser.height != 0 && localUser.weight != 0) {
            binding!!.heightWeightView.visibility = View.VISIBLE
            binding!!.heightWeightView.text = getString(
                R.string.zallefen_string_height_weight_plus,
                localUser.height, localUser.weight
            )
        } else {
            binding!!.heightWeightView.visibility = View.GONE
        }

        binding!!.ucodeView!!.text = getString(
            R.string.zallefen_string_ucode_str,
            localUser.ucode
        )

        binding!!.genderLayout.setAgeText(localUser.age.toString())

        // A gender of 0 or below hides the badge. Otherwise isMale picks the male style, and every
        // other value gets the female style.
        if (localUser.gender > 0) {
            binding!!.genderLayout.visibility =
                View.VISIBLE

            if (localUser.isMale) {
                binding!!.genderLayout.setBackgroundResource(R.drawable.zallefen_dra_gradient_gender_male)
                binding!!.genderLayout.setIconRes(R.drawable.zallefen_drawable_ic_gender_male_white)
            } else {
                binding!!.genderLayout.setBackgroundResource(R.drawable.zallefen_dra_gradient_gender_female)
                binding!!.genderLayout.setIconRes(R.drawable.zallefen_drawable_ic_gender_female_white)
            }
        } else {
            binding!!.genderLayout.visibility =
                View.GONE
        }

        //在线标识
        val status = localUser.onlineStatus
        // Updates the badge's status without changing its visibility. updateOnlineStatus above has
        // already hidden the badge for an offline user.
        if (status != null) {
            binding!!.onlineView.setStatus(status)
        }

        //点赞信息
        if (localUser.folloedCount > 0) {
            binding!!.likeLayout.setVisibility(View.VISIBLE)
            binding!!.likeText.setText(localUser.folloedCount.toString())
        } else {
            binding!!.likeLayout.setVisibility(View.GONE)
        }

        //国家地区
        binding!!.countryView.visibility = View.GONE
        val country = localUser.country
        if (country != null) {
            binding!!.countryView.visibility =
                View.VISIBLE
            ImageUtils.displayResizedImage(
                country.icon,
                binding!!.countryView,
                scaleByDensity(16f),
                scaleByDensity(16f)
            )
        }

        //个性宣言
        if (TextUtils.isEmpty(localUser.signature)) {
            binding!!.signatureView.visibility = View.GONE
        } else {
            binding!!.signatureView.visibility = View.VISIBLE
            binding!!.signatureView.text = localUser.signature
        }

        //显示礼物
        val gifts = localUser.gifts
        if (gifts != null && gifts.size > 0) {
            binding!!.giftLayout.visibility = View.VISIBLE
            showGifts(gifts)
        } else {
            binding!!.giftLayout.visibility = View.GONE
        }

        //更新关注图标
        updateFollowButton()

        binding!!.price.setText(localUser.chatPrice.toString())
    }

    /**
     * Stores the status on user, so later redraws keep it. An offline status hides the badge. The
     * status must not be null, because the !! below throws, so callers check it first.
     */
    private fun updateOnlineStatus(status: OnlineStatus?) {
        val localUser = user
        if (localUser != null) {
            localUser.onlineStatus = status
        }

        if (status!!.isOnline) {
            binding!!.onlineView.visibility = View.VISIBLE
            binding!!.onlineView.setStatus(status)
        } else {
            binding!!.onlineView.visibility = View.GONE
        }
    }

    /**
     * The order is fixed: the binding first, then bindClickListeners to set the id and start the
     * load, then initPhotoList to build the adapter for that id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileDetailBinding.inflate(getLayoutInflater())
        setContentView(binding!!.getRoot())
        bindClickListeners()
        initPhotoList()
    }

    /**
     * The reused block dialog is cancelled here so that it does not outlive the activity.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        if (blockDialog != null) {
            blockDialog!!.cancel()
        }
        blockDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventGetVipRecharge: ZallefenEventGetVipRecharge?) {
        // Redraws every media item with the adapter's current data.
        photosAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Subscribes again on every resume with the current profileUserId. This includes 0 when no
        // id was passed.
        OnlineStatusManager.getInstance().subscribeOnlineStatus(profileUserId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventProfileUserInfoChanged?) {
        // Any change to profile info reloads the whole profile from the server.
        loadProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changedEvent: ZallefenEventProfileFollowedChanged?) {
        // A follow change made elsewhere also triggers a full reload, not just a button update.
        loadProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventOnlineStatusSync?) {
        // The event is ignored while the screen is closing. Otherwise it reads the app's stored
        // status for this profile id and applies it only when one exists.
        if (isFinishing) return
        val status = ZallefenApplication.getApp().getOnlineStatus(profileUserId)
        if (status != null) {
            updateOnlineStatus(status)
        }
    }

    companion object {

        /**
         * Puts the id under the same "profile_user_id" key that bindClickListeners reads. When
         * launched from an Activity, the transition animation is turned off.
         */
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, ZallefenProfileDetailActivity::class.java)
            intent.putExtra("profile_user_id", userId)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}

/*
 * Runs the app's main screen: three tab pages (home, messages, profile) in a ViewPager2, plus the
 * prompts shown over them, which are an update dialog, a one-time gold award, a rewarded-video
 * reward and an activity banner. onCreate builds the views first, then starts the coupon, order,
 * prompt, gold-award, ad and update checks. The ad path runs showRewardVideo, then the SDK's
 * onReward, then fetchSeeAd(true), then loadAds, then showVideoRewardDialog, and each step reads
 * or replaces the shared adsData. Push extras set by startActivity go through handlePushIntent
 * from onNewIntent and from each tab change, and that method clears push_type so each push routes
 * once. EventBus subscribers on the main thread refresh the badge, banner, update dialog and
 * adsData, and each dialog field is cancelled before it is replaced and again in onDestroy.
 */
package com.zallefen.app

import app.databinding.AppUpdateDialogBinding
import app.databinding.MainActivityBinding
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AdsData
import com.zallefen.app.data.AdsResp
import com.zallefen.app.data.CouponResp
import com.zallefen.app.data.GoldAwardData
import com.zallefen.app.data.GoldAwardResp
import com.zallefen.app.data.OperationalActivityVo
import com.zallefen.app.data.event.ZallefenEventAdsChanged
import com.zallefen.app.data.event.ZallefenEventAppUpdate
import com.zallefen.app.data.event.ZallefenEventChatSnapUnreadCountChanged
import com.zallefen.app.data.event.ZallefenEventDiscoverAutoRefresh
import com.zallefen.app.data.event.ZallefenEventHangupCall
import com.zallefen.app.data.event.ZallefenEventLotteryActivityChange
import com.zallefen.app.socket.model.ActivityNotifyEvent
import com.zallefen.app.socket.model.ChatBoxSyncDone
import com.zallefen.app.socket.model.SnapSyncDone
import com.zallefen.app.push.PushMessageRouter
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ui.chat.ZallefenSystemNotificationActivity
import com.zallefen.app.ui.home.HomeTabAdapter
import com.zallefen.app.ui.home.fragment.MatchingFragment
import com.zallefen.app.ui.home.view.GetAwardDetailDialog
import com.zallefen.app.ui.home.view.PlusCoinsDialog
import com.zallefen.base.dlg.FcCommonDlg
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import api.ResponseObserver
import app.util.AppUtils
import dialog.VideoRewardDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils
import java.util.TimeZone

class ZallefenMainActivity : ZallefenActivity() {
    /**
     * Latest ad status from the server or from ZallefenEventAdsChanged; stays null until one of
     * them supplies it, and loadAds and showVideoRewardDialog do nothing while it is null.
     */
    private var adsData: AdsData? = null
    private var rewardVideoAd: ATRewardVideoAd? = null
    /**
     * Set when playback was requested before the ad was ready; onRewardedVideoAdLoaded consumes it
     * so that only a requested load starts playback.
     */
    private var rewardPending = false

    fun getAdsData(): AdsData? {
        return adsData
    }
    private lateinit var binding: MainActivityBinding
    /**
     * Limits the first-charge banner animation to one request per activity instance.
     */
    private var firstChargeShown = false

    private var lastBackPressTime: Long = 0
    /**
     * Keeps the optional (type 1) update dialog to one showing until an update event resets this
     * while no dialog is visible.
     */
    private var updateDialogShown = false
    private var updateDialog: FcCommonDlg? = null
    /**
     * Update type the cached updateDialog was built for; showUpdateDialog compares against it to
     * decide whether to rebuild.
     */
    private var updateDialogType = 0

    // 当前活动数据
    private var activityVo: OperationalActivityVo? = null
    var pendingFlag = false

    private var plusCoinsDialog: PlusCoinsDialog? = null//添加金币
    /**
     * Starts at -1 so the first selectTab(0) passes the "same tab" guard.
     */
    private var currentTab: Int = -1

    private var goldAwardDialog: GetAwardDetailDialog? = null//金币奖励

    private var videoRewardDialog: VideoRewardDialog? = null//看视频金币

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and every later step that touches binding.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        MatchingFragment.requestCoupon {}
        checkOrdersOnUiThread()
        showPromptDialog("cne_open_app")
        if (AppPreferences.isFlagEnabled(com.zallefen.app.ui.home.view.GreenTipDialog.firstTimeKey)) {
            com.zallefen.app.ui.home.view.GreenTipDialog(this).show()
        }
        // The enter count feeds refreshActivityBanner, where the first-charge animation needs a
        // count above 1, so it never plays on the very first entry.
        com.zallefen.app.base.AppPreferences.incrementEnterAppTime()

        checkGoldAward()
        initRewardVideo()
        // The config loaded before this screen opened may already call for an update.
        refreshUpdateDialog()
    }

    /**
     * Creates the ad object and its listener, then fetches ad status once without claiming
     * (fetchSeeAd(false)), so adsData can be filled before any reward.
     */
    private fun initRewardVideo() {
        rewardVideoAd = ATRewardVideoAd(this, "YOUR_PLACEMENT_ID")
        rewardVideoAd!!.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdPlayStart(loadInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayEnd(loadInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError?, loadInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdClosed(loadInfo: ATAdInfo?) {
                // Reloads after each close so the next showRewardVideo can usually play at once;
                // rewardPending is already false here, so this load does not auto-play.
                rewardVideoAd?.load()
            }

            override fun onRewardedVideoAdLoaded() {
                // Plays only when a show was requested and the SDK reports the ad ready; clearing
                // the flag first keeps later loads from playing again.
                if (rewardPending && rewardVideoAd?.isAdReady == true) {
                    rewardPending = false
                    rewardVideoAd?.show(this@ZallefenMainActivity)
                }
            }

            override fun onRewardedVideoAdFailed(error: AdError?) {
                ToastUtils.showToast(error.toString())
            }

            override fun onReward(loadInfo: ATAdInfo?) {
                // A completed reward refreshes ad status and then claims it, because loadAfter is
                // true.
                fetchSeeAd(true)
            }

            override fun onRewardedVideoAdPlayClicked(loadInfo: ATAdInfo?) {
            }
        })
        fetchSeeAd(false)
    }

    private fun fetchSeeAd(loadAfter: Boolean) {
        // The request carries the device's local formatted time and default timezone id.
        val formatDateTime = DateFormatUtil.formatDateTime(System.currentTimeMillis())
        val timezone: String? = TimeZone.getDefault().id
        val mainApi = ZallefenApplication.instance.mainApi
        addDisposable(mainApi.checkAdStatus(formatDateTime, timezone)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<AdsResp?>?>() {
                override fun onSuccess(rsp: CommonRsp<AdsResp?>?) {
                    // Only code 0 with data replaces adsData; any other reply keeps the previous
                    // value.
                    if (rsp?.code == 0) {
                        val adsResp = rsp.data
                        if (adsResp != null) {
                            adsData = adsResp.see_ad
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // loadAds reads adsData as this call left it, so a failed status fetch claims
                    // with the older token.
                    if (loadAfter) {
                        loadAds()
                    }
                }
            }))
    }

    private fun loadAds() {
        // A negative remain_times stops the claim, but 0 still passes: remain_times 0 gives 0 < 0
        // false and claims, while -1 returns.
        if (adsData == null || adsData!!.remain_times < 0) return
        val formatDateTime = DateFormatUtil.formatDateTime(System.currentTimeMillis())
        val timezone: String? = TimeZone.getDefault().id
        val mainApi = ZallefenApplication.instance.mainApi
        // The token sent is the one held in adsData when the request is built.
        addDisposable(mainApi.getAdReward(formatDateTime, timezone, adsData?.token)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<AdsResp?>?>() {
                override fun onSuccess(rsp: CommonRsp<AdsResp?>?) {
                    if (rsp?.code == 0) {
                        val adsResp = rsp.data
                        if (adsResp != null) {
                            // The reply's see_ad becomes the new adsData before the dialog reads
                            // its coins and remaining count.
                            adsData = adsResp.see_ad
                            showVideoRewardDialog()
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                }
            }))
    }

    /**
     * 激励视频已就绪则直接播放，否则加载完成后播放
     */
    fun showRewardVideo() {
        // Plays immediately when ready; otherwise marks the request pending and loads, and
        // playback then starts from onRewardedVideoAdLoaded.
        if (rewardVideoAd?.isAdReady == true) {
            rewardPending = false
            rewardVideoAd?.show(this)
        } else {
            rewardPending = true
            rewardVideoAd?.load()
        }
    }

    private fun checkGoldAward() {
        // The stored flag is saved only after a successful claim that carries a reward, so this
        // check repeats on each launch until then.
        if (AppPreferences.isCheckGoldAward()) return
        val mainApi = ZallefenApplication.instance.mainApi
        addDisposable(mainApi.checkOldUserReward()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<GoldAwardResp?>>() {
                override fun onSuccess(resp: CommonRsp<GoldAwardResp?>) {
                    if (resp.code == 0) {
                        val awardResp = resp.data
                        if (awardResp != null) {
                            // A reward of 0 or less shows nothing.
                            if (awardResp.reward_coins > 0) {
                                showCoinDialog(awardResp.reward_coins)
                            }
                        }
                    }
                }
            }))
    }

    private fun refreshUpdateDialog() {
        // Value 2 shows a dialog without a cancel button and disconnects the socket, 1 shows a
        // cancelable dialog once, and any other value shows nothing new.
        val appUpdate = AppPreferences.getAppUpdateNeeded()
        // While a dialog is visible, only value 0 changes anything (it dismisses the dialog);
        // every other value returns here.
        if (updateDialog != null && updateDialog?.isShowing == true) {
            if (appUpdate == 0) {
                //弹窗正常展示，更新取消，取消弹窗
                updateDialog?.dismiss()
            }
            return
        }
        if (appUpdate == 2) {
            showUpdateDialog(appUpdate)
            // Runs on every call with value 2, right after the dialog is shown.
            ZallefenApplication.socketManager.disconnect()
        } else if (appUpdate == 1) {
            // Example: the first call with 1 shows the dialog and sets the flag, and later calls
            // with 1 return here until the update event clears the flag.
            if (updateDialogShown) {
                return
            }
            updateDialogShown = true
            showUpdateDialog(appUpdate)
        }
    }

    private fun claimGoldAward() {
        val mainApi = ZallefenApplication.instance.mainApi
        addDisposable(mainApi.claimOldUserReward()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<GoldAwardResp?>>() {
                override fun onSuccess(resp: CommonRsp<GoldAwardResp?>) {
                    if (resp.code == 0) {
                        // A missing data or reward ends the handler before the flag is saved, so
                        // checkGoldAward asks again next launch.
                        val awardResp = resp.data ?: return
                        val awardData = awardResp.reward ?: return
                        AppPreferences.saveCheckGoldAward(true)
                        showGoldAwardDialog(awardData)
                    }
                }
            }))
    }

    private fun showGoldAwardDialog(data: GoldAwardData) {
        // Cancels any earlier award dialog so only one is on screen.
        if (goldAwardDialog != null) {
            goldAwardDialog?.cancel()
            goldAwardDialog = null
        }

        val dialog = GetAwardDetailDialog(this, data)
        dialog.show()
        goldAwardDialog = dialog
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val hasNavigationBar = DisplayUtils.hasNavigationBar(this@ZallefenMainActivity)
        // Adds the navigation bar height to the root's bottom margin so the content stays above
        // the bar; initViews runs once, so the height is added once.
        if (hasNavigationBar) {
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this@ZallefenMainActivity)
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += navigationBarHeight
        }

        initViewPager()

        // Tab栏点击事件
        binding.homeBar.setOnClickListener { binding.mainViewPager.setCurrentItem(0, false) }
        binding.msgBar.setOnClickListener { binding.mainViewPager.setCurrentItem(1, false) }
        binding.profileBar.setOnClickListener { binding.mainViewPager.setCurrentItem(2, false) }
    }

    /**
     * 显示视频弹窗
     */
    private fun showVideoRewardDialog() {
        // Same guard as loadAds, because the dialog shows adsData's coins and remaining count.
        if (adsData == null || adsData!!.remain_times < 0) return
        if (videoRewardDialog != null) {
            videoRewardDialog?.cancel()
            videoRewardDialog = null
        }
        val dialog = VideoRewardDialog(this, adsData?.reward_coins ?: 0, adsData?.remain_times ?: 0).apply {
            // Confirm only closes the dialog.
            setOnConfirmClickListener { dismiss() }
            show()
        }
        videoRewardDialog = dialog
    }

    /**
     * 弹出添加金币弹窗，并在点击添加时执行回调
     */
    private fun showCoinDialog(coins: Int) {
        if (plusCoinsDialog != null) {
            plusCoinsDialog?.cancel()
            plusCoinsDialog = null
        }
        val dialog = PlusCoinsDialog(this, coins).apply {
            // Claiming runs from the plus button; a successful claim then opens the award detail
            // dialog.
            setPlusClickListener {
                claimGoldAward()
                dismiss()
            }
            show()
        }
        plusCoinsDialog = dialog
    }

    private fun showUpdateDialog(type: Int) {
        // The dialog is built once and reused while the type stays the same. A different type
        // rebuilds it so its button handlers match that type.
        if (updateDialog != null && updateDialogType != type) {
            updateDialog?.dismiss()
            updateDialog = null
        }
        // The local binding below is the dialog's layout and hides the activity's binding field
        // inside this block.
        if (updateDialog == null) {
            updateDialogType = type
            updateDialog = FcCommonDlg(this)
            val binding = AppUpdateDialogBinding.inflate(layoutInflater)
            updateDialog?.setContentView(binding.root,
                object : FcCommonDlg.DialogListener {
                    override fun onBindView(dialog: Dialog) {
                        val url: String
                        // The URL is read again from preferences on each bind and on each click,
                        // so it follows the stored value.
                        url = AppPreferences.getAppUpdateUrl()
                        // A URL containing the store host gets the store label; any other URL gets
                        // the download-APK label.
                        if (url.contains("play.google.com")) {
                            binding.downLoad.text = this@ZallefenMainActivity.getString(R.string.app_update_store)
                        } else {
                            binding.downLoad.text = this@ZallefenMainActivity.getString(R.string.app_update_down_apk)
                        }
                        binding.downLoad.setOnClickListener { v: View? ->
                            if (type != 2) {
                                if (updateDialog != null) {
                                    updateDialog?.dismiss()
                                }
                            }
                            ToastUtils.openUrl(this@ZallefenMainActivity, AppPreferences.getAppUpdateUrl())
                        }

                        binding.desc.text = ToastUtils.formatText(AppPreferences.getAppUpdateDesc())
                        // Back and outside touches never close the dialog, so only its buttons can
                        // close it.
                        updateDialog?.setCancelable(false)
                        if (type == 2) {
                            binding.cancelBtn.visibility = View.GONE
                            binding.cancelBtn.setOnClickListener { }
                        } else {
                            binding.cancelBtn.visibility = View.VISIBLE
                            binding.cancelBtn.setOnClickListener {
                                dialog.dismiss()
                            }
                        }
                    }

                    override fun onUnbindView(dialog: Dialog) {
                    }
                }
            )
        }
        // Shown on every call, whether the dialog was just built or reused.
        updateDialog?.show()
    }

    private fun initViewPager() {
        // 设置适配器
        binding.mainViewPager.setAdapter(HomeTabAdapter(this))
        binding.mainViewPager.currentItem = 0

        // 设置ViewPager属性 - 预加载3个相邻页面
        binding.mainViewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through the tab bar or code such as
        // handlePushIntent.
        binding.mainViewPager.isUserInputEnabled = false
        binding.mainViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // Called directly so tab 0 is set up even if no page-selected callback arrives; the
        // currentTab guard makes a second call harmless.
        selectTab(0)
    }

    /**
     * 当前页位置
     */
    private fun selectTab(position: Int) {
        if (currentTab == position) return
        // Must be set before refreshActivityBanner, which hides the banner for any tab above 0.
        currentTab = position
        refreshActivityBanner()
        clearTabSelection()
        when (position) {
            0 -> {
                binding.homeBar.isSelected = true
                // Entering the home tab asks the discover page to refresh through the event bus.
                ZallefenApplication.eventBus.post(ZallefenEventDiscoverAutoRefresh())
            }
            1 -> {
                binding.msgBar.isSelected = true
            }
            2 -> {
                binding.profileBar.isSelected = true
            }
            else -> {
                // Any position outside 0 to 2 highlights the home tab.
                binding.homeBar.isSelected = true
            }
        }

        // Switch：For push notification click
        val intent = intent
        // Push routing runs against the activity's current intent on a tab change; it routes
        // only once, since the routing clears push_type.
        handlePushIntent(intent)
    }

    /**
     * 清除Tab选中状态
     */
    private fun clearTabSelection() {
        // Clears all three so selectTab can mark exactly one.
        binding.homeBar.isSelected = false
        binding.msgBar.isSelected = false
        binding.profileBar.isSelected = false
    }

    /**
     * 刷新未读消息角标
     */
    fun refreshUnreadBadge() {
        // The red rounded background is rebuilt on every refresh.
        binding.msgTips.background = AppUtils.createRoundedDrawable(R.color.zallefen_color_FF4E4E, dpToPx(9.0f))
        addDisposable(ChatNavigator.getUnreadCount()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<Int>() {
                // Errors leave the badge as it was.
                override fun onError(e: Throwable) {
                    // ignore
                }

                override fun onComplete() {
                    // ignore
                }

                override fun onNext(t: Int) {
                    if (t > 0) {
                        binding.msgTips.visibility = View.VISIBLE
                        // Example: 5 shows "5", 150 shows "99+", and 0 or less hides the badge and
                        // clears its text.
                        binding.msgTips.text = if (t > 99) "99+" else t.toString()
                    } else {
                        binding.msgTips.visibility = View.GONE
                        binding.msgTips.text = ""
                    }
                    binding.msgTips.requestLayout()
                }
            }))
    }

    /**
     * 刷新活动入口
     */
    fun refreshActivityBanner() {
        // The banner hides while auditing, on any tab other than home, or while unreadCount is
        // positive.
        if (ZallefenApplication.instance.isAuditing == true || currentTab > 0 || unreadCount > 0) {
            binding.lotteryView.release()
            binding.lotteryView.visibility = View.GONE
            return
        }

        val activity = com.zallefen.app.ui.lottery.LotteryActivityManager.getInstance().getActiveLottery()
        activityVo = activity
        if (activity != null) {
            binding.lotteryView.visibility = View.VISIBLE

            val lotteryData = activity.lottery
            // A lottery animates until its id is marked as shown; a missing lottery uses id 0.
            val shouldAnim = activity.isLottery && !com.zallefen.app.base.AppPreferences.isLotteryAcShowed(lotteryData?.id ?: 0L)

            // The first-charge animation needs at least a second app entry and no earlier request
            // on this instance.
            val shouldAnimFirst = activity.isFirstCharge && com.zallefen.app.base.AppPreferences.getEnterAppTime() > 1 && !firstChargeShown
            // Either animation plays only while the activity is in the foreground.
            binding.lotteryView.bind(activity, isForeground && (shouldAnim || shouldAnimFirst))
            if (shouldAnimFirst) firstChargeShown = true
            if (activity.isFirstCharge) {
                AppUtils.setMarginEnd(binding.lotteryView, 0)
            }
            return
        }

        binding.lotteryView.release()
        binding.lotteryView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the badge on each return to the screen, then asks the lottery manager for
        // fresh activity data.
        refreshUnreadBadge()
        // 刷新活动
        com.zallefen.app.ui.lottery.LotteryActivityManager.getInstance().fetchLotteryActivity(true)
    }

    /**
     * Set only through setUnreadCount, separately from the badge count, and used to hide the
     * banner.
     */
    private var unreadCount = 0

    fun setUnreadCount(count: Int) {
        unreadCount = count
        refreshActivityBanner()
    }

    override fun onBackPressed() {
        val currentTime = SystemClock.uptimeMillis()
        // Example: a press at 10000 ms then 11500 ms exits (gap 1500), while a second press at
        // 12500 ms restarts the timer and shows the toast again.
        if (currentTime - lastBackPressTime < 2000) {//2秒内连击退出app
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.showToastRes(R.string.zallefen_string_click_again_to_exit)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is routed directly; getIntent() is not replaced here, so later tab
        // changes check the original intent.
        handlePushIntent(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: ZallefenEventLotteryActivityChange) {
        refreshActivityBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventAppUpdate?) {
        // Clears updateDialogShown only when no dialog is visible, so an optional update can
        // appear again without stacking.
        if (updateDialog == null || updateDialog?.isShowing == false) {
            updateDialogShown = false
        }
        refreshUpdateDialog()
        PushMessageRouter.removeNotifications(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone?) {
        // Each of the sync, notify and unread events below only triggers a badge refresh, and null
        // events are ignored.
        if (snapSyncDone == null) return
        refreshUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatBoxSyncDone: ChatBoxSyncDone?) {
        if (chatBoxSyncDone == null) return
        refreshUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(activityNotifyEvent: ActivityNotifyEvent?) {
        if (activityNotifyEvent == null) return
        refreshUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatSnapUnreadCountChangedEvent: ZallefenEventChatSnapUnreadCountChanged?) {
        if (chatSnapUnreadCountChangedEvent == null) return
        refreshUnreadBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(call: ZallefenEventHangupCall?) {
        if (call == null) return
        val coupon: CouponResp? = MatchingFragment.getCoupon()
        // Coupons are requested again after a hang-up only when the cached coupon has a chat call
        // experience card.
        if (coupon != null && coupon.hasChatCallExperienceCard() == true) {
            MatchingFragment.requestCoupon {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: ZallefenEventAdsChanged?) {
        if (data != null) {
            val see_ad = data.data
            // A null payload keeps the current adsData.
            if (see_ad != null) {
                adsData = see_ad
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes every dialog this screen opened so none is left pointing at the destroyed
        // activity.
        if (plusCoinsDialog != null) {
            plusCoinsDialog?.cancel()
            plusCoinsDialog = null
        }
        if (goldAwardDialog != null) {
            goldAwardDialog?.cancel()
            goldAwardDialog = null
        }
        if (videoRewardDialog != null) {
            videoRewardDialog?.cancel()
            videoRewardDialog = null
        }
        if (updateDialog != null) {
            updateDialog?.dismiss()
            updateDialog = null
        }
    }

    companion object {
        private var skipFlag = false

        fun setSkipFlag(flag: Boolean) {
            skipFlag = flag
        }

        /**
         * Start MainActive
         */
        fun startActivity(pushType: Int, chatBoxId: Long = 0L) {
            val application: Application = ZallefenApplication.instance
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
            // removes activities above an existing instance in the task.
            val intent = Intent(ZallefenApplication.instance, ZallefenMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("push_type", pushType)
            // chat_box_id is read only for push_type 2, and its default of 0 is what the chat
            // screen then receives.
            intent.putExtra("chat_box_id", chatBoxId)
            application.startActivity(intent)
        }
    }

    /**
     * Click Push And Handle
     */
    fun handlePushIntent(intent: Intent) {
        // Without push_type nothing is routed. Types 1, 2 and 4 open the message tab, and 3 opens
        // home. A missing chat_box_id is 0. push_type is cleared once routed.
        val pushType = intent.getIntExtra("push_type", -1)
        // Removed before routing: setting currentItem can trigger selectTab and so call this
        // again, and by then push_type reads as -1 and nothing routes twice.
        intent.removeExtra("push_type")
        when (pushType) {
            1 -> {
                binding.mainViewPager.currentItem = 1
            }
            2 -> {   // New-Msg
                binding.mainViewPager.currentItem = 1
                val chatBoxId = intent.getLongExtra("chat_box_id", 0L)
                // Opens the chat on top after switching to the message tab.
                ChatNavigator.openChat(this, chatBoxId)
            }
            3 -> {
                binding.mainViewPager.currentItem = 0
            }
            4 -> {   // system msg
                binding.mainViewPager.currentItem = 1
                // The message tab is selected under the system notification screen, so going back
                // lands there.
                launchActivity(ZallefenSystemNotificationActivity::class.java)
            }
        }
    }
    fun isPanelShowing(): Boolean {
        // A missing panel counts as not shown; the result is true if either panel is shown.
        val isLotteryShowing = binding.lotteryView.lotteryPanel?.isPanelShown() ?: false

        val isFirstChargeShowing = binding.lotteryView.firstChargePanel?.isPanelShown() ?: false
        return isLotteryShowing || isFirstChargeShowing
    }

}

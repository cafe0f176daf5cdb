/*
 * An Android screen that lets the user watch a rewarded video ad and claim coins for it. On
 * creation it shows the layout, sets up an ATRewardVideoAd with its listener, and asks the server
 * for today's ad status, which it stores in adsData and shows as text. Tapping play shows the ad
 * if it is ready; otherwise it loads the ad and sets rewardPending so the loaded callback shows
 * it. When the ad grants a reward, the activity reports it to the server, opens a reward dialog if
 * that succeeds, and then fetches the status again.
 */
package com.zallefen.app.ui.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AdsData
import com.zallefen.app.data.AdsResp
import com.zallefen.app.data.event.ZallefenEventAdsChanged
import com.zallefen.http.rsp.CommonRsp
import api.ResponseObserver
import app.databinding.ActivityAdsVideoBinding
import dialog.VideoRewardDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.ToastUtils
import java.util.TimeZone

class ZallefenAdsVideoActivity : ZallefenActivity() {
    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * Latest status from checkAdStatus or getAdReward. It is null until the first good response,
     * and the methods that read it return early while it is null.
     */
    private var adsData: AdsData? = null

    private var rewardDialog: VideoRewardDialog? = null

    /**
     * Set when play is tapped before an ad is ready. The loaded callback shows the ad only while
     * this is true, so a background load after closing does not show an ad on its own.
     */
    private var rewardPending = false

    private lateinit var binding: ActivityAdsVideoBinding


    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ZallefenAdsVideoActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The binding must exist before initView, because the click listeners and the content text use
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initView()
        initData()
    }

    private fun initBinding(){
        binding = ActivityAdsVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    private fun initView() {
        // 初始化 ATReawardVideoAd
        initRewardVideoAd()
        initListener()


    }

    /**
     * Passes reward_coins and then remain_times as format arguments, in that order. Does nothing
     * while adsData is null.
     */
    private fun updateContentText() {
        adsData?.let { ads ->
            binding.tvContent.text = getString(
                R.string.zallefen_string_advertisement_content,
                ads.reward_coins,
                ads.remain_times
            )
        }
    }
    private fun initRewardVideoAd() {
        rewardVideoAd = ATRewardVideoAd(this, "AD_PLACEMENT_ID_PLACEHOLDER")
        rewardVideoAd?.setAdListener(object : ATRewardVideoListener {
            override fun onReward(atAdInfo: ATAdInfo?) {
                onRewardEarned()
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayFailed(
                adError: AdError?,
                atAdInfo: ATAdInfo?
            ) {
            }

            // Loads the next ad right away so the next tap can show it at once. rewardPending
            // stays false here, so this load only caches the ad.
            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                rewardVideoAd?.load()
            }

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
            }

            override fun onRewardedVideoAdLoaded() {
                // Show the ad right away if the user tapped play while it was still loading
                if (rewardPending && rewardVideoAd?.isAdReady == true) {
                    rewardPending = false
                    rewardVideoAd?.show(this@ZallefenAdsVideoActivity)
                }

            }

            // Shows the error as a toast. rewardPending is left set, so a later successful load
            // can still show the ad.
            override fun onRewardedVideoAdFailed(adError: AdError?) {
                ToastUtils.showToast(adError.toString())
            }

        })
    }

    private fun initListener() {
        binding.btnPlay.setOnClickListener { onPlayButtonClick() }
        binding.ivClose.setOnClickListener { onCloseClick() }
    }

    private fun initData() {

        fetchAdsInfo()

    }


    /**
     * Sends today's date, built from the current time, and the device's default time zone ID. A
     * response that is null, has a nonzero code or has no data is ignored, and adsData keeps its
     * old value. A good response updates the text and posts ZallefenEventAdsChanged with the new
     * status.
     */
    private fun fetchAdsInfo() {
        val currentTs = System.currentTimeMillis()
        val today = DateFormatUtil.formatDate(currentTs)
        val timezone = TimeZone.getDefault().id

        addDisposable(
            ZallefenApplication.getInstance().mainApi
                .checkAdStatus(today, timezone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<AdsResp>>() {
                    override fun onSuccess(resp: CommonRsp<AdsResp>?) {
                        if (resp == null || resp.code != 0) return
                        val data = resp.data ?: return
                        adsData = data.see_ad
                        updateContentText()
                        ZallefenApplication.eventBus.post(ZallefenEventAdsChanged(adsData))
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    private fun onPlayButtonClick() {
        // If the ad is ready it is shown now. If not, the ad is loaded and the flag makes
        // onRewardedVideoAdLoaded show it when loading finishes.
        if (rewardVideoAd?.isAdReady == true) {
            rewardPending = false
            rewardVideoAd?.show(this@ZallefenAdsVideoActivity)
        }else{
            rewardPending = true
            rewardVideoAd?.load()
        }
    }

    private fun onCloseClick() {
        finish()
    }


    private fun onRewardEarned() {
        reportAdWatched()
    }

    /**
     * Returns early when there is no status or remain_times is negative. A value of 0 still goes
     * ahead with the claim.
     */
    private fun reportAdWatched() {
        val ads = adsData ?: return
        if (ads.remain_times < 0) return
        val currentTs = System.currentTimeMillis()
        val today = DateFormatUtil.formatDate(currentTs)
        val timezone = TimeZone.getDefault().id

        addDisposable(
            ZallefenApplication.getInstance().mainApi
                .getAdReward(
                    today,
                    timezone,
                    adsData?.token
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<AdsResp>>() {
                    override fun onSuccess(resp: CommonRsp<AdsResp>?) {
                        if (resp == null || resp.code != 0) return
                        val data = resp.data ?: return
                        adsData = data.see_ad
                        showRewardDialog()
                    }

                    // Fetches the status again after the claim ends, so the shown counts and
                    // listeners get the server's new values.
                    override fun onEnd() {
                        super.onEnd()
                        reloadAdsInfo()
                    }
                })
        )
    }

    private fun reloadAdsInfo() {
        fetchAdsInfo()
    }

    /**
     * Cancels any earlier dialog first, so only one is kept in rewardDialog. Missing values fall
     * back to 0 in the dialog.
     */
    private fun showRewardDialog() {
        val ads = adsData ?: return
        if (ads.remain_times < 0)
            return
        rewardDialog?.let {
            it.cancel()
            rewardDialog = null
        }
        val dialog = VideoRewardDialog(this, adsData?.reward_coins ?: 0, adsData?.remain_times ?: 0)
        dialog.setOnConfirmClickListener { onDialogOkClick(dialog) }
        dialog.show()
        rewardDialog = dialog
    }

    private fun onDialogOkClick(dialog: VideoRewardDialog) {
        dialog.dismiss()
    }


    /**
     * Cancels an open reward dialog so it does not outlive the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardDialog?.let {
            it.cancel()
            rewardDialog = null
        }
    }

    override fun onResume() {
        super.onResume()

    }
}

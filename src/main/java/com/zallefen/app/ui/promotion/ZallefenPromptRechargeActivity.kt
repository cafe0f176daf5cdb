/*
 * Shows a full-screen recharge prompt over a rotating photo background and opens a pay-options
 * dialog once the options are available. onCreate starts three independent requests: pay options,
 * which create the dialog; background images, which come from the given user's discover media or
 * from random avatars; and the call price for that user. The price and the dialog can arrive in
 * either order, so both paths forward chatPrice to the dialog. With several background images,
 * showBlurredImage cross-fades between bgImage1 and bgImage2 in an endless loop.
 */
package com.zallefen.app.ui.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import api.ResponseObserver
import app.databinding.PromptRechargeBinding
import com.auvchat.proto.club9.Club9Call
import com.zallefen.app.CallPermissionHelper
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AllPayOptions
import com.zallefen.app.data.CheckCallRsp
import com.zallefen.app.data.RandomAvatars
import com.zallefen.app.data.UserDiscoverResp
import com.zallefen.app.socket.CallRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.app.ui.promotion.dialog.PromptRechargeDialog
import com.zallefen.http.rsp.CommonRsp
import image.loader.ImageUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ZallefenPromptRechargeActivity : ZallefenActivity() {
    companion object {
        /**
         * Puts fromUid and fromType in the intent extras, launches through CallPermissionHelper,
         * then applies a fade-in-center transition that finish() reverses.
         */
        fun start(context: Activity, fromUid: Long, fromType: Int = 0) {
            val intent = Intent(context, ZallefenPromptRechargeActivity::class.java).apply {
                putExtra("fromUid", fromUid)
                putExtra("fromType", fromType)
            }
            CallPermissionHelper.startActivity(context, intent)
            context.overridePendingTransition(
                R.anim.zallefen_anim_fade_in_center,
                android.R.anim.fade_out
            )
        }
    }

    private lateinit var binding: PromptRechargeBinding
    /**
     * Null until pay options with a non-empty popup arrive, so every use goes through a safe call.
     */
    private var promptDialog: PromptRechargeDialog? = null
    /**
     * 0 means no user: the call price is skipped and random avatars are used as the background.
     */
    private var fromUid = 0L
    private var fromType = 0
    /**
     * Rotation queue for the background; showBlurredImage moves its head to the tail on every
     * step.
     */
    private val imageUrls = arrayListOf<String>()
    /**
     * URLs that are shown unblurred even for non-VIP users.
     */
    private val blurUrls = arrayListOf<String>()
    /**
     * -1 means no price yet; requestPayOptions forwards it only when it is positive.
     */
    private var chatPrice: Long = -1

    override fun finish() {
        // Set before super.finish() so the flag is already in place when the previous screen
        // resumes.
        showCouponOnResume = true
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, R.anim.zallefen_anim_fade_out_center)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PromptRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromUid = intent.getLongExtra("fromUid", 0L)
        fromType = intent.getIntExtra("fromType", 0)

        // The three loads run concurrently and complete in any order; none waits for another.
        requestPayOptions()
        loadDiscoverImages()
        loadChatPrice()
    }

    private fun loadChatPrice() {
        if (fromUid == 0L) {
            // Without a user there is no call to price, so the dialog never gets onTick.
            return
        }
        addDisposable(
            CallRequests.checkCall(fromUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                        // Only code 0 is used, and a null conversion result leaves chatPrice at
                        // -1.
                        val rsp = resp.getRsp(Club9Call.CheckCallRsp::class.java)
                        if (rsp.code == 0) {
                            val checkCallRsp = CheckCallRsp.fromProtoObj(rsp) ?: return
                            chatPrice = checkCallRsp.chatPrice
                            // Covers the case where the dialog already exists; if it does not yet
                            // exist, requestPayOptions forwards the price after creating it.
                            promptDialog?.updateCountdown(chatPrice)
                        }
                    }
                })
        )
    }

    private fun withPayOptions(callback: (AllPayOptions) -> Unit) {
        // Cached options with a popup are reused without a request or a loading indicator.
        if (payOptions?.popup != null) {
            callback(payOptions!!)
        } else {
            showLoading()
            addDisposable(
                ZallefenApplication.getInstance().getApi().getAllPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ResponseObserver<CommonRsp<AllPayOptions>>() {
                        override fun onSuccess(rsp: CommonRsp<AllPayOptions>?) {
                            if (rsp != null && rsp.code == 0) {
                                // A null data field returns from onSuccess, so the callback is
                                // never called; a non-zero code also skips it.
                                payOptions = rsp.data ?: return
                                callback(payOptions!!)
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                            // Runs in onEnd rather than onSuccess, so the loading indicator is
                            // dismissed even when the callback is skipped.
                            dismissLoading()
                        }
                    })
            )
        }
    }

    private fun loadDiscoverImages() {
        if (fromUid == 0L) {
            loadRandomAvatars()
        } else {
            addDisposable(
                ZallefenApplication.getInstance().getApi().getUserDiscoverDetail(fromUid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ResponseObserver<CommonRsp<UserDiscoverResp>>() {
                        override fun onSuccess(rsp: CommonRsp<UserDiscoverResp>) {
                            if (rsp.code == 0) {
                                // Keeps only media flagged as images that also have an image
                                // object; other media are dropped.
                                rsp.data.discover_detail?.pic_video_list?.let {
                                    val list: MutableList<String> = arrayListOf()
                                    for (media in it) {
                                        val image = media.image
                                        if (media.isImage && image != null) {
                                            list.add(image.img_url)
                                        }
                                    }
                                    imageUrls.addAll(list)
                                    // Only the first picture is shown unblurred when there are several.
                                    if (list.size > 1) {
                                        // For example, with [a, b, c] only a is whitelisted, while
                                        // with [a] a alone is whitelisted and with [] nothing is.
                                        blurUrls.add(list[0])
                                    } else {
                                        blurUrls.addAll(list)
                                    }
                                }
                                if (imageUrls.isNotEmpty()) {
                                    // Random avatars are requested only when this step found no
                                    // images.
                                    updateBackground()
                                }
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                            if (imageUrls.isEmpty()) {
                                // Also covers a successful response that held no usable images, so
                                // the background is never left without a source.
                                loadRandomAvatars()
                            }
                        }
                    })
            )
        }
    }

    private fun loadRandomAvatars() {
        addDisposable(
            ZallefenApplication.getInstance().getApi().getRandomAvatars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<RandomAvatars>>() {
                    override fun onSuccess(rsp: CommonRsp<RandomAvatars>?) {
                        if (rsp != null && rsp.code == 0) {
                            rsp.data.avatars?.let {
                                imageUrls.addAll(it)
                            }
                            // Called even when avatars is null; updateBackground then returns
                            // because the list is empty.
                            updateBackground()
                        }
                    }
                })
        )
    }

    private fun updateBackground() {
        if (imageUrls.isEmpty()) {
            return
        }
        // A single image is shown unblurred and without rotation, whatever blurUrls holds.
        if (imageUrls.size == 1) {
            binding.bgImage1.visibility = View.VISIBLE
            ImageUtils.displayResizedImage(
                imageUrls.first(),
                binding.bgImage1,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            binding.bgImage2.visibility = View.GONE
        } else {
            // Starting on bgImage1 lets the loop alternate strictly between the two views.
            showBlurredImage(binding.bgImage1)
        }
    }

    // Shows the next image in the rotation, blurred unless it is whitelisted or the user is VIP,
    // then cross-fades to the other background view when the fade-in ends.
    private fun showBlurredImage(imageView: ImageView) {
        // Rotates the queue: [a, b, c] shows a and becomes [b, c, a].
        val first = imageUrls.first()
        imageUrls.remove(first)
        imageUrls.add(first)
        val vip = ZallefenApplication.getApp().getCurrentUser().isVip
        if (blurUrls.contains(first) || vip) {
            ImageUtils.displayResizedImage(
                first,
                imageView,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
        } else {
            // Random avatars never enter blurUrls, so with two or more of them a non-VIP user sees
            // every one blurred.
            val blurUrl = ImageUtils.buildBlurUrl(
                first,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels, 80, 80
            )
            ImageUtils.displayResizedImage(
                blurUrl,
                imageView,
                resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels
            )
        }
        // Fades in over 3000 ms and holds full opacity because of fillAfter.
        val animation = AlphaAnimation(0f, 1f)
        animation.setDuration(3000)
        animation.setFillAfter(true)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                val nextImage = if (imageView.id == R.id.bg_image_1) {
                    binding.bgImage2
                } else {
                    binding.bgImage1
                }
                // Starts the next image fading in on the other view while this one fades out after
                // a 1000 ms delay over 2000 ms. Both therefore finish at 3000 ms, and the cycle
                // repeats with no end condition.
                showBlurredImage(nextImage)
                val animation2 = AlphaAnimation(1f, 0f)
                animation2.setStartOffset(1000)
                animation2.setDuration(2000)
                animation2.setFillAfter(true)
                imageView.startAnimation(animation2)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        imageView.startAnimation(animation)

    }

    private fun requestPayOptions() {
        withPayOptions { payOptions ->
            val popup = payOptions.popup ?: return@withPayOptions
            if (popup.isEmpty()) {
                return@withPayOptions
            }
            promptDialog = PromptRechargeDialog(this, popup, fromType)
            promptDialog?.show()
            // Covers the case where the price arrived before the dialog existed.
            if (chatPrice > 0) {
                promptDialog?.updateCountdown(chatPrice)
            }
        }
    }
}

/*
 * Shows a gift panel during a call, with a horizontal gift list, a page indicator, a balance line
 * and a charge button. Gift categories live in the companion's shared gifts list. loadGiftsIfEmpty
 * fills that list only while it is empty, and every later panel reuses it. Setting up the content
 * wires the list and the indicator, then fills the adapter from the cached categories. If the
 * cache is empty, it requests them and lets GiftsLoadedHandler fill the adapter when the response
 * arrives while the panel is still showing. refreshBalance fetches the account again and updates
 * the balance text.
 */
package com.zallefen.app.ui.call

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.data.Gift
import com.zallefen.app.data.GiftType
import com.zallefen.app.data.GiftsResp
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountResp
import com.zallefen.app.ui.call.adapter.GiftAdapter
import com.zallefen.http.rsp.CommonRsp
import app.databinding.GiftPanelBinding
import util.DensityUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util.DrawableUtils

/**
 * The given activity supplies the layout inflater and also scopes the disposables of the panel's
 * network calls.
 */
class CallManager(val activity: Activity) : BasePanel(activity) {
    val binding: GiftPanelBinding = GiftPanelBinding.inflate(activity.layoutInflater)
    /**
     * Receives this panel when the charge icon is tapped; the default does nothing, so a caller
     * must assign it beforehand to react.
     */
    var onSelect: (BasePanel) -> Unit = {}

    init {
        // All wiring and the gift load run inside the callback given to setupContent, which
        // receives the panel itself as basePanel.
        setupContent(binding.root) { _, basePanel ->
            val manager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.giftList.layoutManager = manager
            val giftAdapter = GiftAdapter(activity)
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.giftList)
            binding.giftList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        // Sync the page indicator with the snapped item once scrolling stops
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val snapView = snapHelper.findSnapView(manager)
                            if (snapView != null) {
                                val pos = manager.getPosition(snapView)
                                binding.pageIndicator.setSelection(pos)
                            }
                        }
                    }
                }
            )
            binding.giftList.adapter = giftAdapter
            // The indicator is sized from the adapter before any gifts are set, and is sized again
            // once loadGifts or GiftsLoadedHandler fills the adapter.
            binding.pageIndicator.setCount(giftAdapter.itemCount)
            binding.pageIndicator.setSelected(0)
            binding.iconCharge.setOnClickListener {
                onSelect(basePanel)
            }
            // Shows the cached balance right away; refreshBalance can later replace it through
            // showBalance.
            binding.iconRemain.text =
                DrawableUtils.GradientUtils.formatBalance(
                    ZallefenApplication.app().user2.balance
                )
            loadGifts(basePanel, giftAdapter)
        }
    }


    /**
     * Builds one tab per gift category, with the scroll pivot at a quarter of the width and no
     * adjust mode.
     */
    private fun setupTabs(adapter: GiftAdapter, types: ArrayList<GiftType>) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = TabNavigatorAdapter(types, this, adapter)
    }

    private class TabNavigatorAdapter(
        val types: ArrayList<GiftType>,
        val manager: CallManager,
        val adapter: GiftAdapter
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return types.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val linePgerIndicator = LinePagerIndicator(context)
            linePgerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            linePgerIndicator.lineHeight = DensityUtil.dpToPx(manager.activity, 2f).toFloat()
            linePgerIndicator.lineWidth = DensityUtil.dpToPx(manager.activity, 30f).toFloat()
            linePgerIndicator.setColors(
                DrawableUtils.GradientUtils.resolveColor(
                    R.color.white
                )
            )
            return linePgerIndicator
        }

        /**
         * The tab index reads straight into types, the same list getCount sizes from. A tap
         * smooth-scrolls the gift list to the position the adapter reports for that category.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = SimplePagerTitleView(context)
            commonPagerTitleView.text = types[index].name
            commonPagerTitleView.normalColor =
                DrawableUtils.GradientUtils.resolveColor(
                    R.color.white_60p
                )
            commonPagerTitleView.selectedColor =
                DrawableUtils.GradientUtils.resolveColor(
                    R.color.white
                )
            commonPagerTitleView.textSize = 16f
            commonPagerTitleView.setOnClickListener {
                manager.binding.giftList.smoothScrollToPosition(
                    adapter.getPositionForTab(index)
                )
            }
            return commonPagerTitleView
        }

    }


    /**
     * Uses the shared cache when it already holds categories; otherwise it starts a request whose
     * result goes to GiftsLoadedHandler.
     */
    private fun loadGifts(
        basePanel: BasePanel,
        giftAdapter: GiftAdapter
    ) {
        if (gifts.isEmpty()) {
            loadGiftsIfEmpty(activity, GiftsLoadedHandler(basePanel, this, giftAdapter))
        } else {
            setupTabs(giftAdapter, gifts)
            giftAdapter.setGifts(gifts)
            binding.pageIndicator.setCount(giftAdapter.itemCount)
            binding.pageIndicator.setSelected(0)
        }
    }

    /**
     * Runs on the main thread, because the request is observed there. It fills the adapter only
     * when the request succeeded and the panel is still showing, so a panel closed in the meantime
     * is left alone. GiftsCallback fills the shared gifts list either way.
     */
    private class GiftsLoadedHandler(
        private val basePanel: BasePanel,
        private val manager: CallManager,
        private val giftAdapter: GiftAdapter
    ) : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            if (success) {
                if (basePanel.isShowing) {
                    manager.setupTabs(giftAdapter, gifts)
                    giftAdapter.setGifts(gifts)
                    manager.binding.pageIndicator.setCount(giftAdapter.itemCount)
                    manager.binding.pageIndicator.setSelected(0)
                }
            }
        }
    }

    /**
     * Narrows BasePanel.show's result to CallManager so CallManager calls can be chained after
     * show.
     */
    override fun show(): CallManager {
        return super.show() as CallManager
    }

    /**
     * Fetches the account on the io scheduler and delivers the result on the main thread. A
     * response that arrives after the panel closes is dropped. Only a code of 0 with data calls
     * onResp and updates the balance text. bindDisposable ties the subscription to the activity.
     */
    fun refreshBalance(onResp: (UserAccount) -> Unit): Unit {
        val fetchAccount = ZallefenApplication.instance.mainApi.getWalletAccount(1)
        val disposable = fetchAccount
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object :
                ResponseObserver<CommonRsp<UserAccountResp>?>() {
                override fun onSuccess(tCommonRsp: CommonRsp<UserAccountResp>?) {
                    if (!isShowing) {
                        return
                    }
                    if (tCommonRsp != null && tCommonRsp.code == 0 && tCommonRsp.data != null) {
                        val account = tCommonRsp.data.account
                        onResp(account)
                        showBalance(account.formatAmount)
                    }

                }
            })
        BasePanel.bindDisposable(activity, disposable)
    }

    /**
     * remain is already formatted text and is placed into the coin string resource.
     */
    fun showBalance(remain: String) {
        binding.iconRemain.text =
            activity.getString(R.string.zallefen_string_x_shan_coin, remain)
    }


    companion object {
        /**
         * Shared by every panel; each category holds its gifts, attached by GiftsCallback. An
         * empty list means nothing has loaded yet.
         */
        val gifts: ArrayList<GiftType> = ArrayList()
        /**
         * Returns without calling onResult when categories are cached or no user is logged in, so
         * onResult only runs after a response.
         */
        fun loadGiftsIfEmpty(activity: Activity, onResult: (Boolean) -> Unit) {
            if (gifts.isNotEmpty()) {
                return
            }
            if (!ZallefenApplication.getInstance().isLoggedIn()) {
                return
            }
            val fetchFollowers = ZallefenApplication.instance.mainApi.getLiveGifts()
            val disposable = fetchFollowers
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(GiftsCallback(onResult))
            BasePanel.bindDisposable(activity, disposable)
        }


        class GiftsCallback(val onResult: (Boolean) -> Unit) :
            ResponseObserver<CommonRsp<GiftsResp>?>() {
            /**
             * Only a non-null response with code 0 replaces the cache; any other response leaves
             * the cached list as it was and reports false.
             */
            override fun onSuccess(tCommonRsp: CommonRsp<GiftsResp>?) {
                if (tCommonRsp != null && tCommonRsp.code == 0) {
                    val types = tCommonRsp.data.types
                    // Attach to each type the gifts that belong to it
                    for (type in types) {
                        val typeGifts: ArrayList<Gift> = ArrayList()
                        typeGifts.addAll(
                            tCommonRsp.data.gifts.filter {
                                TextUtils.equals(it.type, type.id)
                            })
                        type.gifts = typeGifts
                    }
                    // The cache is cleared only after every category has its gifts, so on the main
                    // thread it is replaced in one step.
                    gifts.clear()
                    gifts.addAll(types)
                    onResult(true)
                    return
                }
                onResult(false)
            }

            /**
             * Failures only reach the base observer; onResult is not called, so GiftsLoadedHandler
             * gets no result.
             */
            override fun onFailure(msg: String?) {
                super.onFailure(msg)
            }
        }
    }
}

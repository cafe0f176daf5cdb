/*
 * Shows a membership purchase offer inside a centered BasePanel, with the activity acting only as
 * its host. onCreate inflates both bindings, reads the two launch extras and calls
 * showPanelDialog. That method attaches the dialog view, starts a 2.5-second auto-advance timer on
 * the header pager and loads pay options. Once options arrive, setupVipList fills a horizontal
 * plan list and, when present, a separate 999999-valued entry. selectedIndex is shared by the list
 * callback and that entry's click handler, with -1 meaning the separate entry is chosen.
 * Confirming dismisses the panel and passes the chosen item to the pay handler, and the panel's
 * dismiss callback finishes the activity.
 */
package com.zallefen.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import api.ResponseObserver
import app.databinding.ActivityBinding
import app.databinding.MembershipDialogBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AllPayOptions
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.pay.PayManager
import com.zallefen.app.ui.profile.adapter.CoinChargeAdapter
import com.zallefen.app.ui.profile.adapter.GetMemberShipDialogAdapter
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observers.TimerObserver
import java.util.concurrent.TimeUnit

class GetMemberShipDialogActivity : ZallefenActivity() {
    private lateinit var binding: ActivityBinding

    /**
     * Read from the launch intent and passed unchanged to the pay handler on confirm; defaults to
     * 0.
     */
    private var fromType: Int = 0
    /**
     * Initial header page, also read from the intent; defaults to 0.
     */
    private var selectHeadIndex: Int = 0
    private var pageTimer: TimerObserver<Long>? = null
    private lateinit var dialogViewBinding: MembershipDialogBinding
    /**
     * Holds the separately shown 999999 entry; it is set only in showSelectedPrice and stays null
     * when no such entry exists.
     */
    private var selectedData: CoinChargeData? = null
    /**
     * -1 selects selectedData; any other value defers to the adapter's own selection. It starts at
     * 0, so the list is used until the separate entry is tapped.
     */
    private var selectedIndex = 0
    private lateinit var showPanel: BasePanel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        // This binding is not the content view; showPanelDialog attaches its root to the panel.
        dialogViewBinding = MembershipDialogBinding.inflate(layoutInflater)
        fromType = intent.getIntExtra("fromType", 0)
        selectHeadIndex = intent.getIntExtra("selectHeadIndex", 0)
        setContentView(binding.root)
        showPanelDialog()
    }

    /**
     * Returns null when the container or pager is null or size is below 1, so the caller must
     * handle a missing listener. Otherwise it adds size dots and only the first gets the selected
     * drawable: size 4 gives one white dot followed by three normal ones.
     */
    private fun addDotIndicator(container: LinearLayout?, pager: ViewPager?, size: Int): GetMemberShipDialogAdapter.PageListener? {
        if (container != null && pager != null && size >= 1) {
            val dotParam = LinearLayout.LayoutParams(scaleByDensity(8f), scaleByDensity(8f))
            dotParam.leftMargin = 5
            dotParam.rightMargin = 5

            for (i in 0 until size) {
                val dot = ImageView(container.context)
                dot.layoutParams = dotParam
                dot.setBackgroundResource(if (i == 0) R.drawable.zallefen_drawable_vip_dot_white_seleted else R.drawable.zallefen_drawable_vip_dot_normal)
                container.addView(dot)
            }

            // The listener only receives the container; the caller must register it on the pager
            // itself.
            val listener = GetMemberShipDialogAdapter.PageListener(container)
            return listener
        } else {
            return null
        }
    }

    private fun setupVipList(data: List<CoinChargeData>, panel: BasePanel) {
        val adapter = CoinChargeAdapter(this, 200)
        dialogViewBinding.vipLayout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dialogViewBinding.vipLayout.adapter = adapter
        // Each callback with a CoinChargeData item stores its index, which moves the choice away
        // from the separate entry.
        adapter.setBindCallback { index, item ->
            if (item is CoinChargeData) {
                setSelectedIndex(index)
            }
        }
        dialogViewBinding.confirmButton.setOnClickListener {
            panel.dismiss()
            // When data1 is null, the panel is still dismissed but no payment starts.
            val data1 = if (selectedIndex == -1) selectedData else adapter.getSelectedItem()
            if (data1 != null) {
                com.zallefen.app.ui.pay.ZallefenPayHandlerActivity.start(this, data1, fromType)
            }
        }
        // Only the items before the first 999999 entry are listed; that entry is shown on its own.
        val vipData = mutableListOf<CoinChargeData>()
        // For values [1, 2, 999999, 3], the list gets [1, 2]; 3 comes after the break and is never
        // shown.
        for (item in data) {
            if (item.value == 999999f) {
                break
            }
            vipData.add(item)
        }
        adapter.submitItems(vipData)

        // Without a 999999 entry this returns early, leaving vipLifetimeGroup in its layout state
        // and selectedData null.
        val lifetime = data.firstOrNull { it.value == 999999f } ?: return
        showSelectedPrice(lifetime, adapter)
    }

    private fun showSelectedPrice(selectedValue: CoinChargeData, adapter: CoinChargeAdapter) {
        dialogViewBinding.vipLifetimeGroup.visibility = View.VISIBLE
        selectedData = selectedValue
        // Tapping the entry sets -1, clears the list's selection and marks the group selected, so
        // only one choice appears active.
        dialogViewBinding.vipLifetimeGroup.setOnClickListener {
            selectedIndex = -1
            adapter.clearSelection()
            dialogViewBinding.vipLifetimeGroup.isSelected = selectedIndex == -1
        }

        if (TextUtils.isEmpty(selectedValue.tips)) {
            dialogViewBinding.extraLayout.visibility = View.GONE
        } else {
            dialogViewBinding.extraLayout.visibility = View.VISIBLE
            dialogViewBinding.giveExtra.text = selectedValue.tips
        }
        // The store price from querySkuDetails replaces convertPrice when details come back; a
        // null result or a blank product id falls back to convertPrice.
        if (!TextUtils.isEmpty(selectedValue.google_prod_id)) {
            PayManager.querySkuDetails(selectedValue.google_prod_id) { skuDetails ->
                if (skuDetails == null) {
                    dialogViewBinding.lifetimePrice.text = selectedValue.convertPrice
                } else {
                    dialogViewBinding.lifetimePrice.text = skuDetails.price
                }
            }
        } else {
            dialogViewBinding.lifetimePrice.text = selectedValue.convertPrice
        }
    }


    /**
     * The group's selected state is recomputed on every call, so any non-negative index deselects
     * it.
     */
    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        dialogViewBinding.vipLifetimeGroup.isSelected = selectedIndex == -1
    }

    /**
     * Cached payOptions are reused only when their vip list is non-null; otherwise they are
     * fetched again. A non-zero code or null data means action never runs, and the plan list stays
     * empty.
     */
    private fun loadPayOptions(action: (AllPayOptions) -> Unit) {
        payOptions?.let {
            if (it.vip != null) {
                action.invoke(it)
                return
            }
        }
        addDisposable(
            ZallefenApplication.getInstance().mainApi.getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<AllPayOptions>>() {
                    override fun onSuccess(rsp: CommonRsp<AllPayOptions>) {
                        if (rsp.code == 0) {
                            // The response is cached before action runs, so later calls can skip
                            // the request.
                            rsp.data?.let { options ->
                                payOptions = options
                                action.invoke(options)
                            }
                        }
                    }
                })
        )
    }

    private fun startPageTimer() {
        // Any earlier timer is disposed first, so repeated calls never leave two timers advancing
        // the pager.
        pageTimer?.dispose()
        pageTimer = null
        // The first tick comes after 2500 ms and then every 2500 ms. Each tick moves the pager
        // forward one page from wherever it currently is.
        pageTimer = Observable.interval(2500, 2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : TimerObserver<Long>() {
                override fun onNext(t: Long) {
                    dialogViewBinding.viewPager.apply {
                        currentItem = currentItem.inc()
                    }
                }

                // Timer errors are ignored, which only stops the auto-advance.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    private fun showPanelDialog() {
        showPanel = BasePanel(this, R.layout.zallefen_layout_panel_common_center)
            .apply {
                // Every dismissal, whether from cancel, confirm or the panel itself, ends the
                // activity.
                setOnDismiss {
                    finish()
                }
            }
        showPanel.attach(dialogViewBinding.root) { _, panel ->
            dialogViewBinding.viewPager.adapter = GetMemberShipDialogAdapter(this)
            // The indicator is built for four pages.
            val pageListen = addDotIndicator(dialogViewBinding.indicatorContainer, dialogViewBinding.viewPager, 4)
            if (pageListen != null) {
                dialogViewBinding.viewPager.addOnPageChangeListener(pageListen)
            }
            // Applied after the adapter and page listener are in place.
            dialogViewBinding.viewPager.currentItem = selectHeadIndex
            startPageTimer()
            loadPayOptions { options ->
                options.vip?.let { setupVipList(it, panel) }
            }
            dialogViewBinding.cancel.setOnClickListener {
                panel.dismiss()
            }
        }
        showPanel.show()
    }

    companion object {
        /**
         * Starts with request code 100 and no enter animation, so only the panel's own appearance
         * is seen.
         */
        fun launch(activity: Activity, fromType: Int = 0, selectHeadIndex: Int = 0) {
            val intent = Intent(activity, GetMemberShipDialogActivity::class.java).putExtra("fromType", fromType).putExtra("selectHeadIndex", selectHeadIndex)
            activity.startActivityForResult(intent, 100)
            activity.overridePendingTransition(0,0)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the auto-advance so no ticks reach the pager after destruction.
        pageTimer?.dispose()
        pageTimer = null
    }

    override fun finish() {
        super.finish()
        // The exit slide runs on every finish, including the one triggered by panel dismissal.
        overridePendingTransition(0, R.anim.zallefen_anim_slide_out_bottom)
    }
}

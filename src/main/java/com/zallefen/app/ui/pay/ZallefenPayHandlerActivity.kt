/*
 * Shows one recharge item passed in through the Intent, loads its payment options from the server
 * and turns the chosen option into a paid order. Control runs start → onCreate → initView, which
 * fills the header and calls loadPayDetail. bindPayMode then fills the options adapter. A tap goes
 * through onPayClick → onPriceSelected → createOrder → handlePayInfo, which hands pay mode 4 to
 * PayManager.startPay and sends other modes to jumpToPayPage. createOrder does nothing until
 * bindPayMode has set payMode, and the paying flag allows only one order request at a time.
 */
package com.zallefen.app.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import app.databinding.PayHandlerBinding
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DrawableUtils
import json.JsonUtils
import util.ToastUtils
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.H5PageAc
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.data.PayDetailResp
import com.zallefen.app.data.PayMode
import com.zallefen.app.data.PayModePrice
import com.zallefen.app.data.ThirdPayInfo
import com.zallefen.app.data.event.ZallefenEventH5Close
import com.zallefen.app.data.event.ZallefenEventRestartAc
import com.zallefen.app.ui.pay.adapter.PayOptionsAdapter
import com.zallefen.http.rsp.CommonRsp
import api.ResponseObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZallefenPayHandlerActivity : ZallefenActivity() {
    private lateinit var binding: PayHandlerBinding

    /**
     * Set by bindPayMode; while it is null, createOrder returns without requesting an order.
     */
    private var payMode: PayMode? = null

    /**
     * Set by onPriceSelected; handlePayInfo acts only when this and payMode are both non-null, and
     * jumpToPayPage reads its source_mode.
     */
    private var selectedPrice : PayModePrice? = null

    private lateinit var optionsAdapter: PayOptionsAdapter

    /**
     * Set to true before the order request and back to false in onEnd, so taps made while a
     * request is in flight are ignored.
     */
    private var paying = false

    /**
     * Read from the "fromType" extra and sent with each order as the "source_type" log field.
     */
    private var fromType = 0

    private var payInfo = ThirdPayInfo()
    private var orderId = ""

    companion object {
        /**
         * [coinChargeData]支付配置信息
         * [fromType]来源分类
         */
        fun start(context: Context, coinChargeData: CoinChargeData, fromType: Int = 0) {
            // The "coinChargeData" and "fromType" keys must match those read in initView. The
            // slide-in animation is applied only when the context is an Activity.
            val intent = Intent(context, ZallefenPayHandlerActivity::class.java)
            intent.putExtra("coinChargeData", coinChargeData)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.zallefen_anim_slide_in_bottom, R.anim.zallefen_anim_slide_out_bottom)
            }
        }

    }

    private fun handlePayInfo(info: ThirdPayInfo, type: Int) {
        // The info is stored even when order_id is empty and the method then returns.
        payInfo = info
        if (TextUtils.isEmpty(info.order_id)) {
            return
        }

        // pay mode 4 goes through Google Play billing
        if (type == 4 && payMode != null && selectedPrice != null) {
            PayManager.startPay(info, this)
        } else if (payMode != null && selectedPrice != null) {
            jumpToPayPage(info, type)
        }
    }

    private fun onPayClick(view: View) {
        // 支付选项
        val selectedPrice = optionsAdapter.getSelectedPrice()
        // Nothing happens when the adapter has no selected price.
        if (selectedPrice != null)  onPriceSelected(selectedPrice)
    }

    private fun loadPayDetail(payModeId: Int) {
        // The request runs on the io scheduler and results arrive on the main thread. A non-zero
        // code or a failure shows a toast and closes the page. A zero code with no data or option
        // binds nothing and leaves the page open.
        this.addDisposable(
            ZallefenApplication.getInstance().getMainApi(
            ).getPayOptionDetail(payModeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<PayDetailResp?>?>() {
                override fun onSuccess(rsp: CommonRsp<PayDetailResp?>?) {
                    dismissLoading()
                    if (rsp?.code == 0) {
                        rsp.data?.option?.let { bindPayMode(it) }
                    } else {
                        ToastUtils.show(rsp?.msg ?: getString(R.string.zallefen_string_recharge_fail))
                        finish()
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    ToastUtils.show(msg)
                    finish()
                }
            })
        )
    }

    private fun onPriceSelected(selectedPrice: PayModePrice) {
        // Both pay-mode branches below make the same createOrder call.
        this.selectedPrice = selectedPrice
        if (selectedPrice.pay_mode == 4) {
            createOrder(selectedPrice)
        } else {
            createOrder(selectedPrice)
        }

    }

    private fun createOrder(selectedPrice: PayModePrice) {
        if (paying) return

        payMode ?: return

        paying = true

        // Serialized with JsonUtils and sent with the order; holds only source_type.
        val logJson = HashMap<String, String>()
        logJson["source_type"] = fromType.toString()

        showLoading()
        this.addDisposable(
            ZallefenApplication.getInstance().getMainApi().createPayOrder(
                selectedPrice.pay_mode
                , payMode!!.id
                , JsonUtils.toJson(logJson))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, ThirdPayInfo>>?>() {
                override fun onSuccess(rsp: CommonRsp<Map<String, ThirdPayInfo>>?) {
                    if (rsp != null && rsp.code == 0) {
                        // The order info is read from the "order" key. If that key is missing, no
                        // toast appears, and onEnd still clears the loading state and the paying
                        // flag.
                        val info = rsp.data["order"]
                        info?.let {
                            if (!TextUtils.isEmpty(it.order_id)) {
                                // The new order id is kept in three places: the application-wide
                                // field, the current payMode and this activity.
                                ZallefenApplication.orderId = it.order_id
                                payMode?.orderId = it.order_id
                                orderId = it.order_id
                                handlePayInfo(it, selectedPrice.pay_mode)
                            } else {
                                ToastUtils.show(getString(R.string.zallefen_string_recharge_fail))
                            }
                        }
                    } else {
                        ToastUtils.show(rsp?.msg.toString())
                        dismissLoading()
                    }
                }

                // onEnd resets state after success or failure so the user can place another order.
                override fun onEnd() {
                    super.onEnd()
                    dismissLoading()
                    paying = false
                }
            })
        )
    }

    private fun jumpToPayPage(info: ThirdPayInfo, type: Int) {
        if (TextUtils.isEmpty(info.order_id)) return
        // The order id is parsed to Long and saved with its pay type through
        // AppPreferences.addCheckOrder.
        AppPreferences.addCheckOrder(info.order_id.toLong(), type)

        // With an empty check_page_url no page opens. A jump_type of "1" opens H5PageAc. Otherwise
        // source_mode 19 uses ChatNavigator.openPayPage, and every other value uses
        // openPayPageInApp.
        if (info.check_page_url.isNotEmpty()) {
            if (TextUtils.equals(info.jump_type, "1")) {
                H5PageAc.open(this, info.check_page_url)
            } else {
                if (selectedPrice?.source_mode == 19) {
                    ChatNavigator.openPayPage(this, info.check_page_url)
                } else ChatNavigator.openPayPageInApp(this, info.check_page_url)

            }
        }

    }

    private fun bindPayMode(payMode: PayMode) {
        if (payMode.isVip) {
            binding.itemIcon.setImageResource(R.drawable.zallefen_drawable_pay_vip_icon)
        }
        binding.itemName.text = payMode.payName

        binding.itemPrice.text = payMode.convertPrice
        this.payMode = payMode
        if (!TextUtils.isEmpty(payMode.google_prod_id)) {
            // Options are filled only after the SKU lookup calls back. Without SKU details, or
            // when hasNgc matches the SKU's currency code, every pay mode 4 option is dropped
            // first. For example, modes [4, 1, 4] become [1].
            PayManager.querySkuDetails(payMode.google_prod_id) { details: SkuDetails? ->
                this.payMode = payMode
                if (payMode.pay_mode_prices != null && payMode.pay_mode_prices.isNotEmpty()) {
                    val prices: MutableList<PayModePrice> = payMode.pay_mode_prices.toMutableList()
                    val detailText = details?.priceCurrencyCode ?: ""
                    val app = ZallefenApplication.getApp()
                    val rsp = app.config
                    // Google Play options are hidden when hasNgc matches the SKU price currency.
                    val isDisabled = rsp?.extensions?.hasNgc(detailText) ?: false
                    if (details == null || isDisabled) { // hide the Google Play options (pay mode 4)
                        val it = prices.iterator()
                        while (it.hasNext()) {
                            val price = it.next()
                            if (price.pay_mode == 4) {
                                it.remove()
                            }
                        }
                        optionsAdapter.updatePrices(prices, payMode.google_prod_id)
                    } else {
                        optionsAdapter.updatePrices(payMode.pay_mode_prices, payMode.google_prod_id)
                    }
                }
            }
        } else {
            this.payMode = payMode
            // Without a Google product id, the server's price list is shown unchanged; an empty or
            // null list leaves the adapter as it was.
            if (payMode.pay_mode_prices != null && payMode.pay_mode_prices.isNotEmpty()) {
                optionsAdapter.updatePrices(payMode.pay_mode_prices, payMode.google_prod_id)
            }
        }
    }

    private fun initView() {
        val intent = intent
        // Without the coinChargeData extra, the method returns before the adapter, click listeners
        // or detail request are set up.
        val data = intent.getParcelableExtra<CoinChargeData>("coinChargeData") ?: return

        fromType = intent.getIntExtra("fromType", 0)

        optionsAdapter = PayOptionsAdapter(this)

        binding.rechargeList.layoutManager = LinearLayoutManager(this)
        binding.rechargeList.adapter = optionsAdapter

        binding.payLayout.setOnClickListener(this::onPayClick)
        binding.payBack.setOnClickListener(this::onCloseClick)


        if (data.isVip) {
            binding.itemIcon.setImageResource(R.drawable.zallefen_drawable_pay_vip_icon)
        }
        binding.itemName.text = data.payName
        // An extra_value of 0.0 or below hides the bonus label; a positive value is formatted into
        // the "plus" string.
        if (data.extra_value <= 0.0f) {
            binding.itemExtra.visibility = View.GONE
        } else {
            binding.itemExtra.visibility = View.VISIBLE
            binding.itemExtra.text = ZallefenApplication.getApp().getString(
                R.string.zallefen_string_plus_count2,
                DrawableUtils.GradientUtils.format(data.extra_value)
            )
        }

        binding.itemPrice.text = data.convertPrice

        loadPayDetail(data.id)
    }

    override fun finish() {
        super.finish()
        // Applied on every finish, including the error paths in loadPayDetail, so the page always
        // slides out downward.
        overridePendingTransition(0, R.anim.zallefen_anim_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PayHandlerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        initView()

        onInitComplete()
        // PayManager is initialized only when it reports it is not ready, so reopening the page
        // does not initialize it a second time.
        if (!PayManager.isReady()) {
            PayManager.init(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()

        // checkOrdersOnUiThread runs on every resume, including the return from a payment page.
        checkOrdersOnUiThread()
    }

    private fun onInitComplete() {
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventH5Close) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: ZallefenEventRestartAc) {
    }

}

/*
 * Keeps one process-wide billing client and the last product details found, which is what startPay
 * buys. Callers run init with an activity, price a product with querySkuDetails, then call
 * startPay with the server order, whose id travels in the purchase's account identifiers. When the
 * store reports a bought product, onPurchasesUpdated reads that id back and posts the receipt. If
 * the server answers with code 0, it consumes the purchase, stores the order for checking and asks
 * the paying screen to check its orders.
 */
package com.zallefen.app.ui.pay

import android.app.Activity
import api.ResponseObserver
import util.ToastUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zallefen.app.R
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ThirdPayInfo
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The app's wrapper of Google Play billing (pay mode 4): store prices for the recharge lists and
 * the purchase of an order. A bought product is sent to "pay/update_receipt" and its order joins
 * the stored orders that the pay check confirms.
 */
object PayManager {
    /**
     * Created by the first init and reused afterwards, and null until then.
     */
    private var client: BillingClient? = null
    /**
     * Set only by a query that found its product, so a failed query keeps the earlier one.
     */
    private var lastSku: SkuDetails? = null
    /**
     * Weak, so the callback does not keep a closed screen alive, and get() may be null by the time
     * a receipt is confirmed.
     */
    private var payActivity: WeakReference<Activity>? = null

    fun isReady(): Boolean = client?.isReady == true

    fun init(activity: Activity) {
        // Built on the application context, so it does not hold the activity passed in, and a
        // later init reuses the client and only reconnects.
        val billing = client ?: BillingClient.newBuilder(activity.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases().build().also { client = it }
        billing.startConnection(object : BillingClientStateListener {
            // Setup results are not acted on here, and readiness is read later through isReady.
            override fun onBillingSetupFinished(result: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Answers null when the store has no such product (or billing is unavailable). */
    fun querySkuDetails(productId: String, callback: (SkuDetails?) -> Unit) {
        val billing = client
        // Answers null at once, without asking the store, before init or while the client is not
        // connected.
        if (billing == null || !billing.isReady) {
            callback(null)
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.INAPP).build()
        billing.querySkuDetailsAsync(params) { _, list ->
            val details = list?.firstOrNull { it.sku == productId }
            if (details != null) lastSku = details
            callback(details)
        }
    }

    /** Buys the product last priced (the pay screen's) for the server order [info]. */
    fun startPay(info: ThirdPayInfo, activity: Activity) {
        val billing = client
        val sku = lastSku
        payActivity = WeakReference(activity)
        // With no client or no priced product, no flow is launched, and the server order id is
        // carried in the flow's profile id so onPurchasesUpdated can read it back.
        val result = if (billing == null || sku == null) null else billing.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setSkuDetails(sku).setObfuscatedProfileId(info.order_id).build())
        // A null result, meaning nothing was launched, is also not OK, so it shows the failure
        // toast too.
        if (result?.responseCode != BillingClient.BillingResponseCode.OK) {
            ToastUtils.show(activity.getString(R.string.zallefen_string_recharge_fail))
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Failed or cancelled updates are ignored.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            // Pending purchases are skipped, and only completed ones go on to the server.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // The profile id must parse as a number: "123" gives order 123, while "abc" or a
            // missing id skips the purchase.
            val orderId = purchase.accountIdentifiers?.obfuscatedProfileId?.toLongOrNull() ?: continue
            // Sends pay mode 4 and the order id, with the purchase's original JSON as the receipt.
            ZallefenApplication.getInstance().getMainApi()
                .updatePayReceipt(4, orderId, purchase.originalJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<CommonRsp<*>?>() {
                    override fun onSuccess(rsp: CommonRsp<*>?) {
                        // A non-zero code or a null reply leaves the purchase unconsumed and the
                        // order unstored.
                        if (rsp?.code != 0) return
                        // Consuming lets the same in-app product be bought again.
                        client?.consumeAsync(ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
                        // Stored before the check is asked for, so the check finds this order.
                        AppPreferences.addCheckOrder(orderId, 4)
                        (payActivity?.get() as? ZallefenActivity)?.checkOrdersOnUiThread()
                    }
                })
        }
    }
}

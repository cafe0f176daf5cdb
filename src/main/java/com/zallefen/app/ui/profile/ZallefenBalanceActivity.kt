/*
 * Shows the user's wallet balance and a two-column grid of coin charge packages, and opens
 * ZallefenPayHandlerActivity for the package the user picks. The balance first comes from the
 * launching Intent extra, then is refreshed from the wallet API on every resume. Package lists
 * come from the static ZallefenActivity.payOptions cache, which is fetched and replaced when the
 * needed list is absent. The common list fills the grid, and the popup list drives an optional
 * first-recharge banner. initViews must create the adapter before withCommonOptions runs, because
 * a cache hit calls back at once.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BalanceBinding
import app.util.GradientUtils
import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AllPayOptions
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountResp
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.pay.PayManager
import com.zallefen.app.ui.profile.adapter.BalanceAdapter
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import statusbar.StatusBarHelper
import decoration.GridSpacingDecoration

class ZallefenBalanceActivity : ZallefenActivity() {

    private lateinit var binding: BalanceBinding
    private lateinit var adapter: BalanceAdapter

    /**
     * Null until a wallet fetch returns code 0 with a non-null account; after that it holds the
     * last fetched account.
     */
    private var account: UserAccount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come first: withCommonOptions can call adapter.updateCoins synchronously on a cache
        // hit, and adapter is a lateinit assigned inside initViews.
        initViews()
        withCommonOptions {
            // On the fetch path the common list may still be null, in which case the grid is not
            // filled.
            it.common?.let { coins ->
                adapter.updateCoins(coins)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on each return to this screen, for example after a
        // payment, so the amount shown is re-read from the server.
        loadUserAccount()
    }

    private fun initViews() {
        // A missing extra yields 0f, which stays on screen until loadUserAccount succeeds.
        showBalance(intent.getFloatExtra(ARG_BALANCE_USER_ACCOUNT, 0f))
        StatusBarHelper.adjustToolbar(this@ZallefenBalanceActivity, binding.toolbar)
        setStatusBarMode()
        // The bottom margin grows by the navigation bar height so moneyLayout sits above the bar,
        // e.g. a 16 px margin with a 48 px bar becomes 64 px.
        if (DisplayUtils.hasNavigationBar(this@ZallefenBalanceActivity)) {
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this@ZallefenBalanceActivity)
            val layoutParams = binding.moneyLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin += navigationBarHeight
        }

        adapter = BalanceAdapter(this)
        binding.chargeRecyclerview.layoutManager = GridLayoutManager(this@ZallefenBalanceActivity, 2)
        binding.chargeRecyclerview.addItemDecoration(
            GridSpacingDecoration(
                this, dpToPx(0f), dpToPx(16f)
            )
        )
        binding.chargeRecyclerview.adapter = adapter
        // The position is ignored; startPayment acts only when the clicked item is a
        // CoinChargeData.
        adapter.setBindCallback { position: Int, clickedItem: Any ->
            startPayment(clickedItem) }

        binding.back.setOnClickListener(::onBackClicked)
        binding.moreTrans.setOnClickListener(::onTransactionsClicked)

        setupFirstRechargeButton()
    }

    private fun setupFirstRechargeButton() {
        // Hidden by default, so the banner shows only when the popup list holds an entry whose
        // group_id is "1".
        binding.rechargeLayout.visibility = View.GONE
        withPopupOptions { options ->
            val coins = options.popup ?: return@withPopupOptions
            if (coins.isEmpty()) {
                return@withPopupOptions
            }

            // TextUtils.equals compares by content, so a null group_id never matches "1".
            val coin = coins.firstOrNull { TextUtils.equals(it.group_id, "1") }
            if (coin != null) {
                binding.rechargeLayout.visibility = View.VISIBLE

                // When a product id exists, the price text comes from PayManager.querySkuDetails;
                // a null result falls back to coin.convertPrice, as does an empty id.
                if (!TextUtils.isEmpty(coin.google_prod_id)) {
                    PayManager.querySkuDetails(coin.google_prod_id) {
                        // Built but never output
                        "PromptRechargeAdapter Adapter thread:${Thread.currentThread().name} --- $it"
                        if (it == null) {
                            binding.firstPrice.text = coin.convertPrice
                        } else {
                            binding.firstPrice.text = it.price
                        }
                    }
                } else {
                    binding.firstPrice.text = coin.convertPrice
                }
                binding.firstName.text = coin.name
                binding.rechargeLayout.setOnClickListener {
                    ZallefenApplication.getInstance().trackEvent("click_on_first_recharge_item", 1)
                    // Unlike the grid path in startPayment, the banner starts payment without the
                    // extra argument 10.
                    ZallefenPayHandlerActivity.start(
                        this@ZallefenBalanceActivity, coin
                    )
                }
            }
        }
    }

    private fun loadUserAccount() {
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // onSuccess can touch views directly.
        addDisposable(
            ZallefenApplication.getInstance()
                .mainApi
                .getWalletAccount(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    ResponseObserver<CommonRsp<UserAccountResp?>>() {
                    override fun onSuccess(resp: CommonRsp<UserAccountResp?>) {
                        // On a non-zero code or a missing account, the field and the balance shown
                        // keep their previous values.
                        if (resp.code == 0) {
                            val fetched = resp.data?.account ?: return
                            this@ZallefenBalanceActivity.account = fetched

                            account?.let { acc ->
                                showBalance(acc.amount)
                            }
                        }
                    }
                })
        )
    }


    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onTransactionsClicked(view: View?) {
        TransactionsActivity.start(this@ZallefenBalanceActivity)
    }

    private fun startPayment(o: Any?) {
        o?.let {
            if (it is CoinChargeData) {
                // The third argument 10 is passed only for grid items.
                ZallefenPayHandlerActivity.start(this@ZallefenBalanceActivity, it, 10)
            }
        }
    }

    /**
     * Uses the shared ZallefenActivity.payOptions only when its common list is set; otherwise it
     * fetches and replaces the whole cached object. The callback is crossinline because it runs
     * inside the observer. On a non-zero code or null data the callback never runs.
     */
    private inline fun withCommonOptions(crossinline callback: (AllPayOptions) -> Unit) {
        // A cache hit calls back synchronously. If the cache is empty, this call and
        // withPopupOptions may each fetch, and the later response replaces payOptions.
        if (ZallefenActivity.payOptions?.common != null) {
            val allPayOptions = ZallefenActivity.payOptions ?: return
            callback(allPayOptions)
            return
        }
        addDisposable(
            ZallefenApplication.getInstance()
                .mainApi
                .getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<AllPayOptions?>>() {
                    override fun onSuccess(resp: CommonRsp<AllPayOptions?>) {
                        if (resp.code == 0) {
                            val allPayOptions = resp.data ?: return
                            ZallefenActivity.payOptions = allPayOptions
                            callback(allPayOptions)
                        }
                    }
                })
        )
    }

    private inline fun withPopupOptions(crossinline callback: (AllPayOptions) -> Unit) {
        // Same flow as withCommonOptions, but the cache counts as usable only when its popup list
        // is set.
        if (ZallefenActivity.payOptions?.popup != null) {
            val allPayOptions = ZallefenActivity.payOptions ?: return
            callback(allPayOptions)
            return
        }

        addDisposable(ZallefenApplication.getInstance()
                .mainApi
                .getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<AllPayOptions?>?>() {
                    override fun onSuccess(rsp: CommonRsp<AllPayOptions?>?) {
                        // The response type is nullable here, so a null response is skipped like a
                        // non-zero code.
                        if (rsp != null && rsp.code == 0) {
                            val allPayOptions = rsp.data ?: return
                            ZallefenActivity.payOptions = allPayOptions
                            callback(allPayOptions)
                        }
                    }

                    // Only delegates to the base observer.
                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    private fun showBalance(f: Float) {
        // The text comes entirely from GradientUtils.formatAmount.
        binding.account.text = GradientUtils.formatAmount(f)
    }

    companion object {
        private const val ARG_BALANCE_USER_ACCOUNT = "balance_user_account"

        /**
         * The amount travels as a float extra under ARG_BALANCE_USER_ACCOUNT and is read back by
         * getFloatExtra in initViews.
         */
        fun start(context: Context, userAccountAmount: Float) {
            val starter = Intent(context, ZallefenBalanceActivity::class.java)
            starter.putExtra(ARG_BALANCE_USER_ACCOUNT, userAccountAmount)
            context.startActivity(starter)
        }
    }
}

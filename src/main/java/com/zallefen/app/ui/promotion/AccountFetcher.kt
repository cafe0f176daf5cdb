/*
 * Builds a recharge panel that shows coin packages in a three-column grid and starts payment for
 * the selected package. The panel content is set up in init: layout, item spacing, click handlers
 * and the package request. The package and balance requests register their disposables with the
 * host activity. Both requests drop their response if the panel is no longer showing.
 */
package com.zallefen.app.ui.promotion

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ResponseObserver
import app.databinding.ChargePanelBinding
import app.util.AppUtils
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BasePanel
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountResp
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.promotion.adapter.CoinReChargeAdapter
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountFetcher(val activity: Activity, val fromType: Int = 0) : BasePanel(activity) {
    private val binding = ChargePanelBinding.inflate(activity.layoutInflater)

    init {
        // All view setup runs inside the setContent callback, which receives the panel that
        // fetchCoinOptions later checks.
        setContent(binding.root) { _, panel ->
            AppUtils.setViewRoundCorners(binding.chargeButton, DisplayUtils.dp2px(activity, 24f))
            binding.chargeList.layoutManager = GridLayoutManager(activity, 3)
            val adapter = CoinReChargeAdapter(activity)
            binding.chargeList.adapter = adapter
            binding.chargeList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds 14 dp below every grid item; the other sides keep the default offsets.
                    outRect.bottom = DisplayUtils.dp2px(activity, 14f)
                }
            })
            adapter.setOnItemClickListener { _, any ->
                val record = any as CoinChargeData
                // Changes the clicked record itself, so the value travels with the item that the
                // charge button later passes on.
                record.account_type = 2
            }
            binding.chargeButton.setOnClickListener {
                // Does nothing when no item is selected.
                adapter.selectedItem?.let {
                    ZallefenPayHandlerActivity.start(activity, it, fromType)
                }
            }
            fetchCoinOptions(panel, adapter)
        }
    }

    private fun fetchCoinOptions(
        panel: BasePanel,
        adapter: CoinReChargeAdapter
    ) {
        // Request arguments are 1 and 0; disposal is tied to the activity rather than the panel.
        val disposable = ZallefenApplication.getInstance().getApi().getPayOptions(1, 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, List<CoinChargeData>>>>() {
                override fun onSuccess(resp: CommonRsp<Map<String, List<CoinChargeData>>>) {
                    // A response that arrives after the panel closes is discarded, so the adapter
                    // is never filled for a hidden panel.
                    if (!panel.isShowing) {
                        return
                    }
                    if (resp.code == 0) {
                        // Only the list under the "options" key is used; if that key is missing,
                        // the adapter keeps its current data.
                        val coinChargeDataList = resp.data.get("options")
                        if (coinChargeDataList != null) {
                            adapter.replaceData(coinChargeDataList)
                        }
                    }
                }
            })
        BasePanel.addDisposable(activity, disposable)
    }

    /**
     * Calls onResp with the account before updating the balance text, and only on code 0 with
     * non-null data while the panel is showing.
     */
    fun refreshBalance(onResp: (UserAccount) -> Unit) {
        val disposable = ZallefenApplication.getInstance().getApi().getWalletAccount(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<UserAccountResp>>(){
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                    if (!isShowing) {
                        return
                    }
                    if (rsp != null && rsp.code == 0) {
                        val accountResp = rsp.data
                        if (accountResp != null) {
                            onResp(accountResp.account)
                            showBalance(accountResp.account.formatAmount)
                        }
                    }
                }
            })
        BasePanel.addDisposable(activity, disposable)
    }

    private fun showBalance(balance: String) {
        binding.panelBalance.text = activity.getString(R.string.zallefen_string_yu_e_x, balance)
    }

    override fun show(): AccountFetcher {
        // Narrows the return type so callers can chain AccountFetcher methods after show().
        return super.show() as AccountFetcher
    }
}

/*
 * Lets the user pick a gift from a panel and returns it to the caller only when the loaded wallet
 * balance covers its price. setupGiftPanel shows a CallManager panel and, once the panel is ready,
 * loads the wallet account, caches it in account and shows its balance. A gift to send arrives as
 * a ZallefenEventSendGift on the main thread. checkBalanceThenSend then does one of two things: it
 * runs the send action, which sets RESULT_OK with the gift and finishes, or it shows a dialog
 * whose OK button opens an AccountFetcher. A later ZallefenEventH5Close with code 1 refreshes
 * account through the latest fetcher, so the next check sees the new balance.
 */
package com.zallefen.app.ui.call

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.ResponseObserver
import app.databinding.GiftSelectBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.Gift
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountResp
import com.zallefen.app.data.event.ZallefenEventH5Close
import com.zallefen.app.data.event.ZallefenEventSendGift
import com.zallefen.app.ui.promotion.AccountFetcher
import com.zallefen.base.dlg.FcCommonDlg
import com.zallefen.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode

class ZallefenGiftSelectActivity : ZallefenActivity() {

    companion object SelectLauncher {
        /**
         * Both paths use request code 100. The callback path needs an ZallefenActivity caller and a
         * non-null callback; otherwise the result arrives through onActivityResult.
         */
        fun start(
            activity: Activity,
            chatBoxId: Long,
            callback: ZallefenActivity.ActivityResultCallback?
        ) {
            val intent = Intent(
                activity,
                ZallefenGiftSelectActivity::class.java
            )
            intent.putExtra("chatBoxId", chatBoxId)
            if (activity is ZallefenActivity && callback != null) {
                (activity as ZallefenActivity).startActivityForResultWithCallback(intent, 100, callback)
            } else {
                activity.startActivityForResult(intent, 100)
            }
            activity.overridePendingTransition(0, 0)
        }
    }

    private lateinit var binding: GiftSelectBinding
    private lateinit var giftPanel: CallManager
    /**
     * Set from the intent in onCreate with a default of 0, so once onCreate has run it is never
     * null.
     */
    private var chatBoxId: Long? = null
    /**
     * Cached wallet account. It is null until the wallet request or a fetcher refresh succeeds,
     * and checkBalanceThenSend then treats the balance as 0.
     */
    private var account: UserAccount? = null
    private var accountFetcher: AccountFetcher? = null

    private fun checkBalanceThenSend(gift: Gift, onEnough: () -> Unit) {
        // With no account loaded the balance counts as 0f, so any gift priced above zero shows the
        // dialog. For example, amount 5.0 with price 10 shows it, while amount 10.0 with price 10
        // sends.
        if ((if (account != null) account!!.amount else 0f) < gift.price) {
            FcCommonDlg(this)
                .setContent(
                    R.layout.zallefen_layout_dialog_yu_e_bu_zu,
                    object : FcCommonDlg.DialogListener {
                        override fun onShow(dialog: Dialog) {
                            (dialog.findViewById<View>(R.id.yu_e_remind_desc) as? TextView)?.setText(
                                getString(
                                    R.string.zallefen_string_can_not_afford_the_gift,
                                    account?.formatAmount ?: "0"
                                )
                            )
                            (dialog.findViewById<View>(R.id.cancel) as? TextView)
                                ?.setText(getString(R.string.zallefen_string_cancel)
                                )
                            dialog.findViewById<View>(R.id.cancel)
                                ?.setOnClickListener { dialog.dismiss() }
                            dialog.findViewById<View>(R.id.ok)
                                ?.setOnClickListener {
                                    dialog.dismiss()
                                    // Dismiss before starting the fetch. A later ZallefenEventH5Close
                                    // with code 1 reloads the account through this fetcher.
                                    startAccountFetch()
                                }
                        }
                        override fun onDismiss(dialog: Dialog) {}
                    }).show()
        } else {
            // onEnough runs synchronously here. The dialog path never runs it, so after the
            // balance is refreshed the gift must be sent again by a new event.
            onEnough()
        }
    }

    private fun startAccountFetch() {
        // Each call builds a new fetcher and replaces accountFetcher, so only the latest one is
        // refreshed on ZallefenEventH5Close.
        val fetcher = AccountFetcher(this, 5)
        // The balance refresh waits until the fetcher's panel is attached, and its result replaces
        // the cached account.
        fetcher.setOnPanelAttached { _ ->
            fetcher.refreshBalance { account ->
                this@ZallefenGiftSelectActivity.account = account
            }
        }
        (fetcher.show().also { accountFetcher = it })
    }

    private fun setupGiftPanel() {
        val panel = CallManager(this)
        // Selecting in the panel opens a fetcher, the same action as the dialog's OK button.
        panel.onSelect = { this@ZallefenGiftSelectActivity.startAccountFetch() }
        panel.setOnPanelReady { userCallBuilder ->
            // Load the account and show its balance in the gift panel
            this.addDisposable(
                ZallefenApplication.getInstance().mainApi
                    .getWalletAccount(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ResponseObserver<CommonRsp<UserAccountResp>>() {
                        public override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                            // The response is applied only while the panel's builder is still
                            // active and the call returned code 0 with data. Otherwise the cached
                            // account and the shown balance stay as they were.
                            if (userCallBuilder.isActive && rsp != null && rsp.code == 0 && rsp.data != null) {
                                val account = rsp.data!!.account
                                this@ZallefenGiftSelectActivity.account = account
                                giftPanel.showBalance(account.formatAmount)
                            }
                        }
                    }))
        }
        // Closing the panel also closes the activity; without an earlier setResult the caller
        // receives RESULT_CANCELED.
        panel.setOnClosed { finish() }
        // onSuccess reads giftPanel only inside the asynchronous wallet response, which is
        // delivered on the main thread after this assignment.
        giftPanel = panel.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chatBoxId = intent.getLongExtra("chatBoxId", 0)
        setupGiftPanel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventSendGift) {
        if (chatBoxId != null) {
            checkBalanceThenSend(event.gift) {
                val intent = Intent()
                intent.putExtra("gift", event.gift)
                // The "app" extra names this activity as the sender of the result, alongside the
                // chosen gift.
                intent.putExtra("app", "ZallefenGiftSelectActivity")
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventH5Close: ZallefenEventH5Close?) {
        if (eventH5Close == null) return
        // Only code 1 triggers a refresh, and only when a fetcher was opened and is still active;
        // other codes are ignored.
        if (eventH5Close.code == 1) {
            if (accountFetcher != null && accountFetcher!!.isActive) {
                accountFetcher!!.refreshBalance { account ->
                    this@ZallefenGiftSelectActivity.account = account
                }
            }
        }
    }
}

/*
 * Shows the settings screen and wires its rows to navigation, external pages and two confirmation
 * dialogs. The sign-out dialog's positive button calls logout, which starts the server logout
 * request and then, without waiting, posts the back-to-main event, clears the app session, opens
 * the main page and finishes. Account closure calls closeProfile and reuses that same logout path
 * when the response is not judged failed. Each dialog is kept in a field so that onDestroy can
 * dismiss it.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.databinding.SettingBinding
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DefaultKeys
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.event.ZallefenEventAppBackToMainPage
import com.zallefen.http.rsp.CommonRsp
import api.ResponseObserver
import dialog.ConfirmDialog
import observers.LogoutObserver

class ZallefenSettingActivity : ZallefenActivity() {
    private lateinit var binding: SettingBinding
    /**
     * Each dialog field holds the most recent dialog built by its show method, and onDestroy
     * dismisses and nulls both.
     */
    private var exitDialog: ConfirmDialog? = null
    private var disableAccountDialog: ConfirmDialog? = null

    private fun disableAccount() {
        addDisposable(
            ZallefenApplication.getInstance().getMainApi()
                .closeProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                    override fun onSuccess(commonRsp: CommonRsp<*>) {
                        // Only a response that isFailed accepts leads to sign-out; otherwise the
                        // user stays signed in on this screen.
                        if (!isFailed(commonRsp)) {
                            logout()
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        // hideLoading runs from onEnd, whatever the outcome of the request.
                        hideLoading()
                    }
                })
        )
    }

    private fun initViews() {
        binding.versionValue.text = (getString(R.string.zallefen_string_app_v, "1.0.0"))
        binding.settingBack.setOnClickListener {
            onBackPressed()
        }
        binding.blackListLayout.setOnClickListener {
            ZallefenBlockListActivity.start(this@ZallefenSettingActivity)
        }
        binding.logOutLayout.setOnClickListener {
             showExitDialog()
        }
        binding.disableAccountLayout.setOnClickListener {
            showDisableAccountDialog()
        }
        // The listener is attached first, but the row is hidden straight after, so its dialog
        // opens only if something makes the row visible again.
        binding.disableAccountLayout.setVisibility(View.GONE)
        binding.privacyLayout.setOnClickListener {
            ChatNavigator.openUrl(this@ZallefenSettingActivity, DefaultKeys.getConfig().buildURLs.privacyURL)
        }
        binding.termsLayout.setOnClickListener {
            ChatNavigator.openUrl(
                this@ZallefenSettingActivity, DefaultKeys.getConfig().buildURLs.eulaURL
            )
        }
        reserved()
    }

    private fun logout() {
        // The request runs asynchronously, so the local sign-out and navigation below go ahead
        // without its result.
        addDisposable(
            ZallefenApplication.getSession().api.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LogoutObserver())
        )
        // The event is posted before the app session is cleared, and this activity's own handler
        // for it does nothing.
        ZallefenApplication.getEventBus()
                .post(ZallefenEventAppBackToMainPage())
        ZallefenApplication.getApp().logout()
        // Signed out, this opens the login screen.
        ChatNavigator.openMainPage(this)

        // Finishing removes settings from the back stack, so Back from the newly opened page does
        // not return here.
        finish()
    }

    private fun showDisableAccountDialog() {
        disableAccountDialog = ConfirmDialog(this)
        disableAccountDialog?.setTitle(getString(R.string.zallefen_string_disable_account_title))
        disableAccountDialog?.setPositiveText(getString(R.string.zallefen_string_ok))
        disableAccountDialog?.setOnPositiveClick {
            disableAccount()
        }
        disableAccountDialog?.show()
    }

    private fun showExitDialog() {
        exitDialog = ConfirmDialog(this)
        exitDialog?.setTitle(getString(R.string.zallefen_string_confirm_exit))
        exitDialog?.setPositiveText(getString(R.string.zallefen_string_ok))
        exitDialog?.setOnPositiveClick {
            logout()
        }
        exitDialog?.show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        exitDialog?.dismiss()
        exitDialog = null
        disableAccountDialog?.dismiss()
        disableAccountDialog = null
    }

    override fun onEventMainThread(page: ZallefenEventAppBackToMainPage) {
    }

    /**
     * reserved is called last in initViews and has an empty body.
     */
    @SuppressLint("CheckResult")
    private fun reserved() {}
}

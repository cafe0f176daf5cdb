/*
 * Reads the account ID and password, rejects blank input, and sends both with the client info to
 * the login API. Codes 0 and 9040 are posted as ZallefenEventUserLoginSync for the login screen to
 * handle. Any other code shows the server message here and the screen stays open.
 */
package com.zallefen.app.ui.login

import android.os.Bundle
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.event.ZallefenEventUserLoginSync
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.rsp.CommonRsp
import app.databinding.ActivityIntyoUserLoginPageBinding
import io.reactivex.schedulers.Schedulers
import util.ToastUtils

/**
 * Login with account ID and password. This screen stores nothing itself. It passes the response to
 * ZallefenLoginActivity through the event bus and closes.
 */
class ZallefenUserLoginPageActivity : ZallefenActivity() {
    private lateinit var binding: ActivityIntyoUserLoginPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntyoUserLoginPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.loginButton.setOnClickListener { submitLogin() }
    }

    private fun initViews() {}

    private fun submitLogin() {
        // The blank check uses the trimmed text, but the untrimmed ID is sent with "+" in front.
        // For example, " 123" passes and is sent as "+ 123".
        val loginId = binding.idInput.getText().toString()
        if (TextUtils.isEmpty(loginId.trim())) {
            ToastUtils.showText(getString(R.string.zallefen_string_login_other_id))
            return
        }
        val pwd = binding.passwordInput.getText().toString()
        // The password is checked trimmed but sent exactly as typed, so leading or trailing spaces
        // stay in it.
        if (TextUtils.isEmpty(pwd.trim())) {
            ToastUtils.showText(getString(R.string.zallefen_string_login_other_pwd))
            return
        }
        val deviceInfo: String = ZallefenApplication.getInstance().buildClientInfo().toJson()
        // Empty client info returns silently, with no toast.
        if (TextUtils.isEmpty(deviceInfo)) return
        addRequest(ZallefenApplication.getInstance().mainApi.login(
            "+" + loginId, pwd, deviceInfo
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
            ResponseObserver<CommonRsp<CommonLoginData>>() {
            override fun onStart() {
                super.onStart(); showLoadingDialog()
            }

            override fun onEnd() {
                super.onEnd(); hideLoadingDialog()
            }

            override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                // Hidden here as well because finish() may follow immediately.
                hideLoadingDialog()
                // 9040 is forwarded rather than toasted so the login screen can show it in its
                // dialog. The post comes before finish.
                if (rsp.code == 0 || rsp.code == 9040) {
                    ZallefenApplication.getEventBus().post(ZallefenEventUserLoginSync(rsp))
                    finish()
                } else {
                    if (!TextUtils.isEmpty(rsp.msg)) ToastUtils.showText(rsp.msg)
                }
            }

            // On request failure the message is shown and the screen stays open for another try.
            override fun onFailure(msg: String) {
                ToastUtils.showText(msg)
            }
        }))
    }
}

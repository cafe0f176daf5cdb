/*
 * Lets the user set a new password using a captcha passed in the launching intent. onCreate stores
 * the captcha and masks both fields. Each field's text watcher re-runs updateSubmitButton, so
 * submit is enabled only while both fields hold text. Two toggle buttons each flip their own flag
 * and swap the masking on one field. submitNewPassword checks that the trimmed inputs match, then
 * sends the account mobile, the captcha and the password to resetPassword, shows loading until
 * onEnd, and goes back when the code is 0.
 */
package com.zallefen.app.ui.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.databinding.ActivityLoginPasswordBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.http.rsp.CommonRsp
import api.ResponseObserver
import statusbar.StatusBarHelper
import util.ToastUtils
import kotlin.text.trim

class ZallefenLoginPasswordActivity : ZallefenActivity() {
    private lateinit var binding: ActivityLoginPasswordBinding
    
    /**
     * True while the new-password field is shown in plain text; both flags start false to match
     * the masking set in onCreate.
     */
    private var passwordVisible = false
    /**
     * Tracks the plain-text state of the confirm field, editNewPasswordAgain, and not of any
     * captcha input.
     */
    private var captchaVisible = false
    
    /**
     * This is sent with the new password in resetPassword and is filled from the intent extra.
     */
    private var captcha = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.init(this)
        StatusBarHelper.setTitleBar(this, binding.toolbar)

        // When the extra is missing, onCreate returns here, so no listeners are attached and the
        // submit button is never wired.
        captcha = intent.getStringExtra("captcha") ?: return

        binding.backButton.setOnClickListener { onBackClicked(it) }

        binding.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editNewPasswordAgain.transformationMethod = PasswordTransformationMethod.getInstance()
        
        // Both watchers call the same check, so an edit in either field re-evaluates the button.
        binding.editNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        
        binding.editNewPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        
        binding.toggleNewPasswordButton.setOnClickListener{toggleNewPasswordVisibility(it)}
        binding.toggleConfirmPasswordButton.setOnClickListener{toggleConfirmPasswordVisibility(it)}
        // The button starts disabled because both fields are empty at this point.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener{onSubmitClicked(it)}
    }

    private fun onSubmitClicked(it: View) {
        submitNewPassword()
    }

    private fun toggleNewPasswordVisibility(it: View) {
        // The flag is flipped first, and the branch then applies the new state: true shows plain
        // text, false masks again.
        passwordVisible = !passwordVisible

        if (passwordVisible) {
            binding.editNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun toggleConfirmPasswordVisibility(it: View) {
        captchaVisible = !captchaVisible

        if (captchaVisible) {
            binding.editNewPasswordAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.editNewPasswordAgain.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun updateSubmitButton() {
        // Each value is true when its field has at least one character before trimming, so a field
        // holding only spaces still enables submit.
        val isNewPasswordEmpty = binding.editNewPassword.text.isNotEmpty()
        val isConfirmPasswordEmpty = binding.editNewPasswordAgain.text.isNotEmpty()
        binding.submitButton.isEnabled = isNewPasswordEmpty && isConfirmPasswordEmpty
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun submitNewPassword() {
        // Both inputs are trimmed, so "abc " and "abc" count as equal.
        val newPassword = binding.editNewPassword.text.toString().trim()
        val confirmPassword = binding.editNewPasswordAgain.text.toString().trim()
        
        // On a mismatch only a toast is shown; no request is sent and loading never appears.
        if (newPassword != confirmPassword) {
            ToastUtils.show(R.string.zallefen_string_password_not_equal, 1)
            return
        }
        
        // Loading is shown only after validation passes, and the onEnd of this same request hides
        // it.
        showLoading()
        addDisposable(ZallefenApplication.getInstance().mainApi.resetPassword(
            ZallefenApplication.getInstance().user2.mobile,
            captcha,
            binding.editNewPassword.text.toString().trim(),
            1
        )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(object : ResponseObserver<CommonRsp<*>>() {
                    override fun onSuccess(rsp: CommonRsp<*>) {
                        // The server message is shown whatever the code, and only code 0 also
                        // closes the screen.
                        showMessage(rsp)
                        if (rsp.code == 0) {
                            onBackPressed()
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        hideLoading()
                    }
                }))
    }
}

/*
 * Signs the user in by device, Facebook or Google, or opens the account and password screen. Every
 * button goes through handleLoginTypeSelected, which first checks the agreement. Social logins end
 * in loginWithToken, which sends the provider token to loginWithSns with a type number: 6 for
 * Facebook, 5 for Google. Device login sends only the client info. On code 0, each path saves the
 * user, session and secret to AppPreferences, refreshes application state, opens the main page and
 * finishes. Other codes go to showLoginError. Password logins come back over the event bus and are
 * handled the same way.
 */
package com.zallefen.app.ui.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import api.ResponseObserver
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventAppOverdueSession
import com.zallefen.app.data.event.ZallefenEventUserLoginSync
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import app.databinding.ActivityIntyoLoginBinding
import dialog.ConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import com.facebook.FacebookCallback
import com.facebook.CallbackManager
import com.facebook.FacebookException
import util.ToastUtils

class ZallefenLoginActivity : ZallefenActivity() {

    companion object {
        /**
         * Used only to route button clicks in handleLoginTypeSelected. The integer sent to the
         * server is a separate argument of loginWithToken.
         */
        enum class LoginType {
            QuickLogin,
            FacebookLogin,
            GoogleLogin,
            UserLogin
        }

        /**
         * onActivityResult matches this code to parse the Google sign-in result. Every other
         * result is only forwarded to the Facebook callback manager and the superclass.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 10001
    }

    private lateinit var binding: ActivityIntyoLoginBinding
    /**
     * Null until initFacebookSignIn runs in onCreate. Facebook login results reach the registered
     * callback only because onActivityResult forwards them here.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Signed out in onDestroy, so the account picked here is not kept as the default for the next
     * sign-in.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Holds at most one dialog. showErrorDialog cancels the previous one before showing a new one,
     * and onDestroy dismisses it.
     */
    private var errorDialog: Dialog? = null

    /**
     * Runs from onCreate before setupViews attaches click listeners, so both clients exist before
     * any button can be tapped.
     */
    private fun initSocialLogin() {
        initGoogleSignIn()
        initFacebookSignIn()
    }

    private fun initFacebookSignIn() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                " Facebook onError " + error.printStackTrace() + ' '
                Toast.makeText(this@ZallefenLoginActivity, "Login onError", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(result: LoginResult) {
                // A non-empty token is sent to the server with login type 6. An empty token only
                // shows a toast.
                if (!TextUtils.isEmpty(result.accessToken.token)) {
                    loginWithToken(result.accessToken.token, 6)
                } else Toast.makeText(this@ZallefenLoginActivity, "FB get Token is Empty", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onCancel() {
                Toast.makeText(
                    this@ZallefenLoginActivity,
                    "Login onCancel",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun initGoogleSignIn() {
        // The ID token is requested for the web client ID because handleGoogleSignInResult sends
        // that token to the server. Without it, getIdToken gives nothing and login stops with no
        // message.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().requestProfile().build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun setupViews() {
        // Raises the agreement view by the navigation bar height so the bar does not cover it. The
        // margin is added with +=, so this must run only once, as it does from onCreate.
        if (DisplayUtils.hasNavigationBar(this)) {
            val realNavBarHeight = DisplayUtils.getNavigationBarHeight(this)
            val params = binding.agreementView.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.bottomMargin += realNavBarHeight
        }
        // All four buttons funnel into handleLoginTypeSelected, so the agreement check applies to
        // each of them.
        binding.quickLoginButton.setOnClickListener { onQuickLoginClick(it) }
        binding.facebookLoginButton.setOnClickListener { onFacebookLoginClick(it) }
        binding.googleLoginButton.setOnClickListener { onGoogleLoginClick(it) }
        binding.userLoginButton.setOnClickListener { onUserLoginClick(it) }
        // Quick login is hidden on the Google Play channel
        if (TextUtils.equals("googleplay", "googleplay")) binding.quickLoginButton.setVisibility(View.GONE) else binding.quickLoginButton.setVisibility(
            View.VISIBLE
        )
    }

    private fun onQuickLoginClick(v: View) {
        handleLoginTypeSelected(LoginType.QuickLogin)
    }

    private fun onFacebookLoginClick(v: View) {
        handleLoginTypeSelected(LoginType.FacebookLogin)
    }

    private fun onGoogleLoginClick(v: View) {
        handleLoginTypeSelected(LoginType.GoogleLogin)
    }

    private fun onUserLoginClick(v: View) {
        handleLoginTypeSelected(LoginType.UserLogin)
    }

    private fun quickLogin() {
        // Device login sends only the client info JSON and no credential. Unlike loginWithToken,
        // it does not return early when that JSON is empty.
        val deviceInfoStr = ZallefenApplication.getApp().buildClientInfo().toJson()
        addRequest(ZallefenApplication.getInstance().mainApi.loginByDevice(deviceInfoStr).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeWith(object : ResponseObserver<CommonRsp<CommonLoginData>>() {
            // The loading dialog is shown when the observer starts and hidden when it ends.
            override fun onStart() {
                super.onStart(); showLoadingDialog()
            }

            override fun onEnd() {
                super.onEnd(); hideLoadingDialog()
            }

            override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                // Code 0 means success. User, session and secret are saved before refreshUserData
                // and onUserLoggedIn run. Unlike the token and password paths, no Adjust event is
                // tracked here.
                if (rsp.code == 0) {
                    AppPreferences.saveMyUserInfo(User(rsp.data.user))
                    AppPreferences.saveUserSession(rsp.data.session)
                    AppPreferences.saveSecretKey(rsp.data.secret)
                    ZallefenApplication.getInstance().refreshUserData()
                    ZallefenApplication.getInstance().onUserLoggedIn()
                    hideLoadingDialog()
                    ChatNavigator.openMainPage(this@ZallefenLoginActivity)
                    finish()
                } else showLoginError(rsp)
            }

            override fun onFailure(msg: String) {
                ToastUtils.showText(msg)
            }
        }))
    }

    private fun handleLoginTypeSelected(type: LoginType) {
        // Until the agreement is accepted, no login of any type starts; only a tip toast is shown.
        if (binding.agreementView.isAgreed()) {
            when (type) {
                LoginType.QuickLogin -> quickLogin()
                LoginType.FacebookLogin -> loginWithFacebook()
                LoginType.GoogleLogin -> loginWithGoogle()
                LoginType.UserLogin -> openUserLogin()
            }
        } else ToastUtils.showTextRes(R.string.zallefen_string_login_tips)
    }

    private fun loginWithFacebook() {
        // An unexpired cached Facebook token is reused, which skips the Facebook dialog. Otherwise
        // the Facebook login opens, and its result reaches the registered callback through
        // onActivityResult.
        val fbToken = AccessToken.getCurrentAccessToken()
        if (fbToken != null && !fbToken.isExpired) loginWithToken(
            fbToken.token,
            6
        ) else LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    private fun loginWithGoogle() {
        val signInIntent = googleSignInClient?.getSignInIntent()
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded for every request code and before the Google check, so Facebook results are
        // never missed.
        if (callbackManager != null) callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled, which shows the
            // toast. A null account or an empty ID token ends with no message.
            val account = task.getResult(ApiException::class.java)
            if (account != null) if (!TextUtils.isEmpty(account.getIdToken())) {
                // 5 is the login type number sent for Google.
                loginWithToken(account.getIdToken(), 5)
            }
        } catch (e: ApiException) {
            Toast.makeText(this, "Login onError", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loginWithToken(token: String?, loginType: Int) {
        // An empty token or empty client info returns without a request or any message.
        if (TextUtils.isEmpty(token)) return
        val deviceInfoStr = ZallefenApplication.getApp().buildClientInfo().toJson()
        if (TextUtils.isEmpty(deviceInfoStr)) return
        addRequest(ZallefenApplication.getInstance().mainApi.loginWithSns(
            1, loginType, token, deviceInfoStr
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
            ResponseObserver<CommonRsp<CommonLoginData>>() {
            override fun onStart() {
                super.onStart(); showLoadingDialog()
            }

            override fun onEnd() {
                super.onEnd(); hideLoadingDialog()
            }

            override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                if (rsp.code == 0) {
                    val user: User = User(rsp.data.user)
                    AppPreferences.saveMyUserInfo(user)
                    AppPreferences.saveUserSession(rsp.data.session)
                    AppPreferences.saveSecretKey(rsp.data.secret)
                    ZallefenApplication.getInstance().refreshUserData()
                    ZallefenApplication.getInstance().onUserLoggedIn()
                    hideLoadingDialog()
                    // Tracked after the session is saved and before navigating, using the uid from
                    // the response.
                    trackLoginEvent(user.getUid())
                    ChatNavigator.openMainPage(this@ZallefenLoginActivity)
                    finish()
                } else {
                    showLoginError(rsp)
                }
            }

            override fun onFailure(msg: String) {
                ToastUtils.showText(msg)
            }
        }))
    }

    private fun openUserLogin() {
        startActivity(Intent(this@ZallefenLoginActivity, ZallefenUserLoginPageActivity::class.java))
    }

    private fun trackLoginEvent(userId: Long) {
        // Builds one Adjust event with the user id as a callback parameter and hands it to the
        // Adjust SDK.
        val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
        adjustEvent.addCallbackParameter("user_id", userId.toString())
        Adjust.trackEvent(adjustEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initSocialLogin and setupViews, because setupViews reads
        // its views.
        binding = ActivityIntyoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSocialLogin()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Disconnects the app socket each time this screen becomes visible, including when
        // returning from the password screen.
        ZallefenApplication.getApp().disconnectSocket()
    }

    override fun onDestroy() {
        // The error dialog is dismissed and released before the window goes away.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
        googleSignInClient?.signOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN) override fun onEventMainThread(event: ZallefenEventAppOverdueSession) {

    }

    /**
     * Receives the response posted by ZallefenUserLoginPageActivity. Code 0 is stored like a
     * third-party login. Any other code, including 9040, goes to showLoginError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventUserLoginSync?) {
        // A null event, or an event whose response is null, is ignored with no feedback.
        if (null == event) return
        val rsp = event.resp
        if (null != rsp) if (rsp.code == 0) {
            val user: User = User(rsp.data.user)
            AppPreferences.saveMyUserInfo(user)
            AppPreferences.saveUserSession(rsp.data.session)
            AppPreferences.saveSecretKey(rsp.data.secret)
            ZallefenApplication.getInstance().refreshUserData()
            ZallefenApplication.getInstance().onUserLoggedIn()
            hideLoadingDialog()
            // This path also tracks the Adjust event, like loginWithToken.
            trackLoginEvent(user.getUid())
            ChatNavigator.openMainPage(this@ZallefenLoginActivity)
            finish()
        } else {
            showLoginError(rsp)
        }
    }

    private fun showLoginError(rsp: CommonRsp<CommonLoginData>) {
        // Code 9040 shows a dialog with the server message. Any other code shows a toast only when
        // msg is non-empty. For example, code 1 with an empty msg gives the user no feedback.
        if (rsp.code == 9040) showErrorDialog(rsp.msg) else if (!TextUtils.isEmpty(rsp.msg)) ToastUtils.showText(
            rsp.msg
        )
    }

    private fun showErrorDialog(msg: String) {
        // Cancels any dialog still open so two error dialogs never stack.
        if (null != errorDialog) {
            errorDialog!!.cancel()
            errorDialog = null
        }
        val dialog = ConfirmDialog(this)
        dialog.setMessage(msg)
        dialog.setButtonText(getString(R.string.zallefen_string_got_it))
        dialog.setSingleButtonMode()
        // The button only dismisses the dialog. errorDialog keeps the reference until the next
        // error or onDestroy.
        dialog.setOnConfirmClickListener(View.OnClickListener { v: View? -> dialog.dismiss() })
        dialog.show()
        errorDialog = dialog
    }
}

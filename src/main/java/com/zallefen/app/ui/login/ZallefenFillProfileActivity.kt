/*
 * Runs a two-step profile setup: a gender fragment, then a user info fragment, both placed in the
 * same container and added to the back stack. The activity holds gender, nickname, avatar and
 * account for the steps, and submitProfile sends them to the server. A successful reply saves the
 * returned user, refreshes app data, closes this screen and opens the main screen; a rejected one
 * shows its message.
 */
package com.zallefen.app.ui.login

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentTransaction

import api.ResponseObserver

import app.ui.fillprofile.FillGenderFragment
import app.ui.fillprofile.FillUserInfoFragment

import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.User
import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.model.HttpImage
import com.zallefen.http.rsp.CommonRsp

import util.ToastUtils

open class ZallefenFillProfileActivity : ZallefenActivity() {

    private var firstStepFragment: FillGenderFragment? = null
    private var secondStepFragment: FillUserInfoFragment? = null

    /**
     * NONE until set; submitProfile sends its ordinal, so reordering the Gender enum changes the
     * value the server receives.
     */
    var gender: FillGenderFragment.Companion.Gender = FillGenderFragment.Companion.Gender.NONE
    private var avatarImage: HttpImage? = null
    var nickname: String = ""
    /**
     * Stays empty unless setAccount is called before submitProfile.
     */
    private var account: String = ""

    fun setAccount(account: String) {
        this.account = account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zallefen_layout_activity_fillprofile)
        initFragments()
    }

    private fun initFragments() {
        showFirstStep()
    }

    private fun showFirstStep() {
        firstStepFragment = FillGenderFragment()
        val tx: FragmentTransaction = supportFragmentManager.beginTransaction()
        tx.addToBackStack(null)
        tx.replace(R.id.main_container, firstStepFragment!!)
        tx.commit()
    }

    fun showSecondStep() {
        secondStepFragment = FillUserInfoFragment()
        val tx: FragmentTransaction = supportFragmentManager.beginTransaction()
        tx.addToBackStack(null)
        tx.replace(R.id.main_container, secondStepFragment!!)
        tx.commit()
    }

    override fun onBackPressed() {
        // Every step is added to the back stack, so a count above one means the second step is
        // showing and popping returns to the gender step. At the first step, back opens the login
        // screen instead of popping the only entry.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            ChatNavigator.launch(this, ZallefenLoginActivity::class.java)
        }
    }

    fun setAvatarImage(image: HttpImage?) {
        this.avatarImage = image
    }

    fun submitProfile() {
        // Without an avatar the id 0 is sent.
        val avatarId = if (avatarImage != null) {
            avatarImage!!.id
        } else {
            0L
        }
        val disposable =
            ZallefenApplication.instance.mainApi.fillUserInfo(account,
            gender.ordinal,
            nickname,
            avatarId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseObserver<CommonRsp<CommonLoginData>>() {
                    // Code 0 saves the returned user and refreshes app data before finishing and
                    // launching main; other codes show the server message only when it is not
                    // empty.
                    override fun onSuccess(resp: CommonRsp<CommonLoginData>) {
                        if (resp.code == 0) {
                            val user = User(resp.data.user)
                            AppPreferences.saveMyUserInfo(user)
                            ZallefenApplication.app.refreshUserData()
                            hideLoading()
                            finish()
                            ChatNavigator.launchMain(this@ZallefenFillProfileActivity)
                        } else {
                            val msg = resp.msg
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg)
                            }
                        }
                    }

                    // The loading indicator shown here is hidden again in onEnd and, on success,
                    // also in onSuccess.
                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        hideLoading()
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }
                })
        // Tied to the activity through addDisposable.
        addDisposable(disposable)
    }
}

/*
 * Lets the user edit one text field of the current user's profile, chosen by an integer passed in
 * the launch intent: 10003 edits the nickname and 10005 the signature. onCreate reads that type
 * and the stored value into originalText before building the views, because the view setup depends
 * on both. On save, blank input is ignored and unchanged input just closes the screen. Otherwise
 * the matching update request is sent, and a response with code 0 that carries a user replaces the
 * application's user and closes the screen.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ResponseObserver
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.CommonUserResp
import com.zallefen.http.rsp.CommonRsp
import app.databinding.ActivityEditUserIntroBinding

class ZallefenEditUserIntroActivity : ZallefenActivity() {

    private lateinit var binding: ActivityEditUserIntroBinding

    /**
     * Holds the value shown when the screen opened; onSaveClick compares against it so that an
     * unchanged field sends no request.
     */
    private var originalText: String? = ""

    /**
     * Defaults to 0 when the extra is missing; any value other than 10003 or 10005 leaves the
     * field empty and makes save send nothing.
     */
    private var editType = 0

    companion object Launcher {
        /**
         * The extra key here must match the one readInitialText reads. Passing 0,0 to
         * overridePendingTransition disables the animation, and this happens only when ctx is an
         * Activity.
         */
        fun start(ctx: Context, editType: Int) {
            val starter = Intent(ctx, ZallefenEditUserIntroActivity::class.java).apply {
                putExtra("edituserintroactivity_parmars_key", editType)
            }
            ctx.startActivity(starter)
            (ctx as? Activity)?.overridePendingTransition(0,0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initViews, which uses both editType and originalText.
        readInitialText()
        initViews()
    }

    private fun readInitialText() {
        editType = intent.getIntExtra("edituserintroactivity_parmars_key", 0)
        val user = ZallefenApplication.getInstance().user2

        // Null or empty profile values become "", so originalText is never null after this.
        val text = when (editType) {
            // Nickname
            10003 -> {
                if (!TextUtils.isEmpty(user.nick_name)) {
                    user.nick_name
                } else ""
            }
            // Signature
            10005 -> {
                if (!TextUtils.isEmpty(user.signature)) {
                    user.signature
                } else ""
            }
            else -> ""
        }
        originalText = text
    }

    private fun initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnSave.setOnClickListener(this::onSaveClick)

        binding.etIntro.let {
            val params = it.layoutParams
            // Only the signature type gets a taller, scaled box limited to 3 lines, plus its own
            // hint; the nickname keeps the layout defaults.
            if (editType == 10005) {
                // 签名 => 3 行
                params.height = scaleByDensity(130f)
                it.layoutParams = params
                it.maxLines = 3
                it.maxEms = 100
                it.hint = getString(R.string.zallefen_string_signture_hint)
            }

            // setText is skipped for an empty value so the hint stays visible.
            if (!TextUtils.isEmpty(originalText)) {
                it.setText(originalText)
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSaveClick(v: View) {
        val textEdited = binding.etIntro.text
        val currentText = textEdited.toString()
        // Trimming makes whitespace-only input count as empty; for example, "   " returns without
        // sending a request.
        if (TextUtils.isEmpty(currentText.trim())) {
            // Maybe popup a warning?
            return
        }

        // The comparison uses the untrimmed text, so adding only a trailing space still counts as
        // a change and is submitted.
        if (currentText == originalText) {
            finish()
            return
        }

        submitText(currentText)
    }

    private fun submitText(text: String) {
        val api = ZallefenApplication.getApp().mainApi
        val apiCall = when (editType) {
            10003 -> {
                api.updateNickName(text)
            }
            10005 -> {
                api.updateSignature(text)
            }
            else -> null
        }

        // apiCall is null for unknown edit types, so nothing is subscribed.
        apiCall?.run {
            addDisposable(apiCall.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                    object : ResponseObserver<CommonRsp<CommonUserResp>>() {
                        override fun onSuccess(r: CommonRsp<CommonUserResp>) {
                            // The stored user is replaced only when the code is 0, else the
                            // server's message shows; the screen closes only if the response also
                            // contains a user.
                            if (!isFailed(r)) {
                                r.data?.user?.let {
                                    ZallefenApplication.getInstance().setUser(it)
                                    finish()
                                }
                            }
                        }

                        // The loading indicator appears as soon as the request is subscribed.
                        override fun onStart() {
                            super.onStart()
                            showLoading()
                        }

                        override fun onEnd() {
                            super.onEnd()
                            dismissLoading()
                        }
                    }
                ))
        }
    }
}

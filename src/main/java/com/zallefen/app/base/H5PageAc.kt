/*
 * Opened through open, which passes the page address as the "url" extra; the screen is a single
 * WebView built in code with JavaScript on. Back steps through the page's own history before it
 * leaves the screen.
 */
package com.zallefen.app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.event.ZallefenEventH5Close

/**
 * In-app web page (a third-party pay page). Links stay inside the page; closing it posts
 * ZallefenEventH5Close so the pay screens check their orders again.
 */
class H5PageAc : ZallefenActivity() {
    private lateinit var webView: WebView

    companion object {
        @JvmStatic
        fun open(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, H5PageAc::class.java).putExtra("url", url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra loads an empty address instead of throwing.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Posted on every destroy, whether the user paid or backed out, so listeners must check
        // the orders rather than treat the event as a success.
        ZallefenApplication.getEventBus().post(ZallefenEventH5Close())
        webView.destroy()
        super.onDestroy()
    }
}

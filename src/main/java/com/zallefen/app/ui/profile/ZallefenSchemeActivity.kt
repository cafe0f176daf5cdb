/*
 * Handles an incoming intent URI: when the intent carries data, it reads the paymode, orderid and
 * status query parameters into a message and posts ZallefenEventH5Close on the app event bus. It
 * finishes in onCreate whether or not a URI was present.
 */
package com.zallefen.app.ui.profile

import android.os.Bundle
import app.databinding.ActivitySchemeBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.event.ZallefenEventH5Close

class ZallefenSchemeActivity : ZallefenActivity() {
    private lateinit var binding: ActivitySchemeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val uri = intent.data

        if (uri != null) {
            val payMode = uri.getQueryParameter("paymode")
            val orderId = uri.getQueryParameter("orderid")
            val status = uri.getQueryParameter("status")
            StringBuilder().append("ZallefenMainActivity initData payMode :")
                .append(payMode)
                .append(" orderid :")
                .append(orderId)
                .append("  status :")
                .append(status)
            // No event is posted when the intent has no data URI.
            ZallefenApplication.getEventBus().post(ZallefenEventH5Close())
        }

        // This runs on both paths, so the screen closes right after handling the intent.
        finish()
    }
}

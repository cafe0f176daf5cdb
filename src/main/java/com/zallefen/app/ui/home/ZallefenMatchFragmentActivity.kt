/*
 * Hosts a screen from a layout that has a toolbar with a back button. It pads the toolbar for the
 * status bar, and back closes the screen. start launches it with no extras.
 */
package com.zallefen.app.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zallefen.app.base.ZallefenActivity
import app.databinding.ActivityMatchFragmentBinding
import statusbar.StatusBarHelper

class ZallefenMatchFragmentActivity: ZallefenActivity() {
    private lateinit var binding: ActivityMatchFragmentBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ZallefenMatchFragmentActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView so the toolbar from the inflated layout exists.
        StatusBarHelper.adjustForStatusBar(this, binding.toolbar)
        binding.toolbarBack.setOnClickListener { finish() }
    }
}

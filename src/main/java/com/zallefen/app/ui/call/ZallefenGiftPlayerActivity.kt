/*
 * Plays one SVGA gift animation full-screen, then closes itself. The animation comes from a URL or
 * an asset name passed in the launching intent. start puts the address in the "animationUrl"
 * extra. onCreate reads that extra and calls playAnimation, whose parse callback hands the decoded
 * entity to the giftAnimation view and starts a single loop. The activity finishes when playback
 * ends, when parsing reports an error, or when the root view is tapped, and every finish
 * suppresses the exit transition.
 */
package com.zallefen.app.ui.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.GiftPlayerActivityBinding
import com.zallefen.app.base.ZallefenActivity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.Locale

class ZallefenGiftPlayerActivity : ZallefenActivity() {

    companion object PlayerLauncher {
        fun start(context: Context, animationUrl: String) {
            val intent = Intent(context, ZallefenGiftPlayerActivity::class.java)
            intent.putExtra("animationUrl", animationUrl)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: GiftPlayerActivityBinding
    private val svgaParser = SVGAParser.shareParser()

    private fun playAnimation(url: String) {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Parsing completes asynchronously, so the activity may already be closing; the
                // view is only touched while it is not finishing.
                if (!isFinishing) {
                    binding.giftAnimation.setVideoItem(videoItem)
                    binding.giftAnimation.visibility = View.VISIBLE
                    binding.giftAnimation.loops = 1
                    binding.giftAnimation.startAnimation()
                }
            }

            override fun onError() {
                // A failed parse closes the player instead of leaving an empty screen.
                finish()
            }
        }
        try {
            // http(s) addresses are loaded as URLs, anything else by name
            if (url.lowercase(Locale.getDefault()).startsWith("http://")
                || url.lowercase(Locale.getDefault()).startsWith("https://")
            ) {
                svgaParser.decodeFromURL(URL(url), callback)
            } else {
                svgaParser.decodeFromAssets(url, callback)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GiftPlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.giftAnimation.clearsAfterStop = true
        binding.giftAnimation.callback = object : SVGACallback {
            override fun onStep(arg0: Int, arg1: Double) {
              }

            override fun onPause() {
              }

            // With loops set to 1 in playAnimation, this fires after one pass and closes the
            // player.
            override fun onFinished() {
                finish()
            }
        }
        val url = intent.getStringExtra("animationUrl")
        // Without the extra nothing is parsed, and the screen closes only on a tap.
        if (url != null) {
            playAnimation(url)
        }
        binding.root.setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }
}

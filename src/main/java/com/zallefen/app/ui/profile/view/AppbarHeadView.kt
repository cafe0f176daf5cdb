/*
 * Shows a profile header as either a resized image or a looping video, making only one of the two
 * child views visible. setUserMedia picks the branch from the media's flags. For video, completion
 * restarts playback, preparation sets full volume, and an error switches back to the image view
 * showing the video's cover. mediaPlayer keeps the latest player handed to those callbacks so
 * outside code can reach it.
 */
package com.zallefen.app.ui.profile.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.databinding.AppbarHeadViewBinding
import com.zallefen.app.data.UserMedia
import image.loader.ImageUtils
import screen.ScreenUtil

class AppbarHeadView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private lateinit var binding: AppbarHeadViewBinding
    /**
     * Set only by the prepared and completion callbacks, so it stays null until a video has
     * prepared.
     */
    var mediaPlayer: MediaPlayer? = null

    init {
        initView()
    }

    private fun onVideoCompletion(player: MediaPlayer) {
        mediaPlayer = player
        player.start()
    }

    private fun onVideoPrepared(player: MediaPlayer?) {
        mediaPlayer = player
        player?.setVolume(1f, 1f)
    }

    // Falls back to the video's cover image when playback fails
    private fun onVideoError(media: UserMedia, mp: MediaPlayer, what: Int, extra: Int): Boolean {
        binding.headView.visibility = VISIBLE
        binding.videoView.visibility = GONE

        val url = media.video?.cover_url
        val screenWidth = ScreenUtil.screenWidth()
        // The cover is sized to the screen width and 375dp high, shorter than the 500dp used for
        // image media.
        ImageUtils.displayResizedImage(
            url,
            binding.headView,
            screenWidth,
            ScreenUtil.dpToPx(375f)
        )

        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog or call the completion listener.
        return true
    }

    fun setUserMedia(media: UserMedia) {
        // Media that is neither image nor video leaves both views as they were.
        if (media.isImage) {
            binding.headView.visibility = VISIBLE
            binding.videoView.visibility = GONE

            val url = media.image?.img_url
            val screenWidth = ScreenUtil.screenWidth()
            ImageUtils.displayResizedImage(
                url,
                binding.headView,
                screenWidth,
                ScreenUtil.dpToPx(500f)
            )
        } else if (media.isVideo) {
            binding.headView.visibility = GONE
            binding.videoView.visibility = VISIBLE

            binding.videoView.setVideoPath(media.video?.video_url)
            binding.videoView.setOnCompletionListener { player ->
                onVideoCompletion(player)
            }
            binding.videoView.setOnPreparedListener { mp ->
                onVideoPrepared(mp)
            }
            binding.videoView.setOnErrorListener { mp, what, extra ->
                onVideoError(media, mp, what, extra)
            }
            binding.videoView.start()
            binding.videoView.requestFocus()
        }
    }

    private fun initView() {
        // attachToRoot is true, so the inflated views are added directly under this
        // RelativeLayout.
        binding = AppbarHeadViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
}

/*
 * Ties an ExoPlayer to the activity lifecycle: onCreate reads the path from the intent and
 * attaches the lazily built player and its listener to the view, onResume prepares playback,
 * onPause saves the position and stops, and onDestroy removes the listener and releases the
 * player. windowIndex and contentPosition carry the position from onPause to the next onResume,
 * and preparePlayback uses them and then marks them unset. The listener drives the loading
 * indicator, and the back button follows the controller's visibility.
 */
package com.zallefen.app.ui.media.video

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.util.Util
import com.zallefen.app.base.ZallefenActivity
import app.databinding.ActivityVideoPreViewBinding

/**
 * Plays the file passed as the "video_path" extra, preparing playback again on every resume,
 * from the position saved when it paused.
 */
class VideoPreViewActivity : ZallefenActivity() {
    companion object {
    }

    private lateinit var binding: ActivityVideoPreViewBinding
    private var videoPath: String? = null
    /**
     * Starts at 0 rather than C.INDEX_UNSET, so even the first resume counts as having a start
     * position and seeks to window 0 at position 0.
     */
    private var windowIndex = 0
    private var contentPosition: Long = 0L
    private val trackSelectionFactory by lazy {
        AdaptiveTrackSelection.Factory()
    }
    private val player  by lazy {
        ExoPlayer.Builder(this).build()
    }
    private val playerListener by lazy {
        PlayerEventListener()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPreViewBinding.inflate(layoutInflater);
        setContentView(binding.root);
        initView();
    }

    private fun preparePlayback() {
        if (player != null) {
            // Pausing at 12500 ms stores window 0 and 12500, so the next resume seeks there.
            val haveStartPosition = windowIndex != C.INDEX_UNSET
            if (haveStartPosition) {
                // The seek must come before resetPlayback, which overwrites both saved fields with
                // unset markers.
                player!!.seekTo(windowIndex, contentPosition)
            }
            resetPlayback()
            // The type comes from the path alone; only C.TYPE_OTHER, the value ExoPlayer gives
            // media that is not DASH, HLS or SmoothStreaming, is prepared.
            val type = Util.inferContentType(Uri.parse(videoPath), null)
            when (type) {
                C.TYPE_OTHER -> {
                    val mediaSource: MediaSource = VideoCacheProxy.getInstance()!!.createMediaSource(this, videoPath!!);
                    // The position is reset only when none was saved, while playback state is
                    // always reset; playWhenReady starts playing as soon as the player is ready.
                    player?.prepare(mediaSource, !haveStartPosition, true)
                    player?.playWhenReady = true
                }
                else -> "播放媒体资源出错，类型不支持，错误类型：${type}"
            }
        }
    }
    private fun saveCurrentPosition(){
        windowIndex = if (player != null) player!!.getCurrentWindowIndex() else 0
        contentPosition = if (player != null) player!!.getContentPosition() else 0L
        // Negative values such as C.TIME_UNSET become 0, so the next seek starts at the beginning.
        contentPosition = Math.max(0L, contentPosition)
    }

    private fun initView(){
        videoPath = intent.getStringExtra("video_path")
        // finish only asks for the activity to close, so the setup below still runs.
        if (TextUtils.isEmpty(videoPath)){
            finish()
        }
        binding.playerView.setPlayer(player);

        player?.addListener(playerListener);
        // The back button shows and hides together with the player controls.
        binding.playerView.setControllerVisibilityListener {
            binding.backButton.setVisibility(it)

        }
        binding.backButton.setOnClickListener {
            finish()
        }
    }
    private fun resetPlayback() {
        windowIndex = C.INDEX_UNSET;
        contentPosition = C.TIME_UNSET;
        if (player != null){
            player!!.stop();
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(playerListener)
        player?.release()
    }
    override fun onPause() {
        super.onPause()
        saveCurrentPosition();
        // Stopped here so that every onResume prepares a fresh media source.
        player?.stop();
    }
    override fun onResume() {
        super.onResume()
        preparePlayback();
    }
    private inner class PlayerEventListener : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Only the buffering state shows the loading view; every other state hides it.
            if (playbackState == Player.STATE_BUFFERING){
                binding.loadingView.show()
            }else{
                binding.loadingView.hide()
            }
        }
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }
    }
}

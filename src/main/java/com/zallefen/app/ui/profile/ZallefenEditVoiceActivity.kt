/*
 * Records, plays back and uploads a short voice introduction for the current user's profile.
 * Pressing the record button starts recording to a new file path and starts a 200 ms ticker.
 * Releasing, cancelling or reaching 15 seconds stops the recording, and recordings under 3 seconds
 * are discarded. voiceInfo is the shared state: null shows the record button, and non-null shows
 * the playback panel with its duration. Confirm uploads a new recording's file, then sends the
 * returned id to the profile update call, whose success replaces the application's user and closes
 * the screen; a voice that already has an id just closes.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import api.ResponseObserver
import audio.AudioPlayer
import audio.AudioRecorder
import audio.AudioUtils
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.base.ImageUploader
import com.zallefen.app.data.CommonUserResp
import com.zallefen.app.data.VoiceInfo
import com.zallefen.http.rsp.CommonRsp
import app.databinding.ActivityEditVoiceBinding
import utils.PermissionUtils
import upload.UploadCallback
import upload.UploadProgress
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class ZallefenEditVoiceActivity : ZallefenActivity() {

    private val recorder = AudioRecorder()
    private val voicePlayer = AudioPlayer()

    private lateinit var binding: ActivityEditVoiceBinding

    /**
     * Whole seconds elapsed, derived from the ticker count in startRecording and checked against
     * the 3 to 15 second limits.
     */
    private var recordSeconds = 0
    /**
     * Assigned on every startRecording; finishRecording disposes it, so it is only used after a
     * recording has started.
     */
    private lateinit var recordCountDownObserver: DisposableSubscriber<Long>

    /**
     * Starts as the voice stored on the current user; set to null when a recording is reset or too
     * short.
     */
    private var voiceInfo: VoiceInfo? = null

    companion object Launcher {
        fun start(ctx: Context) {
            val starter = Intent(ctx, ZallefenEditVoiceActivity::class.java)
            ctx.startActivity(starter)
            (ctx as? Activity)?.overridePendingTransition(0,0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onDestroy() {
        if (recorder.isRecording) {
            recorder.stop()
            recordCountDownObserver.dispose()
        }
        voicePlayer.release()
        super.onDestroy()
    }

    private fun initViews() {
        voiceInfo = ZallefenApplication.getApp().user2.voice
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        binding.btnReset.setOnClickListener(this::onResetClick)
        binding.layoutPlay.setOnClickListener(this::onPlayClick)
        binding.btnRecord.setOnTouchListener(this::onTouch)

        refreshVoiceUi()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Without permission, the code requests it (request code 4) and returns false, so the
        // touch is not consumed.
        return if (!PermissionUtils.hasPermission(this)) {
            PermissionUtils.requestPermission(this, 4)
            false
        } else {
            event?.run {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startRecording()
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        finishRecording()
                    }
                }
            }
            // Returning true consumes ACTION_DOWN, which lets the later ACTION_UP or ACTION_CANCEL
            // reach this listener and stop recording.
            true
        }
    }

    private fun startRecording() {
        recordSeconds = 0
        val recordPath = AudioUtils.newRecordPath()
        // An existing VoiceInfo is reused; only its voice_url is replaced with the new recording
        // path.
        if (voiceInfo == null) {
            voiceInfo = VoiceInfo()
        }
        voiceInfo!!.voice_url = recordPath

        // Update UI.
        binding.btnRecord.setBackgroundResource(R.drawable.intyo_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada)
        // Start recording.
        recorder.start(recordPath)

        // Show timing.
        recordCountDownObserver = Flowable.interval(200, 200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Long>() {
            override fun onNext(t: Long) {
                // Ticks arrive every 200 ms, so t/5 gives whole seconds. For example, t=14 gives 2
                // and t=15 gives 3, and t=75 reaches 15, which stops the recording.
                recordSeconds = (t / 5).toInt()
                if (recordSeconds >= 15) {
                    // The ticker is disposed first so no further ticks call finishRecording again.
                    recordCountDownObserver.dispose()
                    finishRecording()
                }
            }

            override fun onError(t: Throwable) {}

            override fun onComplete() {}
        })
    }

    private fun finishRecording() {
        // Makes a second call a no-op, for example when the 15-second limit has already stopped
        // recording and the finger is lifted later.
        if (!recorder.isRecording) {
            return
        }

        recorder.stop()
        recordCountDownObserver.dispose()

        // Record too short.
        if (recordSeconds < 3) {
            // Fewer than 3 whole seconds, that is under 15 ticks, drops the recording by clearing
            // voiceInfo.
            showTooShortToast()
            refreshVoiceUi()
        } else {
            // The duration is stored in whole seconds and then shown by refreshVoiceUi.
            voiceInfo?.duration = recordSeconds
            refreshVoiceUi()
        }
    }

    private fun showTooShortToast() {
        Toast.makeText(this, "Recoder is too short", Toast.LENGTH_LONG).show()
        voiceInfo = null
    }

    private fun refreshVoiceUi() {
        voiceInfo.let {
            if (it == null) {
                binding.layoutPlay.visibility = View.GONE
                binding.btnRecord.visibility = View.VISIBLE
                binding.btnRecord.setBackgroundResource(R.drawable.intyo_dra_corners30dp_stroke_1dp_5a5ada)
            } else {
                binding.layoutPlay.visibility = View.VISIBLE
                binding.btnRecord.visibility = View.GONE
                // Shows the duration through a formatted string resource.
                binding.tvDuration.text = getString(R.string.zallefen_string_s_plus, it.duration)
            }
        }
    }

    private fun onConfirmClick(v: View) {
        voiceInfo.let {
            if (it == null) {
                finish()
            }
        }

        voiceInfo?.let {
            // A positive id marks a voice already stored on the server, so no upload is needed.
            if (it.id > 0) {
                finish()
                return
            }

            uploadVoice(it)
        }
    }

    private fun onResetClick(v: View) {
        // Clears only the in-memory state, which brings back the record button.
        voiceInfo = null
        refreshVoiceUi()
    }

    private fun onPlayClick(v: View) {
        voiceInfo?.run {
            togglePlayback()
        }
    }

    private fun togglePlayback() {
        // Playback starts only when AudioUtils reports that the file at voice_url exists; a second
        // tap while playing pauses it.
        if (AudioUtils.isFileExists(voiceInfo?.voice_url)) {
            if (voicePlayer.isPlaying) {
                voicePlayer.pause()
            } else {
                voicePlayer.play(voiceInfo!!.voice_url)
            }
        }
    }

    private fun uploadVoice(voice: VoiceInfo) {
        // An empty path returns before the loading indicator is shown.
        if (TextUtils.isEmpty(voice.voice_url)) {
            return
        }

        showLoading()

        addDisposable(
            ImageUploader.upload(voice.voice_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadCallback() {
                    override fun onNext(progress: UploadProgress) {
                        // A positive id in the upload result triggers the profile update, which
                        // links the uploaded file to the user.
                        val id = progress.result?.id ?: 0L
                        if (id > 0) {
                            updateVoiceId(id)
                        }
                    }

                    override fun onError(progress: UploadProgress) {
                        super.onError(progress)
                    }

                    // Dismisses the loading indicator when the upload stream ends, whatever its
                    // outcome.
                    override fun onEnd() {
                        super.onEnd()
                        dismissLoading()
                    }
                })
        )
    }

    private fun updateVoiceId(id: Long) {
        val api = ZallefenApplication.getApp().mainApi
        addDisposable(api.updateVoiceId(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(
                object : ResponseObserver<CommonRsp<CommonUserResp>>() {
                    // The stored user is replaced and the screen closed only when the code is 0
                    // and the response carries a user.
                    override fun onSuccess(r: CommonRsp<CommonUserResp>) {
                        if (r.code == 0) {
                            dismissLoading()
                            r.data?.user?.let {
                                ZallefenApplication.getInstance().setUser(it)
                                finish()
                            }
                        }
                    }

                    // Shows loading again while the update request runs after the upload.
                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }
                }
            ))
    }
}

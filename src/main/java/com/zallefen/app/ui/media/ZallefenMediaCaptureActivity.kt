/*
 * Runs a camera screen where a quick tap on the record button takes a photo and, in mode 3,
 * holding it records up to about a minute of video; the result is then shown with play, save,
 * retry and confirm actions. A press starts a one-second interval timer: tick 1 checks permissions
 * and starts recording, a short tap cancels the timer and takes a picture instead, and a release
 * or tick 60 stops recording. Photo and video paths both end in showPreview, which pauses the
 * camera and swaps in the result layout, while resetState reverses that swap. The fields
 * captureType, selectedFilePath, mIdle and recordTimer are shared across these paths and decide
 * what gets played, saved or returned. Confirming finishes the activity with the file path and
 * capture type.
 */
package com.zallefen.app.ui.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import camera.CameraController
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.base.BaseApplication
import app.util.AppUtils
import app.databinding.CallStateHolder
import java.io.File
import java.util.concurrent.TimeUnit
import observers.TimerObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import screen.ScreenUtil
import utils.BitmapSaver
import utils.MediaSaver
import utils.PermissionUtils
import utils.ReflectUtils
import utils.StorageUtils

/**
 * 录制视频页
 */
class ZallefenMediaCaptureActivity : ZallefenActivity() {

    companion object {
        /**
         * Default capture mode. Any other value passed in only changes the hint text and stops the
         * hold timer from being created, so only tap-to-photo remains.
         */
        const val SELECTED_TYPE_VIDEO_PHOTO = 3

        const val SELECTED_FILE_PATH_PARAM = "SELECTED_FILE_PATH_PARAM"
        /**
         * Read on entry as the requested capture mode, and written back on exit as captureType (1
         * for photo, 2 for video).
         */
        const val SELECTED_TYPE_PARAM = "SELECTED_TYPE_PARAM"
    }

    private lateinit var binding: CallStateHolder

    /**
     * Set to a new .mp4 path when recording starts or a .jpg path on photo confirm, and cleared to
     * an empty string by resetState.
     */
    private var selectedFilePath: String? = null
    /**
     * 0 after reset, 1 after a photo, 2 once a recording is attempted; showPreview,
     * confirmCapture, saveMedia and returnResult all branch on or return this value.
     */
    private var captureType = 0

    // 定时器
    private var recordTimer: TimerObserver<*>? = null

    /**
     * Kept after retry; it is only replaced by the next successful picture.
     */
    private var capturedBitmap: Bitmap? = null             // 拍摄照片的bitmap对象

    /**
     * The down position and time are compared on ACTION_UP to tell a tap from a hold.
     */
    private var mDownX = 0f
    private var mDownY = 0f
    private var mDownTime: Long = 0
    private var mIsDownOnBtn = false                       // 是否在按钮上按下
    /**
     * False from the moment startRecord begins until the stop callback or a failed start sets it
     * back, so stopHoldTimer only stops a recording that was actually started.
     */
    private var mIdle = true                               // 是否空闲，即录制准备就绪
    private var touchSlop = 5                              // 误差tap距离

    /**
     * 进来时传入的拍摄模式，3表示可以拍摄照片和视频
     */
    private var captureMode = SELECTED_TYPE_VIDEO_PHOTO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallStateHolder.inflate(layoutInflater)
        setContentView(binding.root)

        // 将预览的最大宽高设置大一些
        ReflectUtils.setField(binding.cameraView, "mMaxPreviewWidth", 1920)
        ReflectUtils.setField(binding.cameraView, "mMaxPreviewHeight", 1920)

        // This first call runs with the default mode; the second call after reading the intent
        // re-applies the hint text for the real mode and registers the listeners again.
        init()

        captureMode = intent.getIntExtra(SELECTED_TYPE_PARAM, SELECTED_TYPE_VIDEO_PHOTO)
        init()

        binding.progressView.setItemsLineWidth(dpToPx(5f))
        binding.progressView.setFirstIndicatorColor(R.color.zallefen_color_FF4E4E)
    }

    override fun onPause() {
        super.onPause()

        // Stops the shared camera controller and drops the callback so the camera is released
        // while the page is in the background.
        CameraController.getInstance().stop()
        binding.cameraView.setCallback(null)

        binding.cameraView.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Only the view is resumed here; the callback cleared in onPause is not restored.
        binding.cameraView.onResume()
    }

    override fun onDestroy() {
        // Disposing the timer stops further ticks from touching views after destruction.
        AppUtils.disposeQuietly(recordTimer)
        super.onDestroy()
    }

    private fun init() {
        val mSCREEN_WIDTH = ScreenUtil.getScreenWidth()                     // 屏幕宽度
        // The preview is sized to 3:4 portrait, for example a width of 1080 gives a height of
        // 1440.
        val mSCREEN_HEIGHT = (mSCREEN_WIDTH * 4.0f / 3).toInt() // 预览高度，宽高比为3:4
        AppUtils.setViewHeight(binding.previewContainer, mSCREEN_HEIGHT)

        binding.captureDescText.setText(if (captureMode == SELECTED_TYPE_VIDEO_PHOTO) {
            R.string.zallefen_string_capture_btn_desc
        } else {
            R.string.zallefen_string_capture_btn_desc_img
        })

        val mConfiguration = ViewConfiguration.get(this)
        // Replaces the default of 5 with the device's scaled touch slop.
        this.touchSlop = mConfiguration.scaledTouchSlop

        binding.cameraView.setMirror(false)
        binding.cameraView.setViewSize(mSCREEN_WIDTH, mSCREEN_HEIGHT) // 设置预览控件大小，宽高比为3:4
        binding.cameraView.setRecordSize(mSCREEN_WIDTH, mSCREEN_HEIGHT, true)
        binding.cameraView.setZOrderOnTop(false)
        binding.cameraView.setZOrderMediaOverlay(false)
        binding.cameraView.setFitFullView(false)
        binding.cameraView.setOnCreateCallback() {
            onPreviewCreated()
        }
        binding.switchCameraButton.setOnClickListener{
            onSwitchCameraClick(it)
        } // 切换前后摄
        binding.closeButton.setOnClickListener{
            onCancelClick(it)
        } // 关闭，退出
        binding.flashButton.setOnClickListener{
            onFlashClick(it)
        } // 闪光灯

        binding.resetButton.setOnClickListener{
            onResetClick(it)
        }
        binding.playButton.setOnClickListener{
            onPlayClick(it)
        }
        binding.saveButton.setOnClickListener{
            onSaveClick(it)
        }
        binding.confirmButton.setOnClickListener{
            onConfirmClick(it)
        }
        binding.retryButton.setOnClickListener{
            onRetryClick(it)
        }

        // Press and release on this button drive photo, recording and stopping through
        // handleRecordTouch.
        binding.recordButton.setOnTouchListener{ v,event->
            onRecordTouch(v,event)
        }
        binding.cameraView.setOnTouchListener{ v,event->
            onFocusTouch(v,event)
        }
    }

    private fun onPreviewCreated() {
    }

    private fun onSwitchCameraClick(v: View) {
        switchCamera()
    }

    private fun onCancelClick(v: View) {
        cancelAndFinish()
    }

    private fun onFlashClick(v: View) {
        toggleFlash()
    }

    private fun onResetClick(v: View) {
        resetState()
    }

    private fun onPlayClick(v: View) {
        playVideo()
    }

    private fun onSaveClick(v: View) {
        saveMedia()
    }

    private fun onConfirmClick(v: View) {
        confirmCapture()
    }

    private fun onRetryClick(v: View) {
        retry()
    }

    private fun onRecordTouch(v: View, event: MotionEvent): Boolean {
        return handleRecordTouch(v, event)
    }

            // 按钮状态恢复
    private fun resetState() {
        // Undoes showPreview: the camera view is resumed and the capture controls are shown again,
        // while the result layouts are hidden.
        binding.cameraView.visibility = View.VISIBLE
        binding.cameraView.onResume()

        binding.captureTopLayout.visibility = View.VISIBLE
        binding.captureBottomLayout.visibility = View.VISIBLE
        binding.resultActionLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.GONE

        binding.captureDescText.visibility = View.VISIBLE
        binding.tipView.visibility = View.GONE
        binding.playButton.visibility = View.GONE
        binding.photoPreview.visibility = View.VISIBLE

        // After a reset captureType is 0, so confirmCapture would take the non-photo branch.
        captureType = 0
        selectedFilePath = ""

        binding.progressView.visibility = View.GONE
        binding.recordTimeText.visibility = View.GONE
        binding.recordButton.scaleX = 1.0f
        binding.recordButton.scaleY = 1.0f
        binding.recordButtonInner.scaleX = 1.0f
        binding.recordButtonInner.scaleY = 1.0f
    }

    private fun toggleFlash() {
        // The button's selected state mirrors the flash mode, toggling between "on" and "off".
        if (binding.flashButton.isSelected) {
            binding.flashButton.isSelected = false
            binding.cameraView.setFlashMode("off")
        } else {
            binding.flashButton.isSelected = true
            binding.cameraView.setFlashMode("on")
        }
    }

    private fun switchCamera() {
        binding.switchCameraButton.isSelected = !binding.switchCameraButton.isSelected
        binding.cameraView.switchCamera()
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun confirmCapture() {
        // The photo exists only as a bitmap, so it is written as rec_<millis>.jpg first, and the
        // result is returned from onSaved once the save reports a path.
        if (captureType == 1) {// 照片
            val newPath: String = File(StorageUtils.getMediaDir(BaseApplication.getContext()), "/rec_" + System.currentTimeMillis() + ".jpg").absolutePath
            selectedFilePath = newPath

            BitmapSaver.save(capturedBitmap, newPath) { path, uri ->
                onSaved(path, uri)
            }
        } else {// 视屏，直接返回
            // A video was already written to selectedFilePath during recording, so it is returned
            // as is.
            returnResult()
        }
    }

    private fun showCapturedPreview() {
        binding.photoPreview.setImageBitmap(capturedBitmap)
    }

    private fun postShowPreview() {
        // Called from camera callbacks, so the view changes are posted to the UI thread.
        runOnUiThread{ showPreview()}
    }

    private fun retry() {
        resetState()
    }

    private fun playVideo() {
        // The video path was set in onPreviewRestarted. The play button and still image are hidden
        // during playback and brought back by onPlaybackComplete.
        binding.videoView.requestFocus()
        binding.videoView.start()
        binding.videoView.setOnCompletionListener{
            onPlaybackComplete(it)
        }

        binding.playButton.visibility = View.GONE
        binding.photoPreview.visibility = View.GONE
    }


    private fun showPreviewBitmap(bitmap: Bitmap) {
        binding.photoPreview.setImageBitmap(bitmap)
    }

    /**
     * A timer still live means the press was a hold. Recording stops only if it had started
     * (mIdle false), so a release before tick 1 records nothing.
     */
    private fun stopHoldTimer() {
        // Disposing first stops further ticks, so tick 60 cannot also stop the recording.
        if (null != recordTimer && !recordTimer!!.isDisposed()) {
            AppUtils.disposeQuietly(recordTimer)

            // 正在录制时停止录制
            if (!mIdle) {
                restartPreviewFromTimer()
            }
        }
    }

    private fun restartPreviewFromTimer() {
        // Stops recording and restarts into the preview from the stop callback. A still frame is
        // also grabbed and shown in photoPreview as the image behind the video's play button.
        binding.cameraView.stopRecording {
            restartPreview()
        }
        binding.cameraView.takePicture { bitmap->
            if (bitmap != null) {
                runOnUiThread{ showPreviewBitmap(bitmap)}
            }
        }
    }

    private fun restartPreview() {
        // Marks the recorder idle again before loading the recorded file and switching to the
        // result layout.
        mIdle = true
        runOnUiThread{ onPreviewRestarted()}
        postShowPreview()
    }

    private fun onPreviewRestarted() {
        binding.videoView.setVideoPath(selectedFilePath)
    }

    private fun startRecord() {
        // Set before the idle check, so a second call while recording still leaves the type at
        // video.
        captureType = 2
        if (!mIdle) return

        mIdle = false
        // A new timestamped .mp4 path is made only when the view is not already recording; the
        // outcome arrives in onRecordStarted.
        if (!binding.cameraView.isRecording()) {
            selectedFilePath = File(StorageUtils.getMediaDir(BaseApplication.getContext()), "/rec_" + System.currentTimeMillis() + ".mp4").absolutePath
            binding.cameraView.startRecording(selectedFilePath) { ok ->
                onRecordStarted(ok)
            }
        }
    }

    private fun onSaved(path: String?, uri: String?) {
        // A null path means the save failed; the page stays open and no result is set.
        if (path != null) {
            returnResult()
        }
    }

    private fun checkPermissionAndRecord() {
        // When permissions are missing, they are requested with code 1 and startRecord is skipped.
        // mIdle stays true, so tick 1 disposes the timer.
        if (PermissionUtils.hasPermissions(this)) {
            startRecord()
        } else {
            PermissionUtils.requestPermissions(this, 1)
        }
    }

    private fun onRecordStarted(ok: Boolean) {
        // A failed start restores idle, so a later release does not call stopRecording.
        if (!ok) {
            mIdle = true
        }
    }

    private fun takePhoto() {
        // The type is set before the picture arrives; a null bitmap leaves the capture screen
        // showing.
        captureType = 1
        binding.cameraView.takePicture { bitmap ->
            if (null != bitmap) {
                this@ZallefenMediaCaptureActivity.capturedBitmap = bitmap
                runOnUiThread{ showCapturedPreview()}
                postShowPreview()
            }
        }
    }

    private fun startRecordTimer(): TimerObserver<*> {
        // Emits 0, 1, 2 and so on, one value per second, starting at once and delivered on the
        // main thread. Tick 0 falls on the press itself and is ignored.
        return Observable.interval(
            0L,
            1, TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : TimerObserver<Long>() {
                override fun onNext(number: Long) {
                    if (number == null) {
                        return
                    }
                    if (number < 1) {
                        // 第一次计时不处理
                    } else if (number == 1L) {
                        // About one second into a hold, recording starts and the UI enlarges the
                        // outer button to 1.28 and shrinks the inner one to 0.72.
                        checkPermissionAndRecord()
                        if (mIdle) {
                            AppUtils.disposeQuietly(recordTimer)
                            return
                        }
                        binding.progressView.visibility = View.VISIBLE
                        binding.recordTimeText.visibility = View.VISIBLE
                        binding.captureDescText.visibility = View.GONE
                        binding.progressView.setItemsLineWidth(dpToPx(5f))
                        binding.progressView.setFirstIndicatorColor(R.color.zallefen_color_FF4E4E)
                        binding.recordTimeText.text = getString(R.string.zallefen_string_recorded_time, "00")
                        binding.recordButton.scaleX = 1.28f
                        binding.recordButton.scaleY = 1.28f
                        binding.recordButtonInner.scaleX = 0.72f
                        binding.recordButtonInner.scaleY = 0.72f
                    } else if (number >= 60) {
                        AppUtils.disposeQuietly(recordTimer)
                        restartPreviewFromTimer()
                    } else {
                        // Elapsed seconds are the tick minus one. For example, tick 31 gives 30
                        // seconds and progress 30*100/60 = 50, and tick 5 shows "04".
                        var countdown = (number - 1).toInt()
                        val progress = countdown * 100 / 60
                        binding.progressView.setProgeress(progress)

                        if (countdown < 10) {
                            binding.recordTimeText.text = getString(R.string.zallefen_string_recorded_time, "0$countdown")
                        } else {
                            binding.recordTimeText.text = getString(R.string.zallefen_string_recorded_time, "$countdown")
                        }
                    }
                }

                override fun onComplete() {
                }

                // Timer errors are ignored, leaving the UI as it was.
                override fun onError(e: Throwable) {
                }
            }) as TimerObserver<*>
    }

    private fun handleRecordTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            // The hold timer is created only in mode 3, so other modes can only take photos by
            // tapping.
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.rawX
                mDownY = event.rawY
                mIsDownOnBtn = true
                mDownTime = event.eventTime
                if (captureMode == SELECTED_TYPE_VIDEO_PHOTO) {
                    recordTimer = startRecordTimer()
                }
            }

            MotionEvent.ACTION_UP -> {
                mIsDownOnBtn = false
                val deltaY = event.rawY - mDownY
                val deltaX = event.rawX - mDownX

                // A tap moves less than 100 px on each axis and lasts under 200 ms. Because
                // recording only starts at tick 1, the timer is cancelled before any recording
                // begins.
                if (Math.abs(deltaY) < 100f
                    && Math.abs(deltaX) < 100f &&
                        (event.eventTime - mDownTime) < 200
                ) {
                    AppUtils.disposeQuietly(recordTimer)
                    takePhoto()
                }

                // After a tap the timer is already disposed, so this does nothing. A release
                // between 200 ms and one second disposes the timer while mIdle is still true, so
                // nothing is captured.
                stopHoldTimer()
            }

            MotionEvent.ACTION_CANCEL -> {
                mIsDownOnBtn = false
                stopHoldTimer()
            }
        }
        // The event is always consumed so that the view keeps receiving the matching UP and CANCEL
        // events.
        return true
    }

    /**
     * 模拟点击对焦区域，设置对焦
     */
    private fun onFocusTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                String.format("Tap to focus: %g, %g", event.x, event.y)
                // The touch is converted to a fraction of the view size, for example x 540 on a
                // 1080-wide view gives 0.5.
                val x = event.x / binding.cameraView.width.toFloat()
                val y = event.y / binding.cameraView.height.toFloat()
                binding.cameraView.focusAtPoint(x, y) { success, camera ->
                    if (success) {
                        String.format("Focus OK, pos: %g, %g", x, y)
                    } else {
                        String.format("Focus failed, pos: %g, %g", x, y)
                        // If focusing fails, the camera is switched to continuous-video focus
                        // mode.
                        val params = binding.cameraView.getCameraInstance()
                        params.setFocusMode("continuous-video")
                    }
                }
            }
        }
        return true
    }

    private fun onPlaybackComplete(mediaPlayer: MediaPlayer) {
        // 播放完成
        binding.playButton.visibility = View.VISIBLE
    }

    private fun showPreview() {
        // Releases the camera the same way onPause does, then swaps the capture controls for the
        // result layout.
        CameraController.getInstance().stop()

        binding.cameraView.setCallback(null)

        binding.cameraView.onPause()
        binding.cameraView.visibility = View.GONE
        binding.captureTopLayout.visibility = View.GONE
        binding.captureBottomLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        binding.resultActionLayout.visibility = View.VISIBLE

        // Only a video result shows the video view and play button; a photo shows just
        // photoPreview.
        if (captureType == 2) {
            binding.tipView.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
            binding.videoView.visibility = View.VISIBLE
        } else {
            binding.tipView.visibility = View.GONE
            binding.playButton.visibility = View.GONE
            binding.videoView.visibility = View.GONE
        }
    }

    private fun saveMedia() {
        if (captureType == 1) {
            // Copies the result into public media; a video is saved under the name
            // v_save_<millis>.mp4.
            MediaSaver.saveImage(this, this.capturedBitmap)
        } else {
            MediaSaver.saveVideo(this, selectedFilePath, "v_save_" + System.currentTimeMillis() + ".mp4")
        }
    }

    private fun returnResult() {
        val resultIntent = Intent()
        // The path and type are returned together; the path is empty or null if nothing was
        // captured.
        resultIntent.putExtra(SELECTED_FILE_PATH_PARAM, selectedFilePath)
        resultIntent.putExtra(SELECTED_TYPE_PARAM, captureType)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}

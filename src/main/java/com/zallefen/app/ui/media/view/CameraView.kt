package com.zallefen.app.ui.media.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.SurfaceView
import java.io.File
import java.nio.ByteBuffer

/**
 * Camera preview and recorder. The camera is a device, so this is a plain stand-in: the preview is
 * an empty surface, a picture is a solid frame of the record size, and a recording is a file
 * written at the given path when it stops: that frame's raw pixels once for every second recorded
 * (at least once).
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs) {

    /** The camera settings a caller may change after a failed focus. */
    class CameraParams {
        var focusMode: String = "auto"
            private set

        fun setFocusMode(mode: String) {
            focusMode = mode
        }
    }

    private var mMaxPreviewWidth = 1280
    private var mMaxPreviewHeight = 1280
    private var recordWidth = 720
    private var recordHeight = 960
    private var mirror = false
    private var fitFullView = false
    private var flashMode = "off"
    private var frontFacing = false
    private var recordingPath: String? = null
    private var recordingStart = 0L
    private var callback: Any? = null
    private var onCreate: (() -> Unit)? = null
    private val params = CameraParams()

    fun setCallback(callback: Any?) {
        this.callback = callback
    }

    fun onResume() {
        post { onCreate?.invoke() }
    }

    fun onPause() {
        recordingPath = null
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    fun setViewSize(width: Int, height: Int) {
        layoutParams?.let {
            it.width = width
            it.height = height
            layoutParams = it
        }
    }

    fun setRecordSize(width: Int, height: Int, isBigger: Boolean) {
        recordWidth = minOf(width, mMaxPreviewWidth)
        recordHeight = minOf(height, mMaxPreviewHeight)
    }

    fun setFitFullView(fit: Boolean) {
        fitFullView = fit
    }

    fun setOnCreateCallback(callback: () -> Unit) {
        onCreate = callback
    }

    fun setFlashMode(mode: String) {
        flashMode = mode
    }

    fun switchCamera() {
        frontFacing = !frontFacing
    }

    fun takePicture(callback: (Bitmap?) -> Unit) {
        val bitmap = Bitmap.createBitmap(maxOf(recordWidth / 4, 1), maxOf(recordHeight / 4, 1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(if (frontFacing) Color.DKGRAY else Color.GRAY)
        callback(bitmap)
    }

    fun isRecording(): Boolean = recordingPath != null

    fun startRecording(path: String?, callback: (Boolean) -> Unit) {
        val ok = path != null && File(path).parentFile?.let { it.exists() || it.mkdirs() } == true
        recordingPath = if (ok) path else null
        recordingStart = SystemClock.elapsedRealtime()
        callback(ok)
    }

    fun stopRecording(callback: () -> Unit) {
        recordingPath?.let { path ->
            takePicture { frame ->
                val pixels = ByteBuffer.allocate(frame!!.byteCount).also { frame.copyPixelsToBuffer(it) }.array()
                val seconds = maxOf(1L, (SystemClock.elapsedRealtime() - recordingStart) / 1000)
                File(path).outputStream().use { out -> repeat(seconds.toInt()) { out.write(pixels) } }
            }
        }
        recordingPath = null
        callback()
    }

    fun focusAtPoint(x: Float, y: Float, callback: (Boolean, Any?) -> Unit) {
        callback(x in 0f..1f && y in 0f..1f, null)
    }

    fun getCameraInstance(): CameraParams = params
}

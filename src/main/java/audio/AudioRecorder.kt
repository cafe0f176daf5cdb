package audio

import android.media.MediaRecorder
import java.io.FileOutputStream

/**
 * Records the microphone to an AAC file. The file is created here and handed to the recorder as
 * a descriptor, so it exists from the start of the recording.
 */
class AudioRecorder {
    private var recorder: MediaRecorder? = null
    private var output: FileOutputStream? = null

    val isRecording: Boolean
        get() = recorder != null

    fun start(path: String) {
        if (isRecording) stop()
        val out = FileOutputStream(path)
        val r = MediaRecorder()
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.fd)
            r.prepare()
            r.start()
            recorder = r
            output = out
        } catch (e: Exception) {
            r.release()
            out.close()
        }
    }

    fun stop() {
        val r = recorder ?: return
        recorder = null
        try {
            r.stop()
        } catch (e: RuntimeException) {
            // stopped before any audio came in: the file stays empty
        }
        r.release()
        output?.close()
        output = null
    }
}

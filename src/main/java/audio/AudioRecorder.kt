/*
 * start opens the microphone and a writer thread. The volatile recording flag is the only signal
 * between that thread and stop, which clears the flag and waits for the thread to finish writing
 * the header.
 */
package audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records the microphone as 16-bit mono PCM into a WAV file, at most 15 s (the screen's limit),
 * on its own thread until stop().
 */
class AudioRecorder {
    @Volatile
    private var recording = false
    private var thread: Thread? = null

    val isRecording: Boolean
        get() = recording

    fun start(path: String) {
        if (recording) stop()
        val min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(min, 4096))
        record.startRecording()
        recording = true
        thread = Thread {
            try {
                RandomAccessFile(path, "rw").use { out ->
                    out.setLength(0)
                    // Reserves 44 bytes for the WAV header, which can only be written once the
                    // data size is known.
                    out.write(ByteArray(44))
                    val buffer = ByteArray(4096)
                    var size = 0
                    // RATE * 2 * 15 is 16000 samples per second times 2 bytes times 15 s, which is
                    // 480000 bytes. The read length is clamped so the total never passes it.
                    while (recording && size < RATE * 2 * 15) {
                        val n = record.read(buffer, 0, minOf(buffer.size, RATE * 2 * 15 - size))
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        size += n
                    }
                    // Rewinds to overwrite the placeholder with the real sizes; for example,
                    // 480000 data bytes give a RIFF size of 480036.
                    out.seek(0)
                    out.write(wavHeader(size))
                }
            } finally {
                record.stop()
                record.release()
            }
        }.also { it.start() }
    }

    fun stop() {
        recording = false
        thread?.join()
        thread = null
    }

    private fun wavHeader(dataSize: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(RATE); putInt(RATE * 2)
        putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize)
    }.array()

    companion object {
        private const val RATE = 16000
    }
}

/*
 * Keeps at most one MediaPlayer and the path it plays. play either resumes that player or releases
 * it and prepares a new one. The completion listener releases the player, so the next play of the
 * same path starts afresh.
 */
package audio

import android.media.MediaPlayer

/** Plays one audio file at a time; play() after pause() resumes the same file. */
class AudioPlayer {
    private var player: MediaPlayer? = null
    private var path: String? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun play(path: String) {
        val current = player
        if (current != null && path == this.path) {
            current.start()
            return
        }
        release()
        val p = MediaPlayer()
        try {
            p.setDataSource(path)
            p.setOnCompletionListener { release() }
            p.prepare()
            p.start()
            player = p
            this.path = path
        } catch (e: Exception) {
            p.release()
        }
    }

    fun pause() {
        if (isPlaying) player?.pause()
    }

    fun release() {
        player?.release()
        player = null
        path = null
    }
}

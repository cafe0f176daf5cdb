package audio

import com.zallefen.base.BaseApplication
import java.io.File

object AudioUtils {
    /** A new file path for a voice recording, in the app's cache. */
    fun newRecordPath(): String {
        val dir = File(BaseApplication.getInstance().cacheDir, "voice")
        dir.mkdirs()
        return File(dir, "voice_${System.currentTimeMillis()}.wav").absolutePath
    }

    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}

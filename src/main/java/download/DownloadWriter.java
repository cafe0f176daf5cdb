/*
 * Copies a response body to a file in 8 KB chunks. Progress goes out as UploadProgress values,
 * emitted only when the whole percentage changes. write neither completes nor errors the emitter;
 * an IOException propagates after both streams close.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import okhttp3.ResponseBody;
import upload.UploadProgress;

/** Writes a downloaded body to a file, reporting the percentage written. */
public class DownloadWriter {
    private final ObservableEmitter<UploadProgress> emitter;
    private final File file;

    public DownloadWriter(ObservableEmitter<UploadProgress> emitter, File file) {
        this.emitter = emitter;
        this.file = file;
    }

    public void write(ResponseBody body) throws IOException {
        long total = body.contentLength(), done = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // For 4096 of 10000 bytes this gives 40. A non-positive length, such as an unknown
                // one, keeps it at 0.
                int pct = total > 0 ? (int) (done * 100 / total) : 0;
                // last starts at -1, so the first chunk always emits. Many chunks within one
                // percent give a single event.
                if (pct != last) {
                    last = pct;
                    emitter.onNext(new UploadProgress(pct, null));
                }
            }
        }
    }
}

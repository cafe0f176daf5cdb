package upload;

import com.zallefen.http.model.HttpImage;

/** One step of an upload or download: the percentage done and, at the end of an upload, the stored file. */
public class UploadProgress {
    private final int progress;
    private final HttpImage result;

    public UploadProgress(int progress, HttpImage result) {
        this.progress = progress;
        this.result = result;
    }

    public int progress() { return progress; }

    public HttpImage result() { return result; }

    public HttpImage getResult() { return result; }
}

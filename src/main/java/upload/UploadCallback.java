package upload;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of ImageUploader.upload: progress steps go to onProgress, the step carrying the
 * stored file to onSuccess, a failure to onError; onEnd closes every upload once.
 */
public class UploadCallback extends DisposableObserver<UploadProgress> {

    @Override
    public void onNext(UploadProgress progress) {
        if (progress.result() != null) {
            onSuccess(progress);
        } else {
            onProgress(progress);
        }
    }

    public void onProgress(UploadProgress progress) {
    }

    public void onSuccess(UploadProgress progress) {
    }

    public void onError(UploadProgress progress) {
    }

    @Override
    public void onError(Throwable e) {
        onError(new UploadProgress(-1, null));
        onEnd();
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    public void onEnd() {
    }
}

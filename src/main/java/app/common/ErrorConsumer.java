package app.common;

import io.reactivex.observers.DisposableObserver;

/**
 * Ends a chain whose steps do the work: values and the end are ignored, an error is swallowed.
 */
public class ErrorConsumer extends DisposableObserver<Object> {
    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

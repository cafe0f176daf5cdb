package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes a stream whose side effects do the work; its values, errors and end are ignored.
 */
public class SimpleObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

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

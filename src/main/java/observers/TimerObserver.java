package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer of timer ticks that can be disposed to stop the timer; errors and completion are
 * ignored unless overridden.
 */
public abstract class TimerObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

package task;

import io.reactivex.disposables.Disposable;

/**
 * Work a screen started and must stop when it goes away.
 */
public interface PendingTask extends Disposable {

    /** Stops the task; null and already stopped tasks are left alone. */
    static void release(PendingTask task) {
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
    }
}

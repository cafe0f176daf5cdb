package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx I/O thread pool.
 */
public class IoScheduler {
    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return get();
    }
}

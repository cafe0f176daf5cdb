package reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Ticks 0, 1, 2 ... after the initial delay, one per period.
 */
public class TimerSource {
    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit);
    }
}

package app.util;

import ia.i_2;
import ia.n_2;

import java.util.concurrent.TimeUnit;

import app.common.ErrorConsumer;
import io.reactivex.disposables.Disposable;

/**
 * Every chain ends in an ErrorConsumer. The returned Disposable is owned by the caller, and
 * disposeQuietly or bindDisposable can release it.
 */
public class SubscribeHelper {
    public static Disposable subscribeWithScheduler(la.a_2 callback
            , n_2 scheduler) {
        return i_2.h()
                .p(scheduler)
                .f(callback)
                .x(new ErrorConsumer());
    }

    public static Disposable subscribeWithDelay(la.a_2 callback
            , n_2 scheduler
            , long delayInMills) {
        // Same chain as subscribeWithScheduler, with the delay in milliseconds added before the
        // callback step.
        return i_2.h()
                .p(scheduler)
                .d(delayInMills, TimeUnit.MILLISECONDS)
                .f(callback)
                .x(new ErrorConsumer());
    }

    public static Disposable subscribeMain(la.a_2 callback) {
        return subscribeWithScheduler(callback, qa.a_2.b());
    }

    public static Disposable subscribeBackground(la.a_2 callback) {
        return subscribeWithScheduler(callback, ka.a_2.a());
    }
}

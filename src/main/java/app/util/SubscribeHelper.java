/*
 * Runs an Action once on a chosen RxJava scheduler, optionally after a delay. Each method
 * subscribes an ErrorConsumer to an empty Observable, whose completion fires the callback. The
 * returned Disposable cancels a callback that hasn't run yet.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.common.ErrorConsumer;
import io.reactivex.disposables.Disposable;

public class SubscribeHelper {
    public static Disposable subscribeWithScheduler(Action callback
            , Scheduler scheduler) {
        // empty() completes at once; observeOn moves that completion onto the scheduler, where
        // doOnComplete runs the callback.
        return Observable.empty()
                .observeOn(scheduler)
                .doOnComplete(callback)
                .subscribeWith(new ErrorConsumer());
    }

    public static Disposable subscribeWithDelay(Action callback
            , Scheduler scheduler
            , long delayInMills) {
        // delay also holds back the completion signal, so the callback runs on the scheduler about
        // delayInMills milliseconds later.
        return Observable.empty()
                .observeOn(scheduler)
                .delay(delayInMills, TimeUnit.MILLISECONDS, scheduler)
                .doOnComplete(callback)
                .subscribeWith(new ErrorConsumer());
    }

    public static Disposable subscribeMain(Action callback) {
        return subscribeWithScheduler(callback, AndroidSchedulers.mainThread());
    }

    public static Disposable subscribeBackground(Action callback) {
        // Schedulers.io() draws from a thread pool, so separate background callbacks may run on
        // different threads at the same time.
        return subscribeWithScheduler(callback, Schedulers.io());
    }
}

package util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Timers whose actions run on the main thread; dispose the result to stop them. */
object RxTimer {
    @JvmStatic
    fun delaySeconds(seconds: Long, action: () -> Unit): Disposable =
        Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { action() }

    /** Ticks 1, 2, 3 ... once a second. */
    @JvmStatic
    fun everySecond(action: (Long) -> Unit): Disposable = interval(1, TimeUnit.SECONDS) { action(it + 1) }

    /** Ticks 0, 1, 2 ... every period. */
    @JvmStatic
    fun interval(period: Long, unit: TimeUnit, action: (Long) -> Unit): Disposable =
        Observable.interval(period, unit).observeOn(AndroidSchedulers.mainThread()).subscribe { action(it) }
}

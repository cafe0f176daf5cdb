/*
 * Sends a socket heartbeat every five seconds through an RxJava interval timer, held by one lazily
 * created shared instance. start passes any earlier timer to DateFormatUtil.dispose before
 * subscribing a new one, and stop does the same and clears the field. The subscriber ignores
 * errors and completion.
 */
package com.zallefen.app

import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.socket.SocketConnection
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class HeartbeatManager {

    private var disposable: Disposable? = null

    fun start() {
        DateFormatUtil.dispose(disposable) // clean timer
        // An initial delay of 0 fires the first heartbeat as soon as the timer is subscribed, then
        // one every 5 seconds, with each tick handled on the computation scheduler.
        val heartbeatFlowable = Flowable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
        disposable = heartbeatFlowable.subscribeWith(HeartbeatSubscriber())
    }

    fun stop() {
        DateFormatUtil.dispose(disposable) // clean timer
        disposable = null
    }

    class HeartbeatSubscriber : DisposableSubscriber<Long>() {
        override fun onNext(t: Long) {
            SocketConnection.getInstance().sendHeartbeat()
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }

    companion object {
        @JvmStatic
        val instance: HeartbeatManager by lazy { HeartbeatManager() }
    }
}

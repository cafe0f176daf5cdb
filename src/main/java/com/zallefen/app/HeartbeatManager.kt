package com.zallefen.app

import com.zallefen.app.base.DateFormatUtil
import com.zallefen.app.socket.SocketManager2
import ia.e_2
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HeartbeatManager {

    private var disposable: Disposable? = null

    /**
     * Disposes any running subscription first, so repeated start() calls keep only one heartbeat
     * subscription alive.
     */
    fun start() {
        DateFormatUtil.dispose(disposable) // clean timer
        val heartbeatFlowable = e_2.d(0, 5, TimeUnit.SECONDS)
                .g(qa.a_2.a())
        disposable = heartbeatFlowable.r(HeartbeatSubscriber())
    }

    fun stop() {
        DateFormatUtil.dispose(disposable) // clean timer
        disposable = null
    }

    class HeartbeatSubscriber : ra.a_2<Long>() {
        override fun onNext(t: Long) {
            SocketManager2.getInstance().sendHeartbeat()
        }

        /**
         * Errors and completion are ignored here.
         */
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

package com.zallefen.app.socket.rsp

import io.reactivex.observers.DisposableObserver

/** Observer of a socket request: onStart, then onSuccess or onFailure, then onEnd. */
abstract class SocketCommonObserver<T : Any> : DisposableObserver<T>() {

    abstract fun onSuccess(t: T)

    open fun onFailure(s: String?) {}

    public override fun onStart() {}

    open fun onEnd() {}

    override fun onNext(t: T) = onSuccess(t)

    override fun onError(e: Throwable) {
        onFailure(e.message)
        onEnd()
    }

    override fun onComplete() = onEnd()
}

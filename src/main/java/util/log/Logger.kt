/*
 * Forwards each call to LogConfig.sink at the matching level, but only while LogConfig.isEnabled
 * is true. With logging off or a null sink, the call does nothing. Both are read on every call, so
 * a change in LogConfig applies to the next message.
 */
package util.log

object Logger {
    fun verbose(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.sink?.verbose(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.sink?.debug(tag, msg)
    }

    fun info(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.sink?.info(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!LogConfig.isEnabled) return
        LogConfig.sink?.warn(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (!LogConfig.isEnabled) return
        LogConfig.sink?.error(tag, msg, error)
    }
}

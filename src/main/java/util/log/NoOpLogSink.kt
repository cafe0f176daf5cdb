/*
 * LogSink whose every method ignores its arguments; LogConfig starts with it as the sink, so
 * nothing is output.
 */
package util.log

class NoOpLogSink : LogSink {
    override fun verbose(tag: String, msg: String) = Unit

    override fun debug(tag: String, msg: String) = Unit

    override fun info(tag: String, msg: String) = Unit

    override fun warn(tag: String, msg: String) = Unit

    override fun error(tag: String, msg: String, error: Throwable) = Unit
}

/*
 * Contract for log destinations, with one method per severity; only error takes a Throwable.
 */
package util.log

interface LogSink {
    fun verbose(tag: String, msg: String)

    fun debug(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun warn(tag: String, msg: String)

    fun error(tag: String, msg: String, error: Throwable)
}

/*
 * Holds Logger's global sink and switch, which start as a no-op sink and disabled.
 */
package util.log

object LogConfig {
    var sink: LogSink? = NoOpLogSink()
        private set

    var isEnabled: Boolean = false
        private set
}

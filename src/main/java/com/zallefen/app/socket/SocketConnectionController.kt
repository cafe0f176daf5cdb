package com.zallefen.app.socket

/**
 * The connection state CurrentCallManager reports: true once connected, false when the server
 * refused the session, which closes the connection (the next ensureConnected tries again).
 */
object SocketConnectionController {
    @Volatile
    var isConnected = false
        private set

    @JvmStatic
    fun setConnectionStatus(connected: Boolean) {
        isConnected = connected
        if (!connected) SocketConnection.getInstance().disconnect()
    }
}

package com.zallefen.app.socket

/** Posted when the socket connection comes up or goes down. */
class SocketConnectionEvent(val status: ConnectionStatus) {
    enum class ConnectionStatus { CONNECTED, DISCONNECTED }
}

/*
 * Keeps one authenticated TCP link for requests and server pushes. ensureConnected starts a
 * background connect that sends an auth frame with seq 0. A reader thread per socket hands pushes
 * to SocketManager, the auth reply to onAuthReply, and other replies to the emitter stored under
 * their seq in pending. request waits on lock until authentication succeeds. close clears the
 * socket under lock, fails all pending requests and posts a disconnect; socket, out, connecting
 * and socketSession are only touched under lock.
 */
package com.zallefen.app.socket

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zallefen.app.HeartbeatManager
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.data.event.ZallefenEventAppOverdueSession
import com.zallefen.app.socket.model.SocketAuthSuccess
import com.zallefen.app.socket.model.TcpAuthEvent
import com.zallefen.app.socket.rsp.SocketRsp
import common.AppConfig
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The chat/call socket: one TCP connection to the server named by the socket address setting
 * (AppConfig.socketAddress(), "host:port"), authenticated with the stored session. Frames are a
 * 4-byte length and a UTF-8 JSON object: requests {seq, cmd, data}, replies {seq, code, msg, data},
 * pushes {push, data} (handled by SocketManager). A lost connection is made again by the next
 * ensureConnected().
 */
class SocketConnection private constructor() {

    /**
     * Guards the connection fields and is the monitor that awaitAuth waits on and that onAuthReply
     * and close notify.
     */
    private val lock = Object()
    private var socket: Socket? = null
    private var out: DataOutputStream? = null
    private var connecting = false
    private var socketSession: String? = null
    @Volatile
    var isAuthed = false
        private set
    /**
     * Request ids start at 1, leaving 0 for the auth frame and -1 for heartbeats, so neither can
     * match a pending request.
     */
    private val seq = AtomicLong()
    private val pending = ConcurrentHashMap<Long, ObservableEmitter<SocketRsp>>()

    /** Connects and authenticates in the background unless connected (with this session), connecting or signed out. */
    fun ensureConnected() {
        val session = AppPreferences.getUserSession()
        val address = AppConfig.socketAddress()
        if (session.isNullOrEmpty() || address.isNullOrEmpty()) return
        val stale = synchronized(lock) {
            // Returns when a connect is under way or a socket already exists for this same
            // session; a socket opened for a different session falls through and is replaced.
            if (connecting || socket != null && socketSession == session) return
            connecting = true
            socketSession = session
            socket
        }
        stale?.let { close(it) }   // opened with another user's session
        Thread({ connect(address, session) }, "socket-connect").start()
    }

    private fun connect(address: String, session: String) {
        val s = Socket()
        try {
            // Splits at the last colon: "host:5000" gives host "host" and port 5000. Without a
            // colon the parse throws and is handled as a failed connect.
            val i = address.lastIndexOf(':')
            s.connect(InetSocketAddress(address.substring(0, i), address.substring(i + 1).toInt()), 10_000)
            synchronized(lock) {
                socket = s
                out = DataOutputStream(s.getOutputStream())
                connecting = false
            }
        } catch (e: Exception) {
            // With connecting cleared and no socket, waiters in awaitAuth stop on their next check
            // and fail, and the next ensureConnected tries again.
            synchronized(lock) { connecting = false }
            return
        }
        Thread({ readLoop(s) }, "socket-read").start()
        post(SocketConnectionEvent(SocketConnectionEvent.ConnectionStatus.CONNECTED))
        val auth = JsonObject().apply { addProperty("session", session) }
        write(s, 0, "auth", auth)
    }

    private fun readLoop(s: Socket) {
        try {
            val input = DataInputStream(s.getInputStream())
            while (true) {
                // Each frame is a big-endian 4-byte length followed by that many bytes, and
                // readFully blocks until the whole body has arrived.
                val bytes = ByteArray(input.readInt())
                input.readFully(bytes)
                val frame = JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
                val data: JsonElement? = frame.get("data")
                if (frame.has("push")) {
                    SocketManager.handlePush(frame.get("push").asString, data)
                    continue
                }
                val id = frame.get("seq").asLong
                val rsp = SocketRsp(frame.get("code")?.asInt ?: -1,
                    frame.get("msg")?.takeUnless { it.isJsonNull }?.asString, data)
                if (id == 0L) {
                    onAuthReply(s, rsp)
                } else {
                    // remove makes each reply complete its request only once; replies for
                    // timed-out requests, heartbeats or unknown seqs find nothing and are dropped.
                    pending.remove(id)?.let { it.onNext(rsp); it.onComplete() }
                }
            }
        } catch (e: Exception) {
            // Any read or parse failure, including end of stream, closes this socket and fails
            // every pending request.
            close(s)
        }
    }

    private fun onAuthReply(s: Socket, rsp: SocketRsp) {
        if (rsp.code == 0) {
            isAuthed = true
            synchronized(lock) { lock.notifyAll() }
            post(SocketAuthSuccess(rsp.data?.asJsonObject?.get("auth_type")?.asInt ?: 2))
        } else {
            post(TcpAuthEvent())
            if (rsp.code == 401) post(ZallefenEventAppOverdueSession())
            close(s)
        }
    }

    /** Sends a request once authenticated; the reply comes on the returned Observable (io thread). */
    fun request(cmd: String, data: JsonObject = JsonObject()): Observable<SocketRsp> =
        Observable.create<SocketRsp> { emitter ->
            ensureConnected()
            // Runs on an io thread and may block for up to 10 s; throwing here makes the
            // Observable emit the error.
            val s = awaitAuth() ?: throw IOException("socket not connected")
            val id = seq.incrementAndGet()
            pending[id] = emitter
            // On dispose, including by the 15 s timeout below, the entry is dropped so that a late
            // reply is ignored.
            emitter.setCancellable { pending.remove(id) }
            if (!write(s, id, cmd, data)) {
                pending.remove(id)
                emitter.tryOnError(IOException("socket write failed"))
            }
        }.timeout(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io())

    private fun awaitAuth(): Socket? {
        val end = System.currentTimeMillis() + 10_000
        synchronized(lock) {
            // Waits in 200 ms slices until authenticated, until nothing is connecting or
            // connected, or until 10 s pass; a failed connect or auth ends the wait with null.
            while (!isAuthed && (connecting || socket != null) && System.currentTimeMillis() < end) {
                lock.wait(200)
            }
            return if (isAuthed) socket else null
        }
    }

    private fun write(s: Socket, id: Long, cmd: String, data: JsonObject): Boolean {
        val frame = JsonObject().apply {
            addProperty("seq", id)
            addProperty("cmd", cmd)
            add("data", data)
        }
        val bytes = frame.toString().toByteArray(Charsets.UTF_8)
        return try {
            // Locking on the socket keeps the length and body of concurrent frames from
            // interleaving. The check under lock skips a socket that has since been replaced or
            // closed.
            synchronized(s) {
                val o = synchronized(lock) { if (socket === s) out else null } ?: return false
                o.writeInt(bytes.size)
                o.write(bytes)
                o.flush()
            }
            true
        } catch (e: IOException) {
            close(s)
            false
        }
    }

    /** Called every few seconds by HeartbeatManager while authenticated. */
    fun sendHeartbeat() {
        val s = synchronized(lock) { socket } ?: return
        if (isAuthed) write(s, -1, "heartbeat", JsonObject())
    }

    fun isConnected(): Boolean = synchronized(lock) { socket != null }

    fun disconnect() {
        synchronized(lock) { socket }?.let { close(it) }
    }

    private fun close(s: Socket) {
        synchronized(lock) {
            // Only the current socket is torn down. When readLoop fails because this close shut
            // the socket, its own call returns here without posting a second disconnect.
            if (socket !== s) return
            socket = null
            out = null
            isAuthed = false
            lock.notifyAll()
        }
        try {
            s.close()
        } catch (ignored: IOException) {
        }
        HeartbeatManager.instance.stop()
        // Copied and cleared before the errors are sent, and tryOnError ignores emitters that are
        // already disposed.
        val failed = ArrayList(pending.values)
        pending.clear()
        failed.forEach { it.tryOnError(IOException("socket closed")) }
        post(SocketConnectionEvent(SocketConnectionEvent.ConnectionStatus.DISCONNECTED))
    }

    private fun post(event: Any) = ZallefenApplication.getEventBus().post(event)

    companion object {
        private val INSTANCE = SocketConnection()

        @JvmStatic
        fun getInstance(): SocketConnection = INSTANCE
    }
}

package com.zallefen.app.socket.model

import com.zallefen.app.data.Snap

/** Posted after the socket authenticated; authType 2 is a full (signed-in user) authentication. */
class SocketAuthSuccess(val authType: Int)

/** Posted when the socket server refused the session. */
class TcpAuthEvent

/** Chat boxes in the local store changed. */
class ChatBoxSyncDone

/** A chat box's messages were cleared. */
class SnapClearSyncDone

/** The server announced an activity/promotion notice. */
class ActivityNotifyEvent

/** Messages stored by a sync or a push, by chat box id. */
class SnapSyncDone(
    private val added: Map<Long, List<Snap>> = emptyMap(),
    private val updated: Map<Long, List<Snap>> = emptyMap(),
    private val deleted: Map<Long, List<Snap>> = emptyMap()
) {
    fun getAddList(chatBoxId: Long): List<Snap> = added[chatBoxId] ?: emptyList()
    fun getUpdateList(chatBoxId: Long): List<Snap> = updated[chatBoxId] ?: emptyList()
    fun getDeleteList(chatBoxId: Long): List<Snap> = deleted[chatBoxId] ?: emptyList()
}

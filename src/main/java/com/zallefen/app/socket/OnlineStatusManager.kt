package com.zallefen.app.socket

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.event.ZallefenEventOnlineStatusSync

/**
 * Who is online: answers of the socket server (queries, and pushes for subscribed users) go into
 * the application's status table, then ZallefenEventOnlineStatusSync is posted.
 */
class OnlineStatusManager private constructor() {

    private val queried = HashMap<Long, Long>()

    /** Queries every given user. */
    fun queryOnlineStatus(uids: List<Long>) {
        if (uids.isEmpty()) return
        val data = JsonObject().apply { add("uids", JsonArray().also { a -> uids.forEach { a.add(it) } }) }
        val stamp = System.currentTimeMillis()
        synchronized(queried) { uids.forEach { queried[it] = stamp } }
        SocketConnection.getInstance().request("online_status", data).subscribe({ rsp ->
            if (rsp.code == 0) update(rsp.getRsp(Array<OnlineStatus>::class.java)?.toList() ?: emptyList())
            else unstamp(uids, stamp)
        }, { unstamp(uids, stamp) })
    }

    private fun unstamp(uids: List<Long>, stamp: Long) {
        synchronized(queried) { uids.forEach { if (queried[it] == stamp) queried.remove(it) } }
    }

    fun refreshAll(uids: List<Long>) = queryOnlineStatus(uids)

    /** Queries the users not asked about in the last 30 s. */
    fun refresh(uids: List<Long>) {
        val now = System.currentTimeMillis()
        queryOnlineStatus(synchronized(queried) { uids.filter { now - (queried[it] ?: 0L) > 30_000L } })
    }

    /** Asks the server to push this user's changes, and queries the status now. */
    fun subscribeOnlineStatus(uid: Long) {
        if (uid <= 0) return
        SocketConnection.getInstance().request("subscribe_online", JsonObject().apply { addProperty("uid", uid) })
            .subscribe({ rsp -> if (rsp.code == 0) update(rsp.getRsp(Array<OnlineStatus>::class.java)?.toList() ?: emptyList()) }, {})
    }

    fun update(statuses: List<OnlineStatus>) {
        statuses.forEach { ZallefenApplication.getInstance().setOnlineStatus(it.uid, it) }
        ZallefenApplication.getEventBus().post(ZallefenEventOnlineStatusSync())
    }

    companion object {
        private val INSTANCE = OnlineStatusManager()

        @JvmStatic
        fun getInstance(): OnlineStatusManager = INSTANCE
    }
}

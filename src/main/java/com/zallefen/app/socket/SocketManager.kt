/*
 * Runs what follows socket authentication and turns each server push into stored data or events.
 * onAuthSuccess starts the heartbeats and asks the server for a sync from the newest stored
 * message. Both the sync reply and "snap" pushes go through storeSnaps, which saves users before
 * messages and then posts the changes. handlePush picks a branch by push type, and payloads are
 * parsed with the Gson shared with SocketRsp. Every event goes out on the application event bus
 * through post.
 */
package com.zallefen.app.socket

import com.auvchat.proto.club9.Club9Object
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zallefen.app.HeartbeatManager
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.ChatCall
import com.zallefen.app.data.ChatCallMatchPSH
import com.zallefen.app.data.OnlineStatus
import com.zallefen.app.data.Snap
import com.zallefen.app.data.TipNotify
import com.zallefen.app.data.User
import com.zallefen.app.data.event.ZallefenEventChatCall
import com.zallefen.app.data.event.ZallefenEventFinishNotifyActivity
import com.zallefen.app.data.event.ZallefenEventRatePsh
import com.zallefen.app.greendao.SnapDao
import com.zallefen.app.socket.model.ActivityNotifyEvent
import com.zallefen.app.socket.model.ChatBoxSyncDone
import com.zallefen.app.socket.model.SnapSyncDone
import com.zallefen.app.socket.rsp.SocketRsp
import db.DbManager

/** What follows authentication, and the server's pushes: stored and posted as events. */
object SocketManager {

    private val gson get() = SocketRsp.GSON

    /** Starts the heartbeats and fetches the messages that came while this device was away. */
    @JvmStatic
    fun onAuthSuccess() {
        HeartbeatManager.instance.start()
        // The sync point is the stored message with the highest id, counting only ids above 0
        // whose status is not draft.
        val last = DbManager.getInstance().daoSession.snapDao.queryBuilder()
            .where(SnapDao.Properties.Id.gt(0), SnapDao.Properties.Status.notEq(Snap.STATUS_DRAFT)).orderDesc(SnapDao.Properties.Id).limit(1).list()
        // With no such message the sync starts from id 0.
        val data = JsonObject().apply { addProperty("last_snap_id", last.firstOrNull()?.id ?: 0L) }
        // Errors are swallowed, and a reply with a non-zero code or no data stores nothing.
        SocketConnection.getInstance().request("sync", data)
            .subscribe({ rsp -> if (rsp.code == 0) rsp.data?.let { storeSnaps(it.asJsonObject) } }, {})
    }

    /** Stores {snaps, users} from a sync or a push and posts what changed. */
    fun storeSnaps(data: JsonObject) {
        val db = DbManager.getInstance()
        val myUid = ZallefenApplication.getInstance().uid
        // A missing "users" array gives an empty list, so only snaps are saved.
        val users = data.getAsJsonArray("users")?.map { gson.fromJson(it, User::class.java) } ?: emptyList()
        // Users are saved before snaps, so the stored messages can refer to them.
        users.forEach { db.saveUser(it) }
        val added = HashMap<Long, MutableList<Snap>>()
        data.getAsJsonArray("snaps")?.forEach {
            val snap = gson.fromJson(it, Snap::class.java)
            // Member ids are read from each raw snap object, since the Snap class does not hold
            // them; a snap without "members" is saved with none.
            val members = it.asJsonObject.getAsJsonArray("members")?.map { m -> m.asLong }?.toLongArray() ?: longArrayOf()
            db.saveSnap(snap, myUid, *members)
            // Snaps are grouped by chat box: snaps in boxes 5, 5 and 9 give {5: [a, b], 9: [c]}.
            added.getOrPut(snap.chatbox_id) { ArrayList() }.add(snap)
        }
        // When no snaps came, nothing is posted, even if users were saved.
        if (added.isEmpty()) return
        post(SnapSyncDone(added))
        post(ChatBoxSyncDone())
    }

    /**
     * A push type with no branch below is ignored.
     */
    fun handlePush(type: String, data: JsonElement?) {
        when (type) {
            "snap" -> data?.let { storeSnaps(it.asJsonObject) }
            "call" -> {
                val call = gson.fromJson(data, ChatCall::class.java)
                // The bare ChatCall reaches PendingCallManager, and the wrapped event below
                // reaches PhoneCallView.
                post(call)
                post(ZallefenEventChatCall(call))
                // A status-7 call that this user did not place closes the incoming-call notify
                // screen.
                if (call.status == 7 && !call.isMeCalling) post(ZallefenEventFinishNotifyActivity())
            }
            "match" -> post(gson.fromJson(data, ChatCallMatchPSH::class.java))
            "sys_notify" -> post(gson.fromJson(data, Club9Object.SysNotify::class.java))
            "activity_notify" -> post(ActivityNotifyEvent())
            "tip" -> post(gson.fromJson(data, TipNotify::class.java))
            "rate" -> post(ZallefenEventRatePsh())
            "online_status" -> OnlineStatusManager.getInstance().update(
                data!!.asJsonArray.map { gson.fromJson(it, OnlineStatus::class.java) })
        }
    }

    /**
     * Which thread a subscriber runs on depends on its own thread mode, not on the caller.
     */
    private fun post(event: Any) = ZallefenApplication.getEventBus().post(event)
}

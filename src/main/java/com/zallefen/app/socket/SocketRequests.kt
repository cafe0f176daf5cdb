package com.zallefen.app.socket

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.ChatBox
import com.zallefen.app.data.Snap
import com.zallefen.app.data.User
import com.zallefen.app.greendao.SnapDao
import com.zallefen.app.socket.model.ChatBoxSyncDone
import com.zallefen.app.socket.model.SnapClearSyncDone
import com.zallefen.app.socket.rsp.SocketRsp
import db.DbManager
import io.reactivex.Observable

/** Chat requests of the socket; what the server confirms is written to the local store. */
object SocketRequests {

    /** Sends a message; the reply carries the stored Snap (with its server id). */
    @JvmStatic
    fun sendSnap(chatBoxId: Long, type: Int, content: String?): Observable<SocketRsp> {
        val data = JsonObject().apply {
            addProperty("chatbox_id", chatBoxId)
            addProperty("type", type)
            addProperty("text_content", content)
        }
        return SocketConnection.getInstance().request("send_snap", data).doOnNext { rsp ->
            val snap = rsp.getRsp(Snap::class.java)
            if (rsp.code == 0 && snap != null) {
                DbManager.getInstance().saveSnap(snap, ZallefenApplication.getInstance().uid)
                ZallefenApplication.getEventBus().post(ChatBoxSyncDone())
            }
        }
    }

    /** The private chat box with a user (made by the server when new), stored with its members. */
    @JvmStatic
    fun getChatBox(uid: Long): Observable<SocketRsp> =
        SocketConnection.getInstance().request("get_chat_box", JsonObject().apply { addProperty("uid", uid) })
            .doOnNext { rsp ->
                val box = rsp.getRsp(ChatBox::class.java)
                if (rsp.code != 0 || box == null) return@doOnNext
                val users = rsp.data!!.asJsonObject.getAsJsonArray("users")?.map { SocketRsp.GSON.fromJson(it, User::class.java) } ?: emptyList()
                users.forEach { DbManager.getInstance().saveUser(it) }
                DbManager.getInstance().saveChatBox(box, *users.map { it.uid }.toLongArray())
            }

    /** Leaves chat boxes on the server (the screen already removed them locally). */
    @JvmStatic
    fun removeChatBoxes(ids: List<Long>): Observable<SocketRsp> =
        SocketConnection.getInstance().request("remove_chat_boxes",
            JsonObject().apply { add("ids", JsonArray().also { a -> ids.forEach { a.add(it) } }) })

    /** Clears a chat box's messages on the server and here. */
    @JvmStatic
    fun clearChatBox(id: Long): Observable<SocketRsp> =
        SocketConnection.getInstance().request("clear_chat_box", JsonObject().apply { addProperty("chatbox_id", id) })
            .doOnNext { rsp ->
                if (rsp.code != 0) return@doOnNext
                DbManager.getInstance().daoSession.snapDao.queryBuilder().where(SnapDao.Properties.Chatbox_id.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities()
                ZallefenApplication.getEventBus().post(SnapClearSyncDone())
            }
}

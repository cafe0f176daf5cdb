package com.zallefen.app.socket

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zallefen.app.socket.rsp.SocketRsp
import io.reactivex.Observable

/**
 * Call and match requests of the socket. opt: 0 start a call, 1 ringing, 2 busy, 3 answer,
 * 5 cancel, 7 refuse, 8 hang up, 9 query the status. Calls are answered with
 * Club9Call.ChatCallRsp, matches with Club9Call.ChatCallMatchRsp, checks with Club9Call.CheckCallRsp.
 */
object CallRequests {

    @JvmStatic
    @JvmOverloads
    fun sendChatCallReq(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long, quality: Int = 0): Observable<SocketRsp> =
        call(id, chatId, media, opt, subscriberId, "quality" to quality)

    /** A call action with its refuse reason and, for a hang-up, the call's length in seconds. */
    @JvmStatic
    fun send(id: Long, chatId: Long, type: Int, opt: Int, rejectReason: Int, duration: Int): Observable<SocketRsp> =
        call(id, chatId, type, opt, 0, "reject_reason" to rejectReason, "duration" to duration)

    @JvmStatic
    fun syncStatus(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long): Observable<SocketRsp> =
        call(id, chatId, media, opt, subscriberId)

    private fun call(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long, vararg extra: Pair<String, Int>): Observable<SocketRsp> {
        val data = JsonObject().apply {
            addProperty("id", id)
            addProperty("chat_id", chatId)
            addProperty("media", media)
            addProperty("opt", opt)
            addProperty("subscriber_id", subscriberId)
            extra.forEach { addProperty(it.first, it.second) }
        }
        return SocketConnection.getInstance().request("call", data)
    }

    /** The caller's rating of an ended call: stars and the chosen tag ids. */
    @JvmStatic
    fun rateCall(id: Long, stars: Int, tagIds: List<Long>): Observable<SocketRsp> =
        SocketConnection.getInstance().request("rate_call", JsonObject().apply {
            addProperty("id", id)
            addProperty("stars", stars)
            add("tags", JsonArray().also { a -> tagIds.forEach { a.add(it) } })
        })

    /** Joins the random match queue; the matched host's call comes as a ChatCallMatchPSH push. */
    @JvmStatic
    fun sendMatchReq(type: Int): Observable<SocketRsp> =
        SocketConnection.getInstance().request("match", JsonObject().apply { addProperty("type", type) })

    @JvmStatic
    fun stopMatch(): Observable<SocketRsp> = SocketConnection.getInstance().request("stop_match")

    /** The price of calling a user. */
    @JvmStatic
    fun checkCall(uid: Long): Observable<SocketRsp> =
        SocketConnection.getInstance().request("check_call", JsonObject().apply { addProperty("uid", uid) })
}

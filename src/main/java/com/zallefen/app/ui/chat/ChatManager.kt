package com.zallefen.app.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.AppPreferences
import com.zallefen.app.base.ImageUploader
import com.zallefen.app.data.ChatImageMessage
import com.zallefen.app.data.ChatVideoMessage
import com.zallefen.app.data.Snap
import com.zallefen.app.data.event.ZallefenEventIMFreeUpdate
import com.zallefen.app.greendao.SnapDao
import com.zallefen.app.socket.SocketRequests
import com.zallefen.app.socket.rsp.SocketCommonObserver
import com.zallefen.app.socket.rsp.SocketRsp
import com.zallefen.base.BaseApplication
import db.DbManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import json.JsonUtils

/**
 * The chat engine of one screen. Messages go out through the socket; the socket layer stores the
 * sent and received snaps in the local database and posts the sync events the screens reload
 * from. While a send is on its way the screen shows a pending snap (negative id) that this class
 * removes once the server has taken it.
 */
class ChatManager {

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3
        const val TYPE_JSON = 6
        const val TYPE_LOCATION = 10
    }

    private val main = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private var onSnap: (Snap) -> Unit = {}
    private var onSnapAdded: (Snap) -> Unit = {}
    private var onSnapSent: (Long, Long, Long) -> Unit = { _, _, _ -> }
    private var onReadRange: (Long, Long, Long) -> Unit = { _, _, _ -> }
    private var onSnapIdRemoved: (Long, Long) -> Unit = { _, _ -> }
    private var onSnapRemoved: (Snap) -> Unit = {}
    private var localId = -1L

    fun setOnSnapListener(l: (Snap) -> Unit) { onSnap = l }
    fun setOnSnapAddedListener(l: (Snap) -> Unit) { onSnapAdded = l }
    fun setOnSnapSentListener(l: (Long, Long, Long) -> Unit) { onSnapSent = l }
    fun setOnReadRangeListener(l: (Long, Long, Long) -> Unit) { onReadRange = l }
    fun setOnSnapIdRemovedListener(l: (Long, Long) -> Unit) { onSnapIdRemoved = l }
    fun setOnSnapRemovedListener(l: (Snap) -> Unit) { onSnapRemoved = l }

    private fun snapDao(): SnapDao = DbManager.getInstance().daoSession.snapDao

    private fun newSnap(chatBoxId: Long, type: Int, content: String, status: Int) = Snap().apply {
        setId(localId--)
        chatbox_id = chatBoxId
        setType(type)
        text_content = content
        create_time = System.currentTimeMillis()
        ownerId = ZallefenApplication.getInstance().uid
        setStatus(status)
    }

    /** Text (1, a String), JSON (6, a String) or a location (10, serialised). */
    fun sendMessage(chatBoxId: Long, type: Int, extra: Any?, payload: Any) {
        send(newSnap(chatBoxId, type, payload as? String ?: JsonUtils.toJson(payload), Snap.STATUS_SENDING))
    }

    fun sendImages(message: ChatImageMessage) {
        for (path in message.imgPaths) {
            sendFile(message.chatboxId, TYPE_IMAGE, path)
        }
    }

    fun sendVideo(message: ChatVideoMessage) {
        sendFile(message.chatboxId, TYPE_VIDEO, message.videoPath)
    }

    /** A picked image or video: shown from its local path while it uploads, then sent as the uploaded file's URL. */
    private fun sendFile(chatBoxId: Long, type: Int, path: String) {
        val pending = newSnap(chatBoxId, type, path, Snap.STATUS_SENDING)
        main.post { onSnapAdded(pending) }
        disposables.add(ImageUploader.upload(path)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ step -> deliver(pending, step.result().url) }, { markFailed(pending) }))
    }

    private fun send(pending: Snap) {
        main.post { onSnapAdded(pending) }
        deliver(pending, pending.text_content)
    }

    private fun deliver(pending: Snap, content: String) {
        disposables.add(SocketRequests.sendSnap(pending.chatbox_id, pending.type, content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(rsp: SocketRsp) {
                    if (rsp.showCommonRspFailMsg()) {
                        markFailed(pending)
                        return
                    }
                    onSnapIdRemoved(pending.chatbox_id, pending.id)
                    val stored = rsp.getRsp(Snap::class.java)
                    if (stored != null) {
                        onSnapAdded(stored)
                        onSnapSent(pending.chatbox_id, stored.id, stored.id)
                    }
                    if (!ZallefenApplication.getInstance().user2.isVip) {
                        AppPreferences.addFreeSendMessageCount(1)
                        ZallefenApplication.getEventBus().post(ZallefenEventIMFreeUpdate())
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    markFailed(pending)
                }
            }))
    }

    private fun markFailed(snap: Snap) {
        snap.setStatus(Snap.STATUS_FAILED)
        onSnapAdded(snap)
    }

    /** Keeps the unsent text of a chat box until the chat opens again. */
    fun postMessage(chatBoxId: Long, type: Int, text: String) {
        val draft = newSnap(chatBoxId, type, text, Snap.STATUS_DRAFT)
        draft.setId(null)
        snapDao().insert(draft)
    }

    fun loadDraft(chatBoxId: Long): Observable<Snap> = Observable.create { emitter ->
        snapDao().queryBuilder()
            .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Status.eq(Snap.STATUS_DRAFT))
            .list().lastOrNull()?.let { emitter.onNext(it) }
        emitter.onComplete()
    }

    /**
     * Up to [limit] snaps of a chat box with ids below [fromId], oldest first; drafts are left
     * out. The result comes back on the main thread.
     */
    fun querySnaps(chatBoxId: Long, fromId: Long, limit: Int, callback: (List<Snap>?) -> Unit) {
        disposables.add(Observable.fromCallable {
            snapDao().queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Id.lt(fromId),
                    SnapDao.Properties.Status.notEq(Snap.STATUS_DRAFT))
                .orderDesc(SnapDao.Properties.Id).limit(limit).list().reversed()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(null) }))
    }

    /** A tap on a snap: one that failed to go out is sent again. */
    fun handleUpdatedSnap(snap: Snap) {
        if (snap.status == Snap.STATUS_FAILED) {
            onSnapIdRemoved(snap.chatbox_id, snap.id)
            if (snap.type == TYPE_IMAGE || snap.type == TYPE_VIDEO) sendFile(snap.chatbox_id, snap.type, snap.text_content)
            else send(newSnap(snap.chatbox_id, snap.type, snap.text_content, Snap.STATUS_SENDING))
        }
    }

    /** A snap the user removes from the chat (its long-press menu). */
    fun handleReceivedSnap(snap: Snap) = deleteSnap(snap)

    fun deleteSnap(snap: Snap) {
        if (snap.id > 0) {
            snapDao().deleteByKey(snap.id)
        }
        onSnapRemoved(snap)
    }

    /** Puts the snap's text on the clipboard, to be pasted into another chat. */
    fun forwardSnap(snap: Snap) {
        val clipboard = BaseApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("snap", snap.text_content))
    }

    fun release() {
        disposables.clear()
        main.removeCallbacksAndMessages(null)
    }
}

package com.zallefen.app.ui.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zallefen.app.data.Snap

/**
 * The message list of a chat screen, oldest first, and the callbacks its rows report to the
 * screen. Subclasses draw the rows.
 */
abstract class ChatBaseRecylerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataList = ArrayList<Snap>()
    protected var onPosition: (Int) -> Unit = {}
    protected var onSnapLongClick: (Snap) -> Unit = {}
    protected var onLoadStart: () -> Unit = {}
    protected var onSnapClick: (Snap) -> Unit = {}
    /** Display name of a user id, given the name the snap carries. */
    protected var nameOf: (Long, String) -> String = { _, name -> name }
    /** Avatar of a user id, given the one the snap carries. */
    protected var avatarOf: (Long, String) -> String = { _, url -> url }
    /** Role of a user id, given the one the snap carries. */
    protected var roleOf: (Long, Int) -> Int = { _, role -> role }

    fun setOnPositionCallback(cb: (Int) -> Unit) { onPosition = cb }
    fun setOnSnapLongClickCallback(cb: (Snap) -> Unit) { onSnapLongClick = cb }
    fun setOnLoadStartCallback(cb: () -> Unit) { onLoadStart = cb }
    fun setOnSnapClickCallback(cb: (Snap) -> Unit) { onSnapClick = cb }
    fun setOnRecallCallback(cb: (Long, String) -> String) { nameOf = cb }
    fun setOnSnapSentCallback(cb: (Long, String) -> String) { avatarOf = cb }
    fun setOnProgressCallback(cb: (Long, Int) -> Int) { roleOf = cb }

    override fun getItemCount() = dataList.size

    /** Adds a snap, or replaces the one with its id, keeping the list in time order. */
    open fun addSnap(snap: Snap) {
        val index = dataList.indexOfFirst { it.id == snap.id && it.type == snap.type }
        if (index >= 0) {
            dataList[index] = snap
            notifyItemChanged(index)
        } else {
            var at = dataList.size
            while (at > 0 && dataList[at - 1].let { it.create_time > snap.create_time || it.create_time == snap.create_time && it.id > snap.id }) at--
            dataList.add(at, snap)
            notifyItemInserted(at)
        }
    }

    /** Shows the newest message. */
    fun loadMore() {
        if (dataList.isNotEmpty()) onPosition(dataList.size - 1)
    }

    fun clearAll() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun reload() = notifyDataSetChanged()

    private var onLoadEnd: () -> Unit = {}

    fun setOnLoadEndCallback(cb: () -> Unit) { onLoadEnd = cb }

    fun refreshSnap(snap: Snap) = addSnap(snap)

    /** Snaps with ids from..to were taken by the server: redraw them. */
    fun setReadRange(from: Long, to: Long) {
        dataList.forEachIndexed { i, snap -> if (snap.id in from..to) notifyItemChanged(i) }
    }

    fun removeSnapById(id: Long) {
        val index = dataList.indexOfFirst { it.id == id }
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun removeSnap(snap: Snap) {
        val index = dataList.indexOf(snap)
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setDataList(list: List<Snap>) {
        val card = dataList.firstOrNull { it.type == -100 }
        dataList.clear()
        card?.let { dataList.add(it) }
        dataList.addAll(list)
        notifyDataSetChanged()
        onLoadEnd()
    }

    /** The other user's card heads the list: [add] puts it there, otherwise only a card already shown is redrawn. */
    fun updateSnapRead(card: Snap, add: Boolean) {
        val had = dataList.removeAll { it.type == -100 }
        if (add || had) dataList.add(0, card)
        notifyDataSetChanged()
    }

    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun appendSnaps(list: List<Snap>) {
        list.forEach { addSnap(it) }
        onLoadEnd()
    }

    fun updateSnaps(add: List<Snap>, update: List<Snap>, deleteIds: Set<Long>, headerUpdated: Boolean) {
        dataList.removeAll { it.id in deleteIds }
        (add + update).forEach { snap ->
            val index = dataList.indexOfFirst { it.id == snap.id }
            if (index >= 0) dataList[index] = snap else addSnap(snap)
        }
        dataList.sortBy { if (it.type == -100) Long.MIN_VALUE else it.create_time }
        notifyDataSetChanged()
        if (add.isNotEmpty()) onLoadEnd()
    }

    fun isEmpty() = dataList.none { it.id > 0 }

    /** Id of the oldest snap held, where loading older history goes on from. */
    fun getLastSnapId(): Long? = dataList.filter { it.id > 0 }.minOfOrNull { it.id }

    fun getMaxIdSnap(): Long? = dataList.filter { it.id > 0 }.maxOfOrNull { it.id }
}

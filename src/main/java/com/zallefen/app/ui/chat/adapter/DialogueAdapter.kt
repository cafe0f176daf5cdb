/*
 * Holds the conversation rows in one list and binds each row to one of two layouts. Type 101 rows
 * get the membership layout and keep it as inflated, and every other row gets the message layout,
 * filled according to its type. The list changes only through setData, addData and removeItem, and
 * each of these sends the matching change notice so the RecyclerView stays in step. A click
 * reports the current adapter position and the row that was bound, and a long click is reported
 * only for chats (type 0).
 */
package com.zallefen.app.ui.chat.adapter

import recycler.BaseItemAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ListItemDialogueMessageBinding
import app.databinding.VipDialogueMessageItemBinding
import com.zallefen.app.R
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.data.ChatBox
import image.loader.ImageUtils
import java.text.DateFormat
import java.util.Date

/**
 * The conversation list: chats (type 0) with the other user's name, avatar, last message, time,
 * unread count and online dot, and the special rows ahead of them: system notices (5), customer
 * service (100), membership (101) and rewarded ads (102).
 */
class DialogueAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called only for type 0 rows, and it also receives the view that was pressed.
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(i: Int, chatbox: ChatBox, view: View)
    }

    /**
     * One holder serves both layouts, and onBindViewHolder tells them apart by the class of the
     * binding.
     */
    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * getData returns this same list as a read-only List, so what callers see there follows the
     * adapter's own edits.
     */
    private val data = ArrayList<ChatBox>()
    private var onItemClick: BaseItemAdapter.ItemClickListener<ChatBox>? = null
    private var onItemLongClick: OnItemLongClickListener? = null

    fun setOnItemClickListener(listener: BaseItemAdapter.ItemClickListener<ChatBox>) { onItemClick = listener }
    fun setOnItemLongClickListener(listener: OnItemLongClickListener) { onItemLongClick = listener }

    fun getData(): List<ChatBox> = data

    /**
     * Replaces every row, and notifyDataSetChanged rebinds them all because no per-row difference
     * is computed.
     */
    fun setData(list: List<ChatBox>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * start is read before addAll, so with 3 rows and 2 new ones the notice covers positions 3 and
     * 4.
     */
    fun addData(list: List<ChatBox>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Finds the row by ChatBox equality, and a box that is not present (index -1) is ignored, so
     * no removal is notified for it.
     */
    fun removeItem(chatBox: ChatBox) {
        val index = data.indexOf(chatBox)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = data.size

    /**
     * Type 101 maps to view type 1, the membership layout, while types 0, 5, 100, 102 and any
     * other type share view type 0.
     */
    override fun getItemViewType(position: Int) = if (data[position].type == 101) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(if (viewType == 1) VipDialogueMessageItemBinding.inflate(inflater, parent, false)
        else ListItemDialogueMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val box = data[position]
        val b = (holder as Holder).binding
        // Membership rows skip everything below except the click listeners.
        if (b is ListItemDialogueMessageBinding) {
            // Kept in a var so the last branch can force the badge off.
            var unread = box.unread_count
            when (box.type) {
                0 -> {
                    // The other participant, found by passing the signed-in uid. A null user
                    // leaves the name blank, passes a null avatar URL and hides the online dot.
                    val user = box.getSingleUser(ZallefenApplication.getInstance().uid)
                    b.name.text = user?.displayNameOrNickName
                    ImageUtils.displayResizedImage(user?.avatar_url, b.head, 120, 120)
                    b.text.text = box.lastSnap?.text_content
                    val status = user?.let { ZallefenApplication.getInstance().getOnlineStatus(it.uid) }
                    // The dot shows only for a status that is known to be online, and setting GONE
                    // otherwise also clears a dot left on a recycled view.
                    b.onlineView.visibility = if (status?.isOnline == true) View.VISIBLE else View.GONE
                }
                5 -> {
                    b.name.setText(R.string.zallefen_string_system_notice)
                    b.text.text = box.additional_info
                    b.head.setImageResource(R.mipmap.ic_launcher)
                    b.onlineView.visibility = View.GONE
                }
                else -> {
                    // Type 100 is customer service, and every other type that reaches this branch,
                    // 102 or any unknown one, is labelled as the ads reward.
                    b.name.setText(if (box.type == 100) R.string.zallefen_string_customer_service else R.string.zallefen_string_watch_ads_reward)
                    b.text.text = null
                    b.head.setImageResource(R.mipmap.ic_launcher)
                    b.onlineView.visibility = View.GONE
                    // These rows never show an unread badge, whatever unread_count holds.
                    unread = 0
                }
            }
            // update_time is formatted as epoch milliseconds, and 0 or a negative value leaves the
            // time blank.
            b.time.text = if (box.update_time > 0) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(box.update_time)) else ""
            b.unreadNumber.text = unread.toString()
            // A count of 0 or less hides the badge, and because the text is still set, a recycled
            // view never keeps an old number.
            b.unreadNumber.visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
        // bindingAdapterPosition is read at click time, so it reflects inserts and removals made
        // since binding; it is NO_POSITION (-1) if the row has been removed. box is the row
        // captured at bind time.
        holder.itemView.setOnClickListener { onItemClick?.onItemClick(holder.bindingAdapterPosition, box) }
        // Non-chat rows return false and leave the long press unconsumed, while chat rows consume
        // it even when no listener is set.
        holder.itemView.setOnLongClickListener { view ->
            if (box.type != 0) return@setOnLongClickListener false
            onItemLongClick?.onItemLongClick(holder.bindingAdapterPosition, box, view)
            true
        }
    }
}

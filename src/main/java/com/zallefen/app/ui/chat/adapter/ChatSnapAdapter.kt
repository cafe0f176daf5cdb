/*
 * Draws each snap of the shared list with a row picked by getItemViewType, whose value is a layout
 * id. onCreateViewHolder maps that id back to the matching view binding, and onBindViewHolder
 * fills the row by checking which binding the holder carries. A new row kind therefore needs an
 * entry in all three methods. JSON snaps (type 6) are parsed to pick a row by category, and gift
 * and call rows parse the text again to fill themselves. Every row reports a tap through
 * onSnapClick, and a long press opens a CommonPopup with forward (when a listener is set) and
 * delete.
 */
package com.zallefen.app.ui.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ChatDateItemBinding
import app.databinding.ChatImGiftItemBinding
import app.databinding.ChatImgItemBinding
import app.databinding.ChatOpposeCardBinding
import app.databinding.ChatPhoneCallItemBinding
import app.databinding.ChatTextItemBinding
import app.databinding.ChatUnknownItemBinding
import app.util.AppUtils
import com.zallefen.app.R
import com.zallefen.app.data.ChatGiftSnap
import com.zallefen.app.data.ChatSnap
import com.zallefen.app.data.Snap
import com.zallefen.app.ui.call.ZallefenGiftPlayerActivity
import com.zallefen.app.ui.chat.ChatManager
import com.zallefen.app.ui.chat.dlg.CommonPopup
import image.loader.ImageUtils
import json.JsonUtils

/**
 * Draws chat snaps: text, images and videos, gifts and call records (JSON snaps by category), the
 * other user's card (type -100) and system notices. A tap reports the snap; a long press offers
 * forward (where the screen listens for it) and delete.
 */
class ChatSnapAdapter(private val context: Context, mode: Int) : ChatBaseRecylerAdapter() {

    /**
     * One holder type serves every row, and the binding inside it tells the row kind.
     */
    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var onForward: ((Snap) -> Unit)? = null
    private var onDelete: ((Snap) -> Unit)? = null

    /**
     * Without a forward listener the popup has no forward entry.
     */
    fun setOnForwardClickListener(cb: (Snap) -> Unit) { onForward = cb }
    fun setOnDeleteClickListener(cb: (Snap) -> Unit) { onDelete = cb }

    /**
     * Returns 0 for snaps that aren't JSON and for text that doesn't parse, which sends them to
     * the unknown row.
     */
    private fun jsonCategory(snap: Snap): Int =
        if (snap.type != ChatManager.TYPE_JSON) 0
        else JsonUtils.fromJson(snap.text_content, ChatSnap::class.java)?.category ?: 0

    override fun getItemViewType(position: Int): Int {
        val snap = dataList[position]
        // Order counts: the card and ownerless notices are picked before the type, so an ownerless
        // text snap still shows as a notice. For example, type 6 with category 8 gets the gift
        // row, category 6 gets the call row, and anything else gets the unknown row.
        return when {
            snap.type == -100 -> R.layout.zallefen_layout_list_item_chat_oppize_card
            snap.ownerId == 0L -> R.layout.zallefen_layout_list_item_chat_content_weak_msg
            snap.type == ChatManager.TYPE_TEXT -> R.layout.zallefen_layout_list_item_chat_content_text
            snap.type == ChatManager.TYPE_IMAGE || snap.type == ChatManager.TYPE_VIDEO -> R.layout.zallefen_layout_list_item_chat_content_img
            jsonCategory(snap) == 8 -> R.layout.zallefen_layout_list_item_chat_content_im_gift
            jsonCategory(snap) == 6 -> R.layout.zallefen_layout_list_item_chat_content_phone_call
            else -> R.layout.zallefen_layout_list_item_chat_content_unknow
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(when (viewType) {
            R.layout.zallefen_layout_list_item_chat_oppize_card -> ChatOpposeCardBinding.inflate(inflater, parent, false)
            R.layout.zallefen_layout_list_item_chat_content_weak_msg -> ChatDateItemBinding.inflate(inflater, parent, false)
            R.layout.zallefen_layout_list_item_chat_content_text -> ChatTextItemBinding.inflate(inflater, parent, false)
            R.layout.zallefen_layout_list_item_chat_content_img -> ChatImgItemBinding.inflate(inflater, parent, false)
            R.layout.zallefen_layout_list_item_chat_content_im_gift -> ChatImGiftItemBinding.inflate(inflater, parent, false)
            R.layout.zallefen_layout_list_item_chat_content_phone_call -> ChatPhoneCallItemBinding.inflate(inflater, parent, false)
            else -> ChatUnknownItemBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val snap = dataList[position]
        // Only failed snaps show the error mark; snaps still sending don't.
        val failed = snap.status == Snap.STATUS_FAILED
        when (val b = (holder as Holder).binding) {
            is ChatOpposeCardBinding -> snap.oppizeUser?.let { user ->
                b.name.text = user.nick_name
                b.vipIcon.visibility = if (user.isVip) View.VISIBLE else View.GONE
                // The avatar is loaded resized to 200 by 200.
                ImageUtils.displayResizedImage(user.avatar_url, b.head, 200, 200)
            }
            is ChatDateItemBinding -> {
                b.message.text = snap.text_content
                // create_time is read as milliseconds and shown in the device's default date-time
                // format.
                b.date.text = java.text.DateFormat.getDateTimeInstance().format(java.util.Date(snap.create_time))
            }
            is ChatTextItemBinding -> {
                b.chatText.text = snap.text_content
                b.chatTextErrorImage.visibility = if (failed) View.VISIBLE else View.GONE
            }
            is ChatImgItemBinding -> {
                ImageUtils.displayImage(snap.text_content, b.chatImage)
                b.chatImgErrorImage.visibility = if (failed) View.VISIBLE else View.GONE
            }
            is ChatImGiftItemBinding -> {
                val gift = JsonUtils.fromJson(snap.text_content, ChatGiftSnap::class.java)
                b.chatImGiftTitle.text = gift?.name
                b.chatImGiftCost.text = gift?.price?.toString()
                ImageUtils.displayImage(gift?.icon, b.chatImGiftIcon)
                b.chatImErrorImage.visibility = if (failed) View.VISIBLE else View.GONE
                b.chatImGiftLayout.setOnClickListener {
                    // The animation plays only when the gift parsed, has a positive animation_type
                    // and has a URL.
                    if (gift != null && gift.animation_type > 0 && gift.animation_url != null) {
                        ZallefenGiftPlayerActivity.start(context, gift.animation_url!!)
                    }
                }
            }
            is ChatPhoneCallItemBinding -> {
                val call = JsonUtils.fromJson(snap.text_content, ChatSnap::class.java)
                // count is taken as seconds, and a missing count shows an empty label.
                b.phoneCallText.text = call?.count?.let { AppUtils.formatSecondsAsTime(it) } ?: ""
                b.phoneCallLayout.setOnClickListener { onLoadStart() }
            }
        }
        // Listeners are set again on each bind because a recycled row can show a different snap.
        holder.itemView.setOnClickListener { onSnapClick(snap) }
        holder.itemView.setOnLongClickListener { view ->
            if (snap.id == 0L || snap.type == -100) return@setOnLongClickListener false
            val popup = CommonPopup(context)
            onForward?.let { forward -> popup.addItem(context.getString(R.string.zallefen_string_forward)) { forward(snap) } }
            // Delete goes to onDelete, or to onSnapLongClick when no delete listener is set.
            popup.addItem(context.getString(R.string.zallefen_string_delete)) { (onDelete ?: onSnapLongClick)(snap) }
            popup.showAt(view)
            // Returning true consumes the press, so no tap follows it.
            true
        }
    }
}

/*
 * Holds one call rating tag, an id and a text label, built from a protobuf ChatCallRatingTag
 * message singly or from a list, and passed between Android components as a Parcelable.
 * writeToParcel writes id then tag, and Creator reads them back in that same order.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Object

/**
 * Chat call rating tag.
 */
@SuppressLint("ParcelCreator")
data class ChatCallRatingTag(
    var id: Long = 0,
    var tag: String = "") : Parcelable {

    constructor(protoObj: Club9Object.ChatCallRatingTag) : this(protoObj.getId(), protoObj.getTag())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatCallRatingTag> {

        override fun createFromParcel(parcel: Parcel): ChatCallRatingTag {
            return ChatCallRatingTag(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatCallRatingTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatCallRatingTag> = Creator()

        fun fromProtoList(list: List<Club9Object.ChatCallRatingTag>): List<ChatCallRatingTag> =
            list.map { ChatCallRatingTag(it) }
    }
}

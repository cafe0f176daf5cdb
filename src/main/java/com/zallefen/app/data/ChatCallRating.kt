package com.zallefen.app.data

import android.os.Parcel
import android.os.Parcelable

/**
 * What the rating screen needs of an ended call: its id, the rated user and the tags the server
 * offers for it.
 */
class ChatCallRating(
    var call_id: Long,
    var uid: Long,
    var tags: List<ChatCallRatingTag> = emptyList()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(call_id)
        out.writeLong(uid)
        out.writeTypedList(tags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatCallRating> {
            override fun createFromParcel(parcel: Parcel) = ChatCallRating(parcel.readLong(), parcel.readLong(),
                parcel.createTypedArrayList(ChatCallRatingTag.CREATOR) ?: emptyList())

            override fun newArray(size: Int) = arrayOfNulls<ChatCallRating>(size)
        }
    }
}

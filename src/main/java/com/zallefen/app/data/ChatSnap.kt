/*
 * Holds a chat snap's type, status, category (default 6), count, user id and self value (default
 * 0), and passes it across Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel handle the six fields in one shared order, with user_id as the only
 * long, so the two must change together.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChatSnap(
    var type: Int,
    var status: Int,
    var category: Int = 6,
    var count: Int,
    var user_id: Long,
    var self: Int = 0
    ) : Parcelable  {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(type)
            out.writeInt(status)
            out.writeInt(category)
            out.writeInt(count)
            out.writeLong(user_id)
            out.writeInt(self)
        }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatSnap> {

        /**
         * Defaults never apply here, because category and self are read from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ChatSnap {
            return ChatSnap(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatSnap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSnap> = Creator()
    }
}

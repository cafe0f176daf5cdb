/*
 * Describes one chat gift: category, id, recipient uid, quantity, a duration range that defaults
 * to 500 and 2000, name, icon, animation type and URL, price and value. As a Parcelable,
 * writeToParcel writes all twelve fields in declaration order and Creator.createFromParcel reads
 * them back in exactly that order. Adding or reordering a field means changing both methods
 * together.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChatGiftSnap(
    var category: Int,
    var id: Long,
    var to_uid: Long,
    var quantity: Int,
    var min_duration: Int = 500,
    var max_duration: Int = 2000,
    var name: String?,
    var icon: String?,
    var animation_type: Int,
    var animation_url: String?,
    var price: Int,
    var value: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(category)
        out.writeLong(id)
        out.writeLong(to_uid)
        out.writeInt(quantity)
        out.writeInt(min_duration)
        out.writeInt(max_duration)
        out.writeString(name)
        out.writeString(icon)
        out.writeInt(animation_type)
        out.writeString(animation_url)
        out.writeInt(price)
        out.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatGiftSnap> {

        override fun createFromParcel(parcel: Parcel): ChatGiftSnap {
            // Arguments are positional, so each read must match the constructor's parameter order.
            // The durations are read from the parcel too, so their defaults only apply when an
            // instance is built in code.
            return ChatGiftSnap(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatGiftSnap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGiftSnap> = Creator()
    }
}

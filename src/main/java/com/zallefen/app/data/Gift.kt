/*
 * Models a gift that is built from a protobuf Club9Object.Gift or restored from a Parcel, and is
 * compared only by id. fromProtoList converts a whole proto list. writeToParcel and CREATOR move
 * every field in one fixed order, so adding a field means changing both.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.auvchat.proto.club9.Club9Object

@SuppressLint("ParcelCreator")
data class Gift(
    var id: Long,
        var min_duration: Int = 500,
        var max_duration: Int = 2000,
        var name: String?,
        var icon: String?,
        var type: String?,
        var animation_type: Int,
        var animation_url: String?,
        var price: Int,
        var value: Int,
        var selected: Boolean = false
) : Parcelable {

    /**
     * Copies the proto fields one to one, except type, which is always the string "1", and
     * selected, which starts false.
     */
    constructor(protoObj: Club9Object.Gift): this(
        protoObj.id,
        protoObj.minDuration,
        protoObj.maxDuration,
        protoObj.name,
        protoObj.icon,
        "1",
        protoObj.animationType,
        protoObj.animationUrl,
        protoObj.price,
        protoObj.value,
        false
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(min_duration)
        out.writeInt(max_duration)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(type)
        out.writeInt(animation_type)
        out.writeString(animation_url)
        out.writeInt(price)
        out.writeInt(value)
        // selected is stored as 1 or 0, and on reading any non-zero value counts as true.
        out.writeInt(if (selected) 1 else 0)
    }

    /**
     * Overrides data class equality: two gifts with the same id are equal even when selected or
     * price differ, so list lookups and sets treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || (other !is Gift)) {
            return false
        }
        return if (other === this) {
            true
        } else id == other.id
    }

    /**
     * Hashes only id to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Any positive animation_type makes a big gift; zero or below does not.
     */
    val isBigGift: Boolean
        get() = animation_type > 0

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Gift> {

            override fun createFromParcel(parcel: Parcel): Gift? {
                return Gift(
                    id = parcel.readLong(),
                    min_duration = parcel.readInt(),
                    max_duration = parcel.readInt(),
                    name = parcel.readString(),
                    icon = parcel.readString(),
                    type = parcel.readString(),
                    animation_type = parcel.readInt(),
                    animation_url = parcel.readString(),
                    price = parcel.readInt(),
                    value = parcel.readInt(),
                    selected = parcel.readInt() != 0
                )
            }

            override fun newArray(i: Int): Array<Gift?> {
                return arrayOfNulls(i)
            }
        }

        /**
         * A null input gives null, and an empty input gives an empty list, so callers can tell the
         * two apart.
         */
        fun fromProtoList(list: List<Club9Object.Gift>?): List<Gift>? {
            var out: MutableList<Gift>? =  null
            if (list != null) {
                out = mutableListOf<Gift>();
                list.forEach {
                    out.add(Gift(it))
                }
            }
            return out
        }
    }
}

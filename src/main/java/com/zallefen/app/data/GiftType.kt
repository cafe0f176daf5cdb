/*
 * Groups gifts under a category id and name, splits them into pages for display, and passes the
 * whole group through a Parcel. pageCount and getPageData share one page size, so any page below
 * pageCount maps to a valid slice.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GiftType(
    var id: String?,
    var name: String?,
    var gifts: List<Gift>? = null
): Parcelable{

    // Gifts are shown 8 per page
    val pageCount: Int
        get() {
            if (gifts != null) {
                // empty is true when the size leaves a remainder, which adds a partial page: 17
                // gifts give 2 + 1 = 3 pages, and 16 give 2.
                val empty = (gifts!!.size%8 != 0)
                return gifts!!.size/8 + if (empty) 1 else 0
            }
            return 0
        }

    fun getPageData(page: Int): List<Gift> {
        if (gifts != null) {
            // With 17 gifts, page 1 takes items 8 to 15 because 17 > 16, while page 2 falls
            // through and takes item 16 alone; the result is a subList view over gifts.
            if (gifts!!.size > (page + 1)*8) {
                return gifts!!.subList(page * 8, (page + 1) * 8)
            }
            return gifts!!.subList(page * 8,gifts!!.size)
        } else {
            return mutableListOf<Gift>()
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The 0 or 1 flag before the size keeps a null list distinct from an empty one; each gift
        // is written inline and read back by Gift.CREATOR.
        if (gifts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gifts!!.size)
            for (aux in gifts!!) {
                aux.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftType> {

            override fun createFromParcel(parcel: Parcel): GiftType? {
                val id: String? = parcel.readString()
                val name: String? = parcel.readString()
                var gifts: ArrayList<Gift>? = null
                if (parcel.readInt() == 0) {
                    gifts = null
                } else {
                    val len = parcel.readInt()
                    gifts = ArrayList<Gift>(len)
                    for (i in 0 until len) {
                        gifts.add(Gift.CREATOR!!.createFromParcel(parcel))
                    }
                }
                return GiftType(
                    id = id,
                    name = name,
                    gifts = gifts
                )
            }

            override fun newArray(i: Int): Array<GiftType?> {
                return arrayOfNulls(i)
            }
        }
    }
}

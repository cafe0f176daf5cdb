/*
 * Holds a place as latitude, longitude and an optional address, and parcels these three fields in
 * a fixed order.
 */
package com.zallefen.app.data

import android.os.Parcel
import android.os.Parcelable

/** A place picked to be sent in a chat (message type 10). */
class Location(var latitude: Double, var longitude: Double, var address: String?) : Parcelable {

    /**
     * The write order is latitude, longitude, address. createFromParcel must read in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(address)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            // Kotlin evaluates the arguments left to right, so the two doubles are read in the
            // order they were written.
            override fun createFromParcel(parcel: Parcel) = Location(parcel.readDouble(), parcel.readDouble(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}

/*
 * Carries one disturb value through a Parcel as a single int, which CREATOR reads back from the
 * same position.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DisturbResp(var disturb: Int) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is the only value written, so any new field needs a matching write here and read in
        // CREATOR.
        out.writeInt(disturb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisturbResp> {

            override fun createFromParcel(parcel: Parcel): DisturbResp? {
                return DisturbResp(parcel.readInt())
            }

            override fun newArray(i: Int): Array<DisturbResp?> {
                return arrayOfNulls(i)
            }
        }

    }
}

/*
 * Carries one follow value through a Parcel as a single int, which CREATOR reads back at the same
 * position.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FollowResp(var follow: Int) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any field added later must be written here and read in createFromParcel in the same
        // order.
        out.writeInt(follow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowResp> {
            override fun createFromParcel(parcel: Parcel): FollowResp? {
                return FollowResp(parcel.readInt())
            }

            override fun newArray(i: Int): Array<FollowResp?> {
                return arrayOfNulls(i)
            }
        }
    }
}

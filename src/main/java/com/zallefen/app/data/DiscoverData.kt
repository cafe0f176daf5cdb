/*
 * Holds one discover entry that is either a user or a feature item, picked by type, and carries it
 * through a Parcel. The secondary constructor builds a user entry, and the getters return a
 * payload only when type matches. writeToParcel and CREATOR must read and write the fields in the
 * same order.
 */
package com.zallefen.app.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DiscoverData(
    var type: Int = 0,
    var user: User? = null,
    var feature: CollectAnchorData? = null
) : Parcelable {


    /**
     * Builds a user entry: type becomes DISCOVER_USER and feature stays null.
     */
    constructor(user: User) : this(
        DISCOVER_USER, user,null)
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeParcelable(user, flags)
        // A leading 0 or 1 marks whether feature data follows, so createFromParcel can restore
        // null without reading further.
        if (feature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            feature!!.writeToParcel(out, flags)
        }
    }

    fun isDiscoverUser(): Boolean {
        return type == DISCOVER_USER
    }

    fun getDiscoverUser(): User? {
        if (isDiscoverUser()) {
            return user
        }
        return null
    }

    /**
     * Any type other than DISCOVER_USER, including the default 0, yields the feature field.
     */
    fun getDiscoverFeature(): CollectAnchorData? {
        if (isDiscoverUser()) {
            return null
        }
        return feature
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val DISCOVER_USER = 1
        const val DISCOVER_FEATURE = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverData> {

            override fun createFromParcel(parcel: Parcel): DiscoverData? {
                return DiscoverData(
                    type = parcel.readInt(),
                    user = parcel.readParcelable<User>(DiscoverData::class.java!!.getClassLoader()),
                    feature = if (parcel.readInt() == 0) null else CollectAnchorData.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(i: Int): Array<DiscoverData?> {
                return arrayOfNulls(i)
            }
        }
    }
}

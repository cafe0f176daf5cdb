/*
 * Holds one featured host collection and parcels its id, name and icon. The read and write sides
 * keep the same order.
 */
package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A featured collection of hosts (webcasters/feature_users lists its members). */
public class CollectAnchorData implements Parcelable {
    public long id;
    public String name;
    public String icon;

    public CollectAnchorData() {
    }

    /**
     * Reads the long and then the two strings, in the order they were written.
     */
    protected CollectAnchorData(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(icon);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android uses this static CREATOR to rebuild the collection from a Parcel.
     */
    public static final Creator<CollectAnchorData> CREATOR = new Creator<CollectAnchorData>() {
        @Override
        public CollectAnchorData createFromParcel(Parcel in) { return new CollectAnchorData(in); }

        @Override
        public CollectAnchorData[] newArray(int size) { return new CollectAnchorData[size]; }
    };
}

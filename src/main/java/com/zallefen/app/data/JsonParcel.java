/*
 * Sends an object through a Parcel as a single JSON string, using one shared Gson. It also builds
 * a Creator that parses that string back into the given class. Snap and User use it for both
 * directions.
 */
package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** Parcels an entity as its JSON, the form the server and the local store already use. */
final class JsonParcel {
    private static final Gson GSON = new Gson();

    private JsonParcel() {
    }

    /**
     * Gson leaves out static and transient fields, so those values do not cross the Parcel.
     */
    static void write(Parcel dest, Object value) {
        dest.writeString(GSON.toJson(value));
    }

    /**
     * newArray builds the array by reflection because Java cannot create a generic T[] directly.
     */
    static <T> Parcelable.Creator<T> creator(Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return GSON.fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}

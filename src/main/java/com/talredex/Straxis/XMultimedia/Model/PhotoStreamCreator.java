/*
 * Parcelable.Creator that rebuilds a PhotoStream through its Parcel constructor and creates
 * PhotoStream arrays of the requested size for unmarshalling.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class PhotoStreamCreator implements Parcelable.Creator {

        PhotoStreamCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new PhotoStream(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream[size];
        }
    }

/*
 * Parcelable.Creator that rebuilds a PhotoStream.Image through its Parcel constructor and creates
 * PhotoStream.Image arrays of the requested size for unmarshalling.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class PhotoStreamImageCreator implements Parcelable.Creator {

        PhotoStreamImageCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new PhotoStream.Image(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream.Image[size];
        }
    }

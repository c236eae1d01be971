/*
 * Parcelable.Creator that rebuilds a PhotoStream.Comment through its Parcel constructor and
 * creates PhotoStream.Comment arrays of the requested size for unmarshalling.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class PhotoStreamCommentCreator implements Parcelable.Creator {

        PhotoStreamCommentCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new PhotoStream.Comment(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream.Comment[size];
        }
    }

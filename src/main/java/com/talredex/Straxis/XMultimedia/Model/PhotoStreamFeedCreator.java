/*
 * Parcelable.Creator that rebuilds a PhotoStream.Feed through its Parcel constructor and creates
 * PhotoStream.Feed arrays of the requested size.
 */
package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    final class PhotoStreamFeedCreator implements Parcelable.Creator {

        PhotoStreamFeedCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new PhotoStream.Feed(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream.Feed[size];
        }
    }

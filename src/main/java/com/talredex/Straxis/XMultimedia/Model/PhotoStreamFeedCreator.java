package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    /**
     * Parcelable creator for PhotoStream.Feed, built from a Parcel. newArray returns a typed
     * Feed[].
     */
    final class PhotoStreamFeedCreator implements Parcelable.Creator {

        PhotoStreamFeedCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            final PhotoStream.Feed feed = new PhotoStream.Feed(source);
            return feed;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream.Feed[size];
        }
    }

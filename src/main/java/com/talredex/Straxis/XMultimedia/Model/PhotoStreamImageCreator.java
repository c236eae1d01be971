package com.talredex.Straxis.XMultimedia.Model;

import android.os.Parcel;
import android.os.Parcelable;

    /**
     * Parcelable creator for PhotoStream.Image, built from a Parcel. newArray returns a typed
     * Image[].
     */
    final class PhotoStreamImageCreator implements Parcelable.Creator {

        PhotoStreamImageCreator() { super(); }

        @Override
        public final Object createFromParcel(Parcel source) {
            final PhotoStream.Image image = new PhotoStream.Image(source);
            return image;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhotoStream.Image[size];
        }
    }

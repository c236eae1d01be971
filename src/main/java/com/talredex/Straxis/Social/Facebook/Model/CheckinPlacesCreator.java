/*
 * Raw Parcelable creator for CheckinPlaces: createFromParcel returns the object built by the
 * Parcel constructor, and newArray returns a CheckinPlaces array.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckinPlacesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new CheckinPlaces(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new CheckinPlaces[size];
    }
}

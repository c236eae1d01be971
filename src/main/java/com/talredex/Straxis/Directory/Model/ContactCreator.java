/*
 * Rebuilds a Contact from a Parcel and allocates typed Contact arrays, as Android's Parcelable
 * unmarshalling requires.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class necessary for Parceling a Contact object
 */
final class ContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Contact(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contact[size];
    }
}

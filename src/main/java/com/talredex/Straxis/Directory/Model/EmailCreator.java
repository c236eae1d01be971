/*
 * Rebuilds a Contact.Email from a Parcel and allocates typed Email arrays, as Android's Parcelable
 * unmarshalling requires.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class necessary for Parceling an Email object
 */
final class EmailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Contact.Email(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contact.Email[size];
    }
}

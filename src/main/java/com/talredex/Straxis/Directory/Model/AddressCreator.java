/*
 * Rebuilds a Contact.Address from a Parcel and allocates typed Address arrays, as Android's
 * Parcelable unmarshalling requires.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class necessary for Parceling an Address object
 */
final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Contact.Address(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contact.Address[size];
    }
}

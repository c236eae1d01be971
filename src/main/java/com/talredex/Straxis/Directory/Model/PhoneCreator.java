/*
 * Rebuilds a Contact.Phone from a Parcel and allocates typed Phone arrays, as Android's Parcelable
 * unmarshalling requires.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class necessary for Parceling a Phone object
 */
final class PhoneCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Contact.Phone(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contact.Phone[size];
    }
}

/*
 * Rebuilds a Category from a Parcel and allocates typed Category arrays, as Android's Parcelable
 * unmarshalling requires.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class necessary for Parceling a Category object
 */
final class CategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Category(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Category[size];
    }
}

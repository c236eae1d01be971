/*
 * Raw Parcelable creator for Paging: createFromParcel rebuilds a Paging from the Parcel, and
 * newArray allocates a Paging array of the given size.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PagingCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in)
    {
        return new Paging(in);
    }

    @Override
    public final Object[] newArray(final int size)
    {
        return new Paging[size];
    }
}

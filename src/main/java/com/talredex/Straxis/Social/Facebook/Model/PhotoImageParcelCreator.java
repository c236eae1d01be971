/*
 * Rebuilds Photo.Image objects from a Parcel and allocates typed arrays for them, the two hooks
 * Parcelable.Creator requires.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PhotoImageParcelCreator implements android.os.Parcelable.Creator<Photo.Image> {

        @Override
        public final Photo.Image createFromParcel(Parcel parcel)
        {
                return new Photo.Image(parcel);
        }

        @Override
        public final Photo.Image[] newArray(int i)
        {
                // Slots start null; a negative size throws.
                return new Photo.Image[i];
        }
}

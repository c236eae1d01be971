/*
 * Parcelable.Creator that recreates Profile.Cover objects; the Profile.Cover constructor does all
 * reading from the Parcel.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfileCoverParcelCreator implements android.os.Parcelable.Creator<Profile.Cover> {

        @Override
        public final Profile.Cover createFromParcel(Parcel parcel)
        {
                return new Profile.Cover(parcel);
        }

        @Override
        public final Profile.Cover[] newArray(int i)
        {
                // A zero size gives an empty array.
                return new Profile.Cover[i];
        }
}

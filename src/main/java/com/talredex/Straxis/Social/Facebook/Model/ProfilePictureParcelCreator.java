/*
 * Recreates Profile.Picture from a Parcel; the Profile.Picture constructor reads the fields, this
 * class only wires it in.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfilePictureParcelCreator implements android.os.Parcelable.Creator<Profile.Picture> {

        @Override
        public final Profile.Picture createFromParcel(Parcel parcel)
        {
                return new Profile.Picture(parcel);
        }

        @Override
        public final Profile.Picture[] newArray(int i)
        {
                // The array comes back filled with nulls.
                return new Profile.Picture[i];
        }
}

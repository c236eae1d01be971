/*
 * Turns a Parcel into a Profile.Location via its Parcel constructor and allocates Profile.Location
 * arrays on request.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfileLocationParcelCreator implements android.os.Parcelable.Creator<Profile.Location> {

        @Override
        public final Profile.Location createFromParcel(Parcel parcel)
        {
                return new Profile.Location(parcel);
        }

        @Override
        public final Profile.Location[] newArray(int i)
        {
                // Elements are null; negative sizes throw.
                return new Profile.Location[i];
        }
}

/*
 * Unparcels Profile objects by handing the Parcel to the Profile constructor; newArray builds a
 * Profile array.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfileParcelCreator implements android.os.Parcelable.Creator<Profile> {

        @Override
        public final Profile createFromParcel(Parcel parcel)
        {
                return new Profile(parcel);
        }

        @Override
        public final Profile[] newArray(int i)
        {
                // All entries start null.
                return new Profile[i];
        }
}

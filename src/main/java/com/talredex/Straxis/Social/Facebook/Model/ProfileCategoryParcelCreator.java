/*
 * Rebuilds Profile.Category from a Parcel by delegating to its Parcel constructor; newArray gives
 * an unfilled typed array.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfileCategoryParcelCreator implements android.os.Parcelable.Creator<Profile.Category> {

        @Override
        public final Profile.Category createFromParcel(Parcel parcel)
        {
                return new Profile.Category(parcel);
        }

        @Override
        public final Profile.Category[] newArray(int i)
        {
                // Each element starts null.
                return new Profile.Category[i];
        }
}

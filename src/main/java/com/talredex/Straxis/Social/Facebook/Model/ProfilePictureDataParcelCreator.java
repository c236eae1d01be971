/*
 * Parcelable.Creator for the nested Profile.Picture.PictureData type: createFromParcel calls its
 * Parcel constructor and newArray allocates a typed array.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class ProfilePictureDataParcelCreator implements android.os.Parcelable.Creator<Profile.Picture.PictureData> {

        @Override
        public final Profile.Picture.PictureData createFromParcel(Parcel parcel)
        {
                return new Profile.Picture.PictureData(parcel);
        }

        @Override
        public final Profile.Picture.PictureData[] newArray(int i)
        {
                // Length is i and every slot starts null.
                return new Profile.Picture.PictureData[i];
        }
}

/*
 * Parcelable.Creator for Photo: unparceling is handed entirely to the Photo constructor that takes
 * a Parcel.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PhotoParcelCreator implements android.os.Parcelable.Creator<Photo> {

        @Override
        public final Photo createFromParcel(Parcel parcel)
        {
                return new Photo(parcel);
        }

        @Override
        public final Photo[] newArray(int i)
        {
                // Elements start as null.
                return new Photo[i];
        }
}

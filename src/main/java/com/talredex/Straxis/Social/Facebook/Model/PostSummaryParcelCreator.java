/*
 * Parcelable.Creator for Post.Summary; createFromParcel defers to the Parcel constructor and
 * newArray allocates an array.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PostSummaryParcelCreator implements android.os.Parcelable.Creator<Post.Summary> {

        @Override
        public final Post.Summary createFromParcel(Parcel parcel)
        {
                return new Post.Summary(parcel);
        }

        @Override
        public final Post.Summary[] newArray(int i)
        {
                // The new array is filled with nulls.
                return new Post.Summary[i];
        }
}

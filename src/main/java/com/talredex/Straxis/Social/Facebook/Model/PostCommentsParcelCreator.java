/*
 * Creates Post.Comments instances from a Parcel by calling its Parcel constructor, and supplies
 * empty arrays of that type.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PostCommentsParcelCreator implements android.os.Parcelable.Creator<Post.Comments> {

        @Override
        public final Post.Comments createFromParcel(Parcel parcel)
        {
                return new Post.Comments(parcel);
        }

        @Override
        public final Post.Comments[] newArray(int i)
        {
                // Each slot holds null.
                return new Post.Comments[i];
        }
}

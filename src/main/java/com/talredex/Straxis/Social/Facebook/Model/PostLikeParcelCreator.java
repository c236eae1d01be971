/*
 * Recreates Post.Like from a Parcel; all field reading is left to the Post.Like constructor.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PostLikeParcelCreator implements android.os.Parcelable.Creator<Post.Like> {

        @Override
        public final Post.Like createFromParcel(Parcel parcel)
        {
                return new Post.Like(parcel);
        }

        @Override
        public final Post.Like[] newArray(int i)
        {
                // Array length equals i; entries are null.
                return new Post.Like[i];
        }
}

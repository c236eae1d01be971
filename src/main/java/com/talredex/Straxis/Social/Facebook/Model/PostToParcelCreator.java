/*
 * Restores Post.To from a Parcel through its Parcel constructor and hands out arrays of Post.To.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PostToParcelCreator implements android.os.Parcelable.Creator<Post.To> {

        @Override
        public final Post.To createFromParcel(Parcel parcel)
        {
                return new Post.To(parcel);
        }

        @Override
        public final Post.To[] newArray(int i)
        {
                // Slots are null until filled.
                return new Post.To[i];
        }
}

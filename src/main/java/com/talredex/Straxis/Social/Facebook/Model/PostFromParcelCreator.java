/*
 * Parcelable.Creator that turns a Parcel back into a Post.From through the Parcel-reading
 * constructor.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;

final class PostFromParcelCreator implements android.os.Parcelable.Creator<Post.From> {

        @Override
        public final Post.From createFromParcel(Parcel parcel)
        {
                return new Post.From(parcel);
        }

        @Override
        public final Post.From[] newArray(int i)
        {
                // Returned slots are null; negative sizes throw NegativeArraySizeException.
                return new Post.From[i];
        }
}

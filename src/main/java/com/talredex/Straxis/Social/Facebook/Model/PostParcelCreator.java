/*
 * Unparcels Post objects by passing the Parcel to the Post constructor, and makes Post arrays.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class PostParcelCreator implements Parcelable.Creator<Post> {
    @Override
    public final Post createFromParcel(Parcel parcel)
    {
            return new Post(parcel);
    }

    @Override
    public final Post[] newArray(int i)
    {
            // Entries start out null.
            return new Post[i];
    }
}

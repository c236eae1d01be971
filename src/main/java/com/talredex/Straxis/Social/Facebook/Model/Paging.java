/*
 * Holds the previous and next page URLs of a paged JSON reply and carries them through a Parcel.
 * previous is written before next and read back in that same order.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Paging implements Parcelable {
    public static final Parcelable.Creator<Paging> CREATOR = new PagingCreator();

    @SerializedName("previous")
    private String previous;

    @SerializedName("next")
    private String next;

    public Paging(Parcel in) {
        previous = in.readString();

        next = in.readString();
    }

    /**
     * Null when the JSON has no next key.
     */
    public final String getNext()
    {
        return next;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,
                              int flag)
    {
        dest.writeString(previous);

        dest.writeString(next);
    }

}

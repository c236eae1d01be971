package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Enrollment$PagingInfo implements Parcelable {
    @SerializedName("Bookmark")
    private String bookmark;
    @SerializedName("HasMoreItems")
    private boolean hasMoreItems;

    public Enrollment$PagingInfo() {
    }

    /**
     * The single flag travels as a one-element array, so the array read here must also have length
     * 1.
     */
    public Enrollment$PagingInfo(Parcel parcel) {
        this.bookmark = parcel.readString();
        boolean[] booleanArray = new boolean[1];
        parcel.readBooleanArray(booleanArray);
        this.hasMoreItems = booleanArray[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int discontent) {
        // Bookmark may be null. writeString accepts null and readString returns it as null.
        out.writeString(this.bookmark);
        out.writeBooleanArray(new boolean[]{this.hasMoreItems});
    }

    public static final Creator<Enrollment$PagingInfo> CREATOR = new EnrollmentPagingInfoCreator();
}

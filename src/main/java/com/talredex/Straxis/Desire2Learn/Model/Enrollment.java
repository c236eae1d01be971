package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of enrollments. pagingInfo tells whether more pages follow.
 */
public class Enrollment implements Parcelable {
    @SerializedName("Items")
    private List<Enrollment$Items> items = new ArrayList<>();
    @SerializedName("PagingInfo")
    private Enrollment$PagingInfo pagingInfo;

    public Enrollment() {
    }

    /**
     * Items first, then paging info, matching writeToParcel. pagingInfo may come back null.
     */
    public Enrollment(Parcel in) {
        in.readTypedList(this.items, Enrollment$Items.CREATOR);
        this.pagingInfo = in.readParcelable(getClass().getClassLoader());
    }

    public final List<Enrollment$Items> getItems() {
        return this.items;
    }

    public static final Creator<Enrollment> CREATOR = new EnrollmentCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(items);
        parcel.writeParcelable(pagingInfo, 0);
    }
}

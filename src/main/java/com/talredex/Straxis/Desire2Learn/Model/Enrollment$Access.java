package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Access window and flags of one enrollment.
 */
public class Enrollment$Access implements Parcelable {
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("CanAccess")
    private boolean canAccess;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;

    public Enrollment$Access() {
    }

    /**
     * The flags are packed canAccess first, then isActive, which is not the declaration order.
     * Both sides must keep this order.
     */
    public Enrollment$Access(Parcel parcel) {
        boolean[] booleanArray = new boolean[2];
        parcel.readBooleanArray(booleanArray);
        this.canAccess = booleanArray[0];
        this.isActive = booleanArray[1];
        this.startDate = parcel.readString();
        this.endDate = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeBooleanArray(new boolean[]{this.canAccess, this.isActive});
        out.writeString(this.startDate);
        out.writeString(this.endDate);
    }

    public static final Creator<Enrollment$Access> CREATOR = new EnrollmentAccessCreator();
}

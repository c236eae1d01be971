package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Enrollment$Items implements Parcelable {
    @SerializedName("Access")
    private Enrollment$Access access;
    @SerializedName("OrgUnit")
    private Enrollment$OrgUnit orgUnit;

    public Enrollment$Items() {
    }

    /**
     * Access is read before orgUnit, as it was written. Either may be null if null was written.
     */
    public Enrollment$Items(Parcel parcel) {
        this.access = (Enrollment$Access) parcel.readParcelable(getClass().getClassLoader());
        this.orgUnit = (Enrollment$OrgUnit) parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * May be null when the response or parcel carried no OrgUnit.
     */
    public final Enrollment$OrgUnit getOrgUnit() {
        return this.orgUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.access, 0);
        out.writeParcelable(this.orgUnit, 0);
    }

    public static final Creator<Enrollment$Items> CREATOR = new EnrollmentItemsCreator();
}

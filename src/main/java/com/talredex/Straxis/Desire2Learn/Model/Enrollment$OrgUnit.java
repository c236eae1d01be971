package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The org unit of an enrollment, with a nested type.
 */
public class Enrollment$OrgUnit implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;
    @SerializedName("Id")
    private int orgUnitId;
    @SerializedName("Type")
    private Enrollment$Type type;

    public Enrollment$OrgUnit() {
    }

    /**
     * Reads code, name, id, then type. The int sits between the strings and the type, so
     * reordering either side shifts every later read.
     */
    public Enrollment$OrgUnit(Parcel parcel) {
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.orgUnitId = parcel.readInt();
        this.type = (Enrollment$Type) parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * Comes from the JSON "Id" key and is 0 when that key is absent.
     */
    public final int getOrgUnitId() {
        return this.orgUnitId;
    }

    public final String getName() {
        return this.name;
    }

    public final Enrollment$Type getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeInt(this.orgUnitId);
        out.writeParcelable(this.type, 0);
    }

    public static final Creator<Enrollment$OrgUnit> CREATOR = new EnrollmentOrgUnitCreator();
}

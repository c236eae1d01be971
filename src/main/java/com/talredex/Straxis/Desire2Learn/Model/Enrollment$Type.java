package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Enrollment$Type implements Parcelable {
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String name;
    @SerializedName("Id")
    private int typeId;

    public Enrollment$Type() {}

    /**
     * Reads code, name, then id, matching writeToParcel.
     */
    public Enrollment$Type(Parcel parcel) {
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.typeId = parcel.readInt();
    }

    /**
     * Comes from the JSON "Id" key and is 0 if that key is missing.
     */
    public final int getTypeId() {
        return this.typeId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeInt(this.typeId);
    }

    public static final Creator<Enrollment$Type> CREATOR = new EnrollmentTypeCreator();
}

/*
 * Describes one grade item as decoded by Gson and carries it between Android components as a
 * Parcelable; the class has no getters for its fields. The Parcel constructor mirrors
 * writeToParcel: a float, a three-flag boolean array, three ints, then three strings.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Grades implements Parcelable {
    /**
     * Stored as a float, so a fractional maximum from the JSON is kept.
     */
    @SerializedName("MaxPoints")
    private float maxPoints;
    @SerializedName("CanExceedMaxPoints")
    private boolean canExceedMaxPoints;
    @SerializedName("IsBonus")
    private boolean isBonus;
    @SerializedName("ExcludeFromFinalGradeCalculation")
    private boolean excludeFromFinalGradeCalculation;
    @SerializedName("GradeSchemeId")
    private int gradeSchemeId;
    @SerializedName("Id")
    private int gradeId;
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("Name")
    private String name;
    @SerializedName("ShortName")
    private String shortName;
    @SerializedName("GradeType")
    private String gradeType;

    public Grades() {

    }

    public Grades(Parcel in) {
        this.maxPoints = in.readFloat();
        // The flags must be read into an array of exactly length 3 in the order
        // canExceedMaxPoints, isBonus, excludeFromFinalGradeCalculation, matching the array built
        // in writeToParcel, or readBooleanArray throws.
        boolean[] bArr = new boolean[3];
        in.readBooleanArray(bArr);
        this.canExceedMaxPoints = bArr[0];
        this.isBonus = bArr[1];
        this.excludeFromFinalGradeCalculation = bArr[2];
        this.gradeSchemeId = in.readInt();
        this.gradeId = in.readInt();
        this.categoryId = in.readInt();
        this.name = in.readString();
        this.shortName = in.readString();
        this.gradeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int code) {
        parcel.writeFloat(this.maxPoints);
        parcel.writeBooleanArray(new boolean[]{this.canExceedMaxPoints, this.isBonus, this.excludeFromFinalGradeCalculation});
        parcel.writeInt(this.gradeSchemeId);
        parcel.writeInt(this.gradeId);
        parcel.writeInt(this.categoryId);
        parcel.writeString(this.name);
        parcel.writeString(this.shortName);
        parcel.writeString(this.gradeType);
    }

    public static final Creator<Grades> CREATOR = new GradesCreator();
}

/*
 * Holds one grade value decoded by Gson and passes it between Android components as a Parcelable.
 * The Parcel constructor reads five ints and then four strings in exactly the order writeToParcel
 * writes them, so adding or moving a field means changing both in step. Only the object name, the
 * type code and the displayed grade are exposed.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GradeValue implements Parcelable {
    /**
     * Missing JSON keys leave these int fields at 0 after Gson decoding.
     */
    @SerializedName("PointsNumerator")
    private int pointsNumerator;
    @SerializedName("PointsDenominator")
    private int pointsDenominator;
    @SerializedName("WeightedNumerator")
    private int weightedNumerator;
    @SerializedName("WeightedDenominator")
    private int weightedDenominator;
    @SerializedName("GradeObjectType")
    private int gradeObjectType;
    @SerializedName("GradeObjectIdentifier")
    private String gradeObjectIdentifier;
    @SerializedName("GradeObjectName")
    private String gradeObjectName;
    @SerializedName("GradeObjectTypeName")
    private String gradeObjectTypeName;
    @SerializedName("DisplayedGrade")
    private String displayedGrade;

    public GradeValue() {

    }

    public GradeValue(Parcel in) {
        this.pointsNumerator = in.readInt();
        this.pointsDenominator = in.readInt();
        this.weightedNumerator = in.readInt();
        this.weightedDenominator = in.readInt();
        this.gradeObjectType = in.readInt();
        this.gradeObjectIdentifier = in.readString();
        this.gradeObjectName = in.readString();
        this.gradeObjectTypeName = in.readString();
        this.displayedGrade = in.readString();
    }

    public final String getGradeObjectName() {
        return this.gradeObjectName;
    }

    /**
     * Returns the raw integer code from GradeObjectType; this class gives its values no meaning.
     */
    public final int getGradeObjectType() {
        return this.gradeObjectType;
    }

    /**
     * Returns the grade string exactly as received; it is null when the key was absent.
     */
    public final String getDisplayedGrade() {
        return this.displayedGrade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int code) {
        parcel.writeInt(this.pointsNumerator);
        parcel.writeInt(this.pointsDenominator);
        parcel.writeInt(this.weightedNumerator);
        parcel.writeInt(this.weightedDenominator);
        parcel.writeInt(this.gradeObjectType);
        parcel.writeString(this.gradeObjectIdentifier);
        parcel.writeString(this.gradeObjectName);
        parcel.writeString(this.gradeObjectTypeName);
        parcel.writeString(this.displayedGrade);
    }

    public static final Creator<GradeValue> CREATOR = new GradeValueCreator();
}

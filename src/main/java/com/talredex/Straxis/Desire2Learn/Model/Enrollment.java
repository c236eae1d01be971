/*
 * Models a paged enrollment response decoded by Gson and carried between Android components as
 * Parcelables. Enrollment holds a list of Items plus one PagingInfo; each Items pairs an Access
 * record with an OrgUnit, and each OrgUnit nests a Type. Every Parcel constructor reads fields in
 * the same order its writeToParcel writes them. Nested objects go through writeParcelable, so
 * their class names travel with them. Getters expose the item list, an item's org unit, the org
 * unit's id, name and type, and the type's id.
 */
package com.talredex.Straxis.Desire2Learn.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Enrollment implements Parcelable {
    @SerializedName("Items")
    private List<Items> items = new ArrayList<>();
    @SerializedName("PagingInfo")
    private PagingInfo pagingInfo;

    public Enrollment() {
    }

    /**
     * Items come first and paging info second, mirroring writeToParcel; readTypedList fills the
     * list in place, so it must already exist from its declaration.
     */
    public Enrollment(Parcel in) {
        in.readTypedList(this.items, Items.CREATOR);
        this.pagingInfo = in.readParcelable(getClass().getClassLoader());
    }

    /**
     * Returns the held list itself, so changes made by a caller alter this object.
     */
    public final List<Items> getItems() {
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

    public static class Items implements Parcelable {
        @SerializedName("Access")
        private Access access;
        @SerializedName("OrgUnit")
        private OrgUnit orgUnit;

        public Items() {
        }

        public Items(Parcel parcel) {
            // Access is read before OrgUnit; swapping either step here or in writeToParcel would
            // make each cast receive the other class and fail.
            this.access = (Access) parcel.readParcelable(getClass().getClassLoader());
            this.orgUnit = (OrgUnit) parcel.readParcelable(getClass().getClassLoader());
        }

        public final OrgUnit getOrgUnit() {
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

        public static final Creator<Items> CREATOR = new EnrollmentItemsCreator();
    }

    /**
     * Code and name are kept as received from JSON; the id is an int, so a missing Id key leaves
     * it at 0.
     */
    public static class OrgUnit implements Parcelable {
        @SerializedName("Code")
        private String code;
        @SerializedName("Name")
        private String name;
        @SerializedName("Id")
        private int orgUnitId;
        @SerializedName("Type")
        private Type type;

        public OrgUnit() {
        }

        /**
         * Order is code, name, id, then the nested Type; a Type written as null reads back as
         * null.
         */
        public OrgUnit(Parcel parcel) {
            this.code = parcel.readString();
            this.name = parcel.readString();
            this.orgUnitId = parcel.readInt();
            this.type = (Type) parcel.readParcelable(getClass().getClassLoader());
        }

        public final int getOrgUnitId() {
            return this.orgUnitId;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Can be null when the JSON had no Type or a null Type was parceled.
         */
        public final Type getType() {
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

        public static final Creator<OrgUnit> CREATOR = new EnrollmentOrgUnitCreator();
    }

    public static class Type implements Parcelable {
        @SerializedName("Code")
        private String code;
        @SerializedName("Name")
        private String name;
        @SerializedName("Id")
        private int typeId;

        public Type() {}

        public Type(Parcel parcel) {
            this.code = parcel.readString();
            this.name = parcel.readString();
            this.typeId = parcel.readInt();
        }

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

        public static final Creator<Type> CREATOR = new EnrollmentTypeCreator();
    }

    /**
     * Carries the two access flags and the start and end date strings exactly as received; no
     * getter exposes them.
     */
    public static class Access implements Parcelable {
        @SerializedName("IsActive")
        private boolean isActive;
        @SerializedName("CanAccess")
        private boolean canAccess;
        @SerializedName("StartDate")
        private String startDate;
        @SerializedName("EndDate")
        private String endDate;

        public Access() {
        }

        public Access(Parcel parcel) {
            // canAccess sits at index 0 and isActive at index 1, the reverse of their declaration
            // order but the same order writeToParcel uses; the array length of 2 must match the
            // written length.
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

        public static final Creator<Access> CREATOR = new EnrollmentAccessCreator();
    }

    public static class PagingInfo implements Parcelable {
        @SerializedName("Bookmark")
        private String bookmark;
        @SerializedName("HasMoreItems")
        private boolean hasMoreItems;

        public PagingInfo() {
        }

        /**
         * The single flag is sent as a one-element boolean array after the bookmark string, so
         * reading needs an array of length 1.
         */
        public PagingInfo(Parcel parcel) {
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
            out.writeString(this.bookmark);
            out.writeBooleanArray(new boolean[]{this.hasMoreItems});
        }

        public static final Creator<PagingInfo> CREATOR = new EnrollmentPagingInfoCreator();
    }
}
